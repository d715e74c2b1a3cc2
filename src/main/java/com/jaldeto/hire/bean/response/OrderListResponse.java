/*
 * Holds one page of orders as HireWorker items, with page counts inherited.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.HireWorker;

/**
 * 订单列表（雇佣、物流）
 */
public class OrderListResponse extends PageRequest {

    public List<HireWorker> dataList;
}
