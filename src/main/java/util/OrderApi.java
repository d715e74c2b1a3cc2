package util;

import android.app.Application;

import api.ApiClient;

/**
 * Sets the network layer up when the app starts.
 */
public class OrderApi {
    private static final OrderApi instance = new OrderApi();

    public static OrderApi getInstance() {
        return instance;
    }

    public void init(Application application) {
        ApiClient.init(application);
    }
}
