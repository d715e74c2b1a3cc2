/*
 * Holds one page of NotifyBean items, with the page fields from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.NotifyBean;

/**
 * 通知列表
 */
public class NotifyListResponse extends PageRequest {

    public List<NotifyBean> dataList;
}
