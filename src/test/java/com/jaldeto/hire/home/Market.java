package com.jaldeto.hire.home;

import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.PublishResponse;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import model.FreightAddress;

/**
 * Helpers of the home and publishing tests: orders and skills published straight through ApiClient.
 */
public final class Market {

    /** Publishes a hire order of work type 101 (木工) at 元/天 by the logged-in user. */
    public static Object hire(String content, double latitude, double longitude) {
        return TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishHire("1", "101", String.valueOf(System.currentTimeMillis()),
                "工地" + content, String.valueOf(longitude), String.valueOf(latitude), "1", "2", "0", "3",
                "13900000000", content, null, "300", r, cb));
    }

    /** Publishes a freight order with car type 1 and one receive point. */
    public static Object freight(String content, String receiveAddress) {
        List<FreightAddress> receive = new ArrayList<>();
        FreightAddress point = new FreightAddress();
        point.address_end = receiveAddress;
        point.latitude_end = "30.3";
        point.longitude_end = "120.2";
        receive.add(point);
        return TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishFreight("2", "1", String.valueOf(System.currentTimeMillis()),
                "仓库" + content, "120.1", "30.2", "", "", "", "", "13900000000", content, receive, "45.00", r, cb));
    }

    public static Object skill(String content) {
        List<String> images = new ArrayList<>();
        images.add("http://img/a.png");
        return TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishSkill("201", "小区" + content, "120.1", "30.2",
                "13900000000", content, images, r, cb));
    }
}
