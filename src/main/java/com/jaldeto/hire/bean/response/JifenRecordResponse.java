/*
 * Holds JifenRecord entries as one unpaged list; the answer has no page counts.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.JifenRecord;

/**
 * 积分收支明细
 */
public class JifenRecordResponse {

    public List<JifenRecord> dataList;
}
