/*
 * A single-field holder with no logic; authInfo stays null until assigned.
 */
package com.jaldeto.hire.bean.response;

/**
 * 支付宝授权串
 */
public class AuthInfoResponse {

    public String authInfo;
}
