/*
 * Holds one page of posts in dataList, plus the fields inherited from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.CircleBean;

/**
 * 动态列表
 */
public class CircleListResponse extends PageRequest {

    public List<CircleBean> dataList;
}
