/*
 * Holds one page of comments in dataList, plus the fields inherited from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.CommentBean;

/**
 * 评论列表
 */
public class CommentListResponse extends PageRequest {

    public List<CommentBean> dataList;
}
