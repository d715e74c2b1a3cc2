package server;

import java.util.LinkedHashSet;

/**
 * Server data that no call of the app puts there: a user on another's blacklist.
 */
public final class TestData {

    public static void blacklist(HireServer server, String userId, String blockedId) {
        server.store.blacklists.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(blockedId);
    }
}
