/*
 * Holds a payment order answer: aliInfo as one string, or WechatPayInfo's six fields, all kept as
 * strings.
 */
package com.jaldeto.hire.bean.response;

/**
 * 支付下单结果：支付宝的订单串或微信的支付参数
 */
public class PayOrderResponse {

    public String aliInfo;
    public WechatPayInfo weichatInfo;

    public static class WechatPayInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
