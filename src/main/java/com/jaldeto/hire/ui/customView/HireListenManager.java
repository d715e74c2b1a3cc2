package com.jaldeto.hire.ui.customView;

import model.HireWorker;

/**
 * Listens for new hire orders (type 1) and reads each one out: where, and what the work is.
 */
public class HireListenManager extends ListenManager {

    private static final HireListenManager INSTANCE = new HireListenManager();

    public static HireListenManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String describe(HireWorker order) {
        return "新的用工订单，" + (order.address == null ? "" : order.address)
                + "，" + (order.text == null ? "" : order.text);
    }
}
