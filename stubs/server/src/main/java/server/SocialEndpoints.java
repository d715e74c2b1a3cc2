package server;

/**
 * Circles and posts, comments, likes, follows and fans, and the message centre.
 */
class SocialEndpoints {
    private final HireServer server;
    private final Store store;

    SocialEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
