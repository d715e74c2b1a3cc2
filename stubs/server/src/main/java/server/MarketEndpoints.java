package server;

/**
 * Orders (hire and freight), skills, collections, evaluations, reports and feedback, search.
 */
class MarketEndpoints {
    private final HireServer server;
    private final Store store;

    MarketEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
