/*
 * Holds the server's PriceItem entries as one list, with no paging fields.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.PriceItem;

/**
 * VIP价格列表
 */
public class PriceListResponse {

    public List<PriceItem> dataList;
}
