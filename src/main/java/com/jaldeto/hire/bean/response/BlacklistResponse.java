/*
 * Holds one page of blocked users in dataList, plus the fields inherited from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.BlacklistUser;

/**
 * 黑名单列表
 */
public class BlacklistResponse extends PageRequest {

    public List<BlacklistUser> dataList;
}
