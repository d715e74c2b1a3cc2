package server;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Circles and posts, comments, likes, follows and fans, and the message centre.
 * Circles and posts share one id sequence, since "circle/detail" answers either.
 * Targets of likes and comments are typed: "3" skill, "4" post, "5" comment.
 */
class SocialEndpoints {
    static final String SKILL = "3";
    static final String POST = "4";
    static final String COMMENT = "5";

    private final HireServer server;
    private final Store store;

    private int nextId = 1;
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Like> likes = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final Map<String, Set<String>> hiddenRecommends = new HashMap<>();
    // 用户最近所在的位置(动态列表请求带来的或最近发布的)，用来算"附近"
    private final Map<String, double[]> lastPlace = new HashMap<>();

    SocialEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
        circle("装修师傅", "装修、水电、泥瓦的师傅们交流经验");
        circle("货运司机", "拼车、回程车、路况信息");
        circle("家政服务", "");
    }

    void register() {
        server.route("circle/list", this::circleList);
        server.route("circle/searchRecommend", this::circleList);
        server.route("circle/userList", this::userPosts);
        server.route("circle/detail", this::detail);
        server.route("circle/dynamics", this::dynamics);
        server.route("circle/join", req -> join(req, true));
        server.route("circle/follow", req -> join(req, true));
        server.route("circle/quit", req -> join(req, false));
        server.route("circle/unfollow", req -> join(req, false));
        server.route("circle/publish", req -> publish(req, ""));
        server.route("circle/publishDynamic", req -> publish(req, req.str("circle_id")));
        server.route("circle/delete", this::deletePost);
        server.route("comment/circle", this::postComments);
        server.route("comment/add", this::addComment);
        server.route("comment/delete", this::deleteComment);
        server.route("like/add", req -> like(req, true));
        server.route("like/remove", req -> like(req, false));
        server.route("like/list", req -> req.page(likesOn(req.user())));
        server.route("like/userList", this::likedBy);
        server.route("like/myList", this::likedBy);
        server.route("follow/add", this::follow);
        server.route("follow/cancel", this::unfollow);
        server.route("follow/fansList", req -> followList(req, true));
        server.route("follow/following", req -> followList(req, false));
        server.route("user/recommend", this::recommend);
        server.route("user/hideRecommend", this::hideRecommend);
        server.route("user/contacts", this::contacts);
        server.route("user/contact", this::contact);
        server.route("user/search", this::search);
        server.route("message/list", this::messages);
    }

    // ---------------- 圈子、动态 ----------------

    /**
     * Circles whose title holds the keyword, paged by "size".
     */
    private Object circleList(Req req) {
        String keyword = req.str("keyword");
        List<Object> list = new ArrayList<>();
        for (Circle circle : circles.values()) {
            if (circle.title.contains(keyword)) {
                list.add(circleJson(circle, req.user));
            }
        }
        return req.page(list);
    }

    private Object userPosts(Req req) throws ApiException {
        String userId = req.required("user_id");
        return req.page(postsJson(req.user, p -> p.userId.equals(userId)));
    }

    /**
     * A circle, or a post (whose view count goes up).
     */
    private Object detail(Req req) throws ApiException {
        String id = req.required("id");
        if (circles.containsKey(id)) {
            return circleJson(circles.get(id), req.user);
        }
        Post post = post(id);
        post.viewNum++;
        return postJson(post, req.user);
    }

    /**
     * A circle's posts (all when circle_id is empty): type 1 by the users the caller follows,
     * 2 with a place, nearest first, 3 (and 0) all; newest first, content holding keyword. A sent
     * latitude and longitude become the caller's place.
     */
    private Object dynamics(Req req) {
        String circleId = req.str("circle_id");
        String keyword = req.str("keyword");
        int type = req.integer("type", 0);
        Set<String> followed = req.user == null ? new HashSet<>() : following(req.user.id);
        Double latitude = number(req.str("latitude"));
        Double longitude = number(req.str("longitude"));
        if (req.user != null && latitude != null && longitude != null) {
            lastPlace.put(req.user.id, new double[]{latitude, longitude});
        }
        List<Post> found = new ArrayList<>();
        for (Post post : posts.values()) {
            if ((circleId.isEmpty() || circleId.equals(post.circleId)) && post.content.contains(keyword)
                    && (type != 1 || followed.contains(post.userId)) && (type != 2 || post.latitude != null)
                    && store.users.containsKey(post.userId)) {
                found.add(0, post);
            }
        }
        if (type == 2) {
            found.sort(Comparator.comparingDouble(p -> km(req.user, p)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : found) {
            list.add(postJson(post, req.user));
        }
        return req.page(list);
    }

    private Object join(Req req, boolean join) throws ApiException {
        User user = req.user();
        Circle circle = circles.get(req.required("id"));
        if (circle == null) {
            throw new ApiException(Codes.BAD_PARAM, "圈子不存在");
        }
        if (join == circle.members.contains(user.id)) {
            throw new ApiException(Codes.BAD_PARAM, join ? "已加入该圈子" : "未加入该圈子");
        }
        if (join) {
            circle.members.add(user.id);
        } else {
            circle.members.remove(user.id);
        }
        return null;
    }

    /**
     * A post in the circle (none for an empty id), with images (a JSON list or comma-separated)
     * and place; answers {"id"}.
     */
    private Object publish(Req req, String circleId) throws ApiException {
        User user = req.user();
        String content = req.required("content");
        if (!circleId.isEmpty() && !circles.containsKey(circleId)) {
            throw new ApiException(Codes.BAD_PARAM, "圈子不存在");
        }
        Post post = new Post();
        post.id = String.valueOf(nextId++);
        post.userId = user.id;
        post.circleId = circleId;
        post.content = content;
        post.images = images(req.str("images"));
        post.address = req.str("address");
        post.latitude = number(req.str("latitude"));
        post.longitude = number(req.str("longitude"));
        if (post.latitude == null || post.longitude == null) {
            post.latitude = null;
        } else {
            lastPlace.put(user.id, new double[]{post.latitude, post.longitude});
        }
        post.addtime = System.currentTimeMillis();
        posts.put(post.id, post);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", post.id);
        return answer;
    }

    /**
     * The author deletes a post, with its comments and likes.
     */
    private Object deletePost(Req req) throws ApiException {
        User user = req.user();
        Post post = post(req.required("id"));
        if (!post.userId.equals(user.id)) {
            throw new ApiException(Codes.BAD_PARAM, "只能删除自己的动态");
        }
        posts.remove(post.id);
        for (Comment comment : new ArrayList<>(comments.values())) {
            if (comment.on(POST, post.id)) {
                removeComment(comment);
            }
        }
        likes.removeIf(l -> l.on(POST, post.id));
        return null;
    }

    // ---------------- 评论 ----------------

    /**
     * A post's comments (type 4), or a skill's (type 3, whose author user_id names, as
     * MarketEndpoints asks for comment/skill), newest first, each with its replies (oldest first).
     */
    private Object postComments(Req req) throws ApiException {
        String id = req.required("id");
        if (SKILL.equals(req.str("type"))) {
            return req.page(comments(req.user, SKILL, id, req.str("user_id")));
        }
        Post post = post(id);
        return req.page(comments(req.user, POST, post.id, post.userId));
    }

    /**
     * Top-level comments on the target, newest first, each with its replies; owner is the
     * target's author (marked as such), or null.
     */
    private List<Map<String, Object>> comments(User caller, String type, String targetId, String owner) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.on(type, targetId) && comment.pid.isEmpty() && store.users.containsKey(comment.userId)) {
                Map<String, Object> json = commentJson(comment, caller, owner);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Comment reply : comments.values()) {
                    if (reply.pid.equals(comment.id) && store.users.containsKey(reply.userId)) {
                        replies.add(commentJson(reply, caller, owner));
                    }
                }
                json.put("userreply", replies);
                list.add(0, json);
            }
        }
        return list;
    }

    /**
     * A comment on a skill (type 3) or a post (type 4), or a reply when pid names a comment there
     * (a reply to a reply joins the same thread).
     */
    private Object addComment(Req req) throws ApiException {
        User user = req.user();
        String type = req.required("type");
        String id = req.required("id");
        String content = req.required("content");
        if (POST.equals(type)) {
            post(id);
        } else if (!SKILL.equals(type)) {
            throw new ApiException(Codes.BAD_PARAM, "不支持的评论类型");
        }
        Comment comment = new Comment();
        comment.pid = "";
        if (!req.str("pid").isEmpty()) {
            Comment parent = comments.get(req.str("pid"));
            if (parent == null || !parent.on(type, id)) {
                throw new ApiException(Codes.BAD_PARAM, "回复的评论不存在");
            }
            comment.pid = parent.pid.isEmpty() ? parent.id : parent.pid;
            comment.replyTo = parent.userId;
        }
        comment.id = String.valueOf(nextId++);
        comment.type = type;
        comment.targetId = id;
        comment.userId = user.id;
        comment.content = content;
        comment.addtime = System.currentTimeMillis();
        comments.put(comment.id, comment);
        return null;
    }

    /**
     * Its author or the post's author deletes a comment; a top-level comment takes its replies.
     */
    private Object deleteComment(Req req) throws ApiException {
        User user = req.user();
        Comment comment = comments.get(req.required("comment_id"));
        if (comment == null || !comment.on(req.str("type"), req.str("id"))) {
            throw new ApiException(Codes.BAD_PARAM, "评论不存在");
        }
        Post post = posts.get(comment.targetId);
        boolean postOwner = comment.on(POST, comment.targetId) && post != null && post.userId.equals(user.id);
        if (!comment.userId.equals(user.id) && !postOwner) {
            throw new ApiException(Codes.BAD_PARAM, "只能删除自己的评论");
        }
        removeComment(comment);
        return null;
    }

    private void removeComment(Comment comment) {
        comments.remove(comment.id);
        likes.removeIf(l -> l.on(COMMENT, comment.id));
        for (Comment reply : new ArrayList<>(comments.values())) {
            if (reply.pid.equals(comment.id)) {
                removeComment(reply);
            }
        }
    }

    // ---------------- 点赞 ----------------

    private Object like(Req req, boolean add) throws ApiException {
        User user = req.user();
        String type = req.required("type");
        String id = req.required("id");
        if (POST.equals(type)) {
            post(id);
        } else if (COMMENT.equals(type) && !comments.containsKey(id)) {
            throw new ApiException(Codes.BAD_PARAM, "评论不存在");
        } else if (!SKILL.equals(type) && !COMMENT.equals(type)) {
            throw new ApiException(Codes.BAD_PARAM, "不支持的点赞类型");
        }
        if (add == liked(user, type, id)) {
            throw new ApiException(Codes.BAD_PARAM, add ? "已经点过赞了" : "还没有点赞");
        }
        if (add) {
            Like like = new Like();
            like.userId = user.id;
            like.type = type;
            like.targetId = id;
            like.addtime = System.currentTimeMillis();
            likes.add(like);
        } else {
            likes.removeIf(l -> l.userId.equals(user.id) && l.on(type, id));
        }
        return null;
    }

    int likeCount(String type, String id) {
        int count = 0;
        for (Like like : likes) {
            if (like.on(type, id)) {
                count++;
            }
        }
        return count;
    }

    boolean liked(User user, String type, String id) {
        for (Like like : likes) {
            if (user != null && like.userId.equals(user.id) && like.on(type, id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What user_id liked, newest first: posts in full, skills by id (type 3, other_id).
     */
    private Object likedBy(Req req) throws ApiException {
        String userId = req.required("user_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Like like : likes) {
            boolean gone = POST.equals(like.type) && !store.users.containsKey(posts.get(like.targetId).userId);
            if (!like.userId.equals(userId) || COMMENT.equals(like.type) || gone) {
                continue;
            }
            Map<String, Object> json;
            if (POST.equals(like.type)) {
                json = postJson(posts.get(like.targetId), req.user);
            } else {
                json = new LinkedHashMap<>();
                json.put("type", 3);
                json.put("other_id", like.targetId);
                json.put("publishTime", String.valueOf(like.addtime));
                json.put("like_num", likeCount(SKILL, like.targetId));
                json.put("like_flag", liked(req.user, SKILL, like.targetId));
            }
            list.add(0, json);
        }
        return req.page(list);
    }

    /**
     * Others' likes on the user's posts and comments, newest first, as model.LikeBean.
     */
    private List<Map<String, Object>> likesOn(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Like like : likes) {
            String owner = null;
            String content = "";
            if (POST.equals(like.type) && posts.containsKey(like.targetId)) {
                Post post = posts.get(like.targetId);
                owner = post.userId;
                content = post.images.isEmpty() ? "" : post.images.get(0);
            } else if (COMMENT.equals(like.type) && comments.containsKey(like.targetId)) {
                owner = comments.get(like.targetId).userId;
            }
            if (user.id.equals(owner) && !like.userId.equals(user.id) && store.users.containsKey(like.userId)) {
                Map<String, Object> json = userJson(store.users.get(like.userId));
                json.put("user_id", like.userId);
                json.put("type", Integer.parseInt(like.type));
                json.put("other_id", like.targetId);
                json.put("other_content", content);
                json.put("uid", owner);
                json.put("addtime", String.valueOf(like.addtime));
                list.add(0, json);
            }
        }
        return list;
    }

    // ---------------- 关注、粉丝、推荐 ----------------

    /**
     * type is how the caller found the user (model.FanItem's origin: 1 search, 2 recommend,
     * 3 profile, 4 contacts).
     */
    private Object follow(Req req) throws ApiException {
        User user = req.user();
        User other = user(req.required("user_id"));
        if (other.id.equals(user.id)) {
            throw new ApiException(Codes.BAD_PARAM, "不能关注自己");
        }
        if (following(user.id).contains(other.id)) {
            throw new ApiException(Codes.BAD_PARAM, "已关注该用户");
        }
        Follow follow = new Follow();
        follow.from = user.id;
        follow.to = other.id;
        follow.origin = req.integer("type", 0);
        follow.addtime = System.currentTimeMillis();
        follows.add(follow);
        return null;
    }

    private Object unfollow(Req req) throws ApiException {
        User user = req.user();
        String other = req.required("user_id");
        if (!follows.removeIf(f -> f.from.equals(user.id) && f.to.equals(other))) {
            throw new ApiException(Codes.BAD_PARAM, "未关注该用户");
        }
        return null;
    }

    /**
     * user_id's fans (or the users they follow), newest first, as the caller stands to each.
     */
    private Object followList(Req req, boolean fans) throws ApiException {
        return req.page(follows(user(req.required("user_id")).id, req.user, fans));
    }

    private List<Map<String, Object>> follows(String userId, User caller, boolean fans) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Follow follow : follows) {
            User other = store.users.get(fans ? follow.from : follow.to);
            if ((fans ? follow.to : follow.from).equals(userId) && other != null) {
                list.add(0, fanJson(other, caller, follow));
            }
        }
        return list;
    }

    /**
     * Users the caller neither follows nor hid, newest first.
     */
    private Object recommend(Req req) throws ApiException {
        User user = req.user();
        Set<String> skip = new HashSet<>(following(user.id));
        skip.addAll(hiddenRecommends.getOrDefault(user.id, new HashSet<>()));
        skip.add(user.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User other : store.users.values()) {
            if (!skip.contains(other.id)) {
                list.add(0, fanJson(other, user, null));
            }
        }
        return req.page(list);
    }

    private Object hideRecommend(Req req) throws ApiException {
        User user = req.user();
        hiddenRecommends.computeIfAbsent(user.id, k -> new HashSet<>()).add(user(req.required("user_id")).id);
        return null;
    }

    /**
     * The users among these comma-separated phone numbers.
     */
    private Object contacts(Req req) throws ApiException {
        User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String phone : req.str("phones").split(",")) {
            String id = store.userByPhone.get(phone.replaceAll("[^0-9]", ""));
            if (id != null && !id.equals(user.id)) {
                list.add(fanJson(store.users.get(id), user, null));
            }
        }
        return req.page(list);
    }

    /**
     * A logged-in user may see another user's phone.
     */
    private Object contact(Req req) throws ApiException {
        req.user();
        user(req.required("user_id"));
        return null;
    }

    /**
     * The one user with this phone number or name.
     */
    private Object search(Req req) throws ApiException {
        String keyword = req.required("keyword");
        for (User user : store.users.values()) {
            if (keyword.equals(user.phone) || keyword.equals(user.name)) {
                return fanJson(user, req.user, null);
            }
        }
        throw new ApiException(Codes.NOT_FOUND, "没有找到该用户");
    }

    // ---------------- 消息 ----------------

    /**
     * The message centre's tabs by type: "1" fans, "2" likes, "3" comments, "4" notices.
     */
    private Object messages(Req req) throws ApiException {
        User user = req.user();
        switch (req.str("type")) {
            case "1":
                return req.page(follows(user.id, user, true));
            case "2":
                return req.page(likesOn(user));
            case "3":
                return req.page(commentsTo(user));
            case "4":
                Map<String, Object> welcome = new LinkedHashMap<>();
                welcome.put("title", "欢迎加入Hire");
                welcome.put("content", "在这里可以找活、招人、发布技能，也可以在圈子里和同行交流。");
                welcome.put("time", String.valueOf(user.registerTime));
                return req.page(Arrays.asList(welcome));
            default:
                throw new ApiException(Codes.BAD_PARAM, "未知的消息类型");
        }
    }

    /**
     * Others' comments on the user's posts (type 4) and replies to the user's comments (type 6 on
     * a post, 5 on a skill), newest first.
     */
    private List<Map<String, Object>> commentsTo(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : comments.values()) {
            Post post = POST.equals(comment.type) ? posts.get(comment.targetId) : null;
            int type;
            if (post != null && post.userId.equals(user.id)) {
                type = 4;
            } else if (user.id.equals(comment.replyTo)) {
                type = post != null ? 6 : 5;
            } else {
                continue;
            }
            if (comment.userId.equals(user.id) || !store.users.containsKey(comment.userId)) {
                continue;
            }
            Map<String, Object> json = commentJson(comment, user, null);
            json.put("type", type);
            json.put("other_content", post != null ? post.content : "");
            json.put("uid", post != null ? post.userId : "");
            list.add(0, json);
        }
        return list;
    }

    // ---------------- 答复 ----------------

    private void circle(String title, String notice) {
        Circle circle = new Circle();
        circle.id = String.valueOf(nextId++);
        circle.title = title;
        circle.notice = notice;
        circles.put(circle.id, circle);
    }

    private Post post(String id) throws ApiException {
        Post post = posts.get(id);
        if (post == null) {
            throw new ApiException(Codes.BAD_PARAM, "动态不存在或已删除");
        }
        return post;
    }

    private User user(String id) throws ApiException {
        User user = store.users.get(id);
        if (user == null) {
            throw new ApiException(Codes.BAD_PARAM, "用户不存在");
        }
        return user;
    }

    Set<String> following(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Follow follow : follows) {
            if (follow.from.equals(userId) && store.users.containsKey(follow.to)) {
                ids.add(follow.to);
            }
        }
        return ids;
    }

    // model.CircleBean的圈子部分；friend_*为调用者关注的成员
    private Map<String, Object> circleJson(Circle circle, User caller) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", circle.id);
        json.put("title", circle.title);
        json.put("display_image", "");
        json.put("circle_notice", circle.notice);
        json.put("follow_num", circle.members.size());
        json.put("attent_flag", caller != null && circle.members.contains(caller.id));
        json.put("distance", "");
        List<String> friends = new ArrayList<>();
        if (caller != null) {
            for (String id : following(caller.id)) {
                if (circle.members.contains(id)) {
                    friends.add(store.users.get(id).name);
                }
            }
        }
        json.put("friend_name", friends.isEmpty() ? "" : friends.get(0));
        json.put("friend_num", friends.size());
        return json;
    }

    private List<Map<String, Object>> postsJson(User caller, Predicate<Post> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (filter.test(post) && store.users.containsKey(post.userId)) {
                list.add(0, postJson(post, caller));
            }
        }
        return list;
    }

    // model.CircleBean的动态部分(也作"喜欢"里的type 4)
    private Map<String, Object> postJson(Post post, User caller) {
        Map<String, Object> json = userJson(store.users.get(post.userId));
        json.put("id", post.id);
        json.put("user_id", post.userId);
        json.put("type", 4);
        json.put("other_id", post.id);
        json.put("title", "");
        json.put("content", post.content);
        json.put("images", post.images);
        json.put("address", post.address);
        double km = km(caller, post);
        json.put("distance", km == Double.MAX_VALUE ? "" : String.format("%.1f", km));
        json.put("addtime", String.valueOf(post.addtime));
        json.put("publishTime", String.valueOf(post.addtime));
        json.put("view_num", post.viewNum);
        json.put("like_num", likeCount(POST, post.id));
        json.put("reply_num", (int) comments.values().stream().filter(c -> c.on(POST, post.id)).count());
        json.put("like_flag", liked(caller, POST, post.id));
        json.put("attent_flag", caller != null && following(caller.id).contains(post.userId));
        List<Map<String, Object>> first = comments(caller, POST, post.id, post.userId);
        json.put("commentList", first.subList(0, Math.min(2, first.size())));
        Circle circle = circles.get(post.circleId);
        json.put("circle_id", post.circleId);
        json.put("circle_title", circle == null ? "" : circle.title);
        return json;
    }

    private Map<String, Object> commentJson(Comment comment, User caller, String owner) {
        Map<String, Object> json = userJson(store.users.get(comment.userId));
        json.put("id", comment.id);
        json.put("pid", comment.pid);
        json.put("user_id", comment.userId);
        json.put("authorflag", comment.userId.equals(owner));
        json.put("content", comment.content);
        json.put("addtime", String.valueOf(comment.addtime));
        json.put("like_num", likeCount(COMMENT, comment.id));
        json.put("like_flag", liked(caller, COMMENT, comment.id));
        json.put("type", Integer.parseInt(comment.type));
        json.put("other_id", comment.targetId);
        return json;
    }

    // model.FanItem；attent_status: 0 调用者未关注，1 已关注，2 相互关注
    private Map<String, Object> fanJson(User user, User caller, Follow follow) {
        Map<String, Object> json = userJson(user);
        json.put("id", user.id);
        json.put("sex", user.sex);
        json.put("age", user.age);
        int status = 0;
        if (caller != null && following(caller.id).contains(user.id)) {
            status = following(user.id).contains(caller.id) ? 2 : 1;
        }
        json.put("attent_status", status);
        json.put("origin", follow == null ? 0 : follow.origin);
        json.put("addtime", String.valueOf(follow == null ? user.registerTime : follow.addtime));
        List<String> common = new ArrayList<>();
        if (caller != null) {
            for (String id : following(caller.id)) {
                if (following(id).contains(user.id)) {
                    common.add(store.users.get(id).name);
                }
            }
        }
        json.put("friend_name", common.isEmpty() ? "" : common.get(0));
        json.put("friend_num", common.size());
        return json;
    }

    // 各种条目里发布者的公共字段
    private static Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("head_url", user.avatar);
        json.put("name", user.name);
        json.put("phone", user.phone);
        json.put("is_real", user.is_real);
        json.put("is_vip", user.vip);
        json.put("company", user.company);
        json.put("name_card", user.jobs);
        return json;
    }

    private static List<String> images(String text) {
        List<String> images = new ArrayList<>();
        if (text.startsWith("[")) {
            JsonParser.parseString(text).getAsJsonArray().forEach(e -> images.add(e.getAsString()));
        } else if (!text.isEmpty()) {
            images.addAll(Arrays.asList(text.split(",")));
        }
        return images;
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 调用者最近所在(列表请求带来的或最近发布的)位置到动态的球面距离(km)，不知道时为MAX_VALUE
    private double km(User caller, Post post) {
        double[] here = caller == null ? null : lastPlace.get(caller.id);
        if (here == null || post.latitude == null) {
            return Double.MAX_VALUE;
        }
        return MarketEndpoints.km(here[0], here[1], post.latitude, post.longitude);
    }

    private static class Circle {
        String id;
        String title;
        String notice;
        final Set<String> members = new LinkedHashSet<>();
    }

    private static class Post {
        String id;
        String userId;
        String circleId;
        String content;
        List<String> images;
        String address;
        Double latitude;
        Double longitude;
        long addtime;
        int viewNum;
    }

    // who, on what and when as a like, with the comment's own fields
    private static class Comment extends Like {
        String id;
        // 所属顶层评论，顶层为空；replyTo为被回复者
        String pid;
        String replyTo;
        String content;
    }

    private static class Like {
        String userId;
        String type;
        String targetId;
        long addtime;

        boolean on(String type, String id) {
            return this.type.equals(type) && targetId.equals(id);
        }
    }

    private static class Follow {
        String from;
        String to;
        int origin;
        long addtime;
    }
}
