package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: its parameters (form, query or JSON body, all as text) and the user its token
 * belongs to.
 */
public class Req {
    public static final int DEFAULT_SIZE = 10;

    final Map<String, String> params;
    final User user;

    Req(Map<String, String> params, User user) {
        this.params = params;
        this.user = user;
    }

    /**
     * The parameter, or "" when it was not sent.
     */
    String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    String required(String name) throws ApiException {
        String value = str(name);
        if (value.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "缺少参数 " + name);
        }
        return value;
    }

    int integer(String name, int defaultValue) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The caller, who must be logged in.
     */
    User user() throws ApiException {
        if (user == null) {
            throw new ApiException(Codes.NEED_LOGIN, "请先登录");
        }
        return user;
    }

    /**
     * The requested page (page from 1, size) of the list: {"dataList", "page", "size", "total", "totalPage"}.
     */
    <T> Map<String, Object> page(List<T> all) {
        int page = Math.max(1, integer("page", 1));
        int size = integer("size", DEFAULT_SIZE);
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", new ArrayList<>(all.subList(from, to)));
        answer.put("page", page);
        answer.put("size", size);
        answer.put("total", all.size());
        answer.put("totalPage", (all.size() + size - 1) / size);
        return answer;
    }
}
