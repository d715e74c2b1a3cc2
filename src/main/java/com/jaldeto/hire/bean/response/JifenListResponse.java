/*
 * Holds the server's JifenPackage entries as one list, with no paging fields.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.JifenPackage;

/**
 * 积分充值套餐
 */
public class JifenListResponse {

    public List<JifenPackage> dataList;
}
