package server;

/**
 * The profile and settings: distance, skills, real-name check, blacklist, account deletion, the text pages and image uploads.
 */
class ProfileEndpoints {
    private final HireServer server;
    private final Store store;

    ProfileEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
