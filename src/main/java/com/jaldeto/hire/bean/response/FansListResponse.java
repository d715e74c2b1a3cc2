/*
 * Holds one page of fan items, with the page fields from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.FanItem;

/**
 * 粉丝/关注列表
 */
public class FansListResponse extends PageRequest {

    public List<FanItem> dataList;
}
