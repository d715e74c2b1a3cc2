package server;

/**
 * Wallet, deposit (margin), VIP, points (jifen) and pay orders.
 */
class MoneyEndpoints {
    private final HireServer server;
    private final Store store;

    MoneyEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
