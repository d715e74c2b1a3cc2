/*
 * Carries the freight price from the server as text, not a number.
 */
package com.jaldeto.hire.bean.response;

/**
 * 运费
 */
public class FreightPriceResponse {

    public String price;
}
