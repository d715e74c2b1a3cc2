package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server holds, in memory.
 */
public class Store {
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, String> userByToken = new HashMap<>();
    final Map<String, String> userByWechat = new HashMap<>();
    final Map<String, String> userByQq = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    // user id -> the ids of the users they blocked, latest last (a report of a user adds one)
    final Map<String, java.util.Set<String>> blacklists = new HashMap<>();

    User userByToken(String token) {
        String id = token == null ? null : userByToken.get(token);
        return id == null ? null : users.get(id);
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /**
     * Takes the code sent to this phone if it matches; a code works once.
     */
    boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    User userByPhone(String phone) {
        String id = userByPhone.get(phone);
        if (id != null) {
            return users.get(id);
        }
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.phone = phone;
        user.name = "用户" + phone.substring(phone.length() - 4);
        user.registerTime = System.currentTimeMillis();
        users.put(user.id, user);
        userByPhone.put(phone, user.id);
        return user;
    }

    /**
     * A new session for the user; the one before stops working.
     */
    String newToken(User user) {
        userByToken.values().remove(user.id);
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, user.id);
        return token;
    }
}
