/*
 * Holds one page of LikeBean items, with the page fields from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.LikeBean;

/**
 * 点赞消息列表
 */
public class LikeListResponse extends PageRequest {

    public List<LikeBean> dataList;
}
