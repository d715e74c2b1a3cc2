/*
 * Unlike the paged list replies, this does not extend PageRequest and holds one flat list.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.CarPrice;

/**
 * 车型及价格
 */
public class CarPriceResponse {

    public List<CarPrice> dataList;
}
