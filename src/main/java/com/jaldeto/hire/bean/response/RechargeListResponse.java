/*
 * Holds one page of MarginRecord items, with the page fields from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.MarginRecord;

/**
 * 充值、保证金记录
 */
public class RechargeListResponse extends PageRequest {

    public List<MarginRecord> dataList;
}
