package com.jaldeto.hire.ui.customView;

import model.HireWorker;

/**
 * Listens for new freight orders (type 2) and reads each one out: from where to where.
 */
public class FreightListenManager extends ListenManager {

    private static final FreightListenManager INSTANCE = new FreightListenManager();

    public static FreightListenManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String describe(HireWorker order) {
        return "新的货运订单，从" + (order.address == null ? "" : order.address)
                + "到" + (order.address_end == null ? "" : order.address_end);
    }
}
