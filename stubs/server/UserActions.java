/*
 * Stand-in for the app's backend, for running and testing here: the user actions (login and
 * registration, profile, search, follow, friends and friend requests, visits) and im/getInfo,
 * answered from the in-memory Store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.BackendServer.Action;
import server.BackendServer.ApiError;
import server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.str;

/**
 * Maps each action path to a handler that reads the request through Req, reads and changes the
 * shared in-memory Store, and answers a JSON value or null, in some cases with a note set in
 * r.memo; a bad request ends in an ApiError carrying a code and a message. Login, registration and
 * openid sign-in all end in session, which maps a fresh key to the user's id in the store's
 * sessions and answers the user's own view with that key. Follows are kept as "follower>followed"
 * strings, friendships under Store.pairKey, and pending requests as from/to objects; applyFriend
 * turns a request into a friendship when the other side has already asked.
 */
class UserActions {

    private static final List<String> TEXT_FIELDS = Arrays.asList("userName", "userHomeTown", "userHomeTownCode",
            "userLocation", "userLocationCode", "userGender", "userBirthYear", "userPhone", "userDescription",
            "userIdentity", "userSchool", "userEducation", "userDepartment", "userProfessional", "teacherSchool",
            "teacherDepartment", "teacherPosition", "salary", "password");
    private static final List<String> NUMBER_FIELDS = Arrays.asList("userType", "userAge", "isPhonePrivacy");
    private static final List<String> LIST_FIELDS = Arrays.asList("userTags", "userTasks", "userSkills");

    static void register(Map<String, Action> a) {
        a.put("user/login", UserActions::login);
        a.put("user/login2", UserActions::login);
        a.put("user/register", UserActions::register);
        a.put("user/loginByOpenid", UserActions::loginByOpenid);
        a.put("user/findPassword", UserActions::findPassword);
        a.put("user/update", UserActions::update);
        a.put("user/getDetails", UserActions::getDetails);
        a.put("user/find", UserActions::find);
        a.put("user/follow", UserActions::follow);
        a.put("user/followCancel", UserActions::followCancel);
        a.put("user/getFollow", r -> followList(r, true));
        a.put("user/getBeFollow", r -> followList(r, false));
        a.put("user/getByActTag", UserActions::getByActTag);
        a.put("user/getLike", UserActions::getLike);
        a.put("user/like", UserActions::like);
        a.put("user/isFriend", r -> new JsonPrimitive(r.store.areFriends(r.me(), r.str("userID"))));
        a.put("user/getMayKnow", UserActions::getMayKnow);
        a.put("user/getMutualFriends", UserActions::getMutualFriends);
        a.put("user/getMyApplyedFriends", r -> requests(r, false));
        a.put("user/getMyApplyingFriends", r -> requests(r, true));
        a.put("user/getMyFriends", r -> Store.toArray(r.store.userViews(r.store.friendsOf(r.me()), r.me())));
        a.put("user/applyFriend", UserActions::applyFriend);
        a.put("user/removeFriend", UserActions::removeFriend);
        a.put("user/getUserStatistics", UserActions::statistics);
        a.put("user/sendLog", UserActions::sendLog);
        a.put("user/visited", UserActions::visited);
        a.put("im/getInfo", UserActions::imInfo);
    }

    // ---- login and registration ----

    /** user/login, user/login2: phone + password. */
    static JsonElement login(Req r) {
        String phone = r.str("phone").trim();
        if (phone.isEmpty() || r.str("password").isEmpty()) {
            throw new ApiError("010100", "Please enter your phone number and password");
        }
        JsonObject u = r.store.userByPhone(phone);
        if (u == null) {
            throw new ApiError("010101", "This phone number is not registered");
        }
        if (!str(u, "password").equals(r.str("password"))) {
            throw new ApiError("010102", "Wrong phone number or password");
        }
        return session(r, u);
    }

    static JsonElement register(Req r) {
        String phone = r.str("phone").trim();
        if (phone.isEmpty() || r.str("password").isEmpty()) {
            throw new ApiError("010100", "Please enter your phone number and password");
        }
        if (r.store.userByPhone(phone) != null) {
            throw new ApiError("010103", "This phone number is already registered");
        }
        JsonObject u = newUser(r.store, "User" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("userPhone", phone);
        u.addProperty("password", r.str("password"));
        return session(r, u);
    }

    static JsonElement loginByOpenid(Req r) {
        String openid = r.str("type") + ":" + r.str("openid");
        if (r.str("openid").isEmpty()) {
            throw new ApiError("010100", "The sign-in service gave no account id");
        }
        for (JsonObject u : r.store.users.values()) {
            if (str(u, "openid").equals(openid)) {
                return session(r, u);
            }
        }
        JsonObject u = newUser(r.store, r.str("nickName").isEmpty() ? "User" : r.str("nickName"));
        u.addProperty("openid", openid);
        u.addProperty("userGender", r.str("gender"));
        u.addProperty("userImgUrl", r.str("imgUrl"));
        return session(r, u);
    }

    private static JsonObject newUser(Store s, String name) {
        JsonObject u = new JsonObject();
        String id = s.newId("u");
        u.addProperty("userID", id);
        u.addProperty("userName", name);
        u.addProperty("userType", 0);
        u.addProperty("isPhonePrivacy", 1);
        u.addProperty("imUserName", "im_" + id);
        u.addProperty("chatPassword", Store.newKey().substring(0, 10));
        u.addProperty("userGender", "");
        u.addProperty("userImgUrl", "");
        u.addProperty("userBgImgUrl", "");
        u.addProperty("userLikeCount", "0");
        u.addProperty("updateOn", System.currentTimeMillis());
        s.users.put(id, u);
        return u;
    }

    /** Issues a session key and answers the user's own HttpUserModel with it. */
    private static JsonElement session(Req r, JsonObject u) {
        double lat = r.dbl("latitude", 0);
        double lon = r.dbl("longitude", 0);
        if (lat != 0 || lon != 0) {
            u.addProperty("lastLatitude", lat);
            u.addProperty("lastLongitude", lon);
        }
        String key = Store.newKey();
        r.store.sessions.put(key, str(u, "userID"));
        JsonObject view = r.store.userView(str(u, "userID"), str(u, "userID"));
        view.addProperty("key", key);
        return view;
    }

    static JsonElement findPassword(Req r) {
        JsonObject u = r.store.userByPhone(r.str("userPhone"));
        if (u == null) {
            throw new ApiError("010101", "This phone number is not registered");
        }
        if (r.str("password").isEmpty()) {
            throw new ApiError("010100", "Please enter a new password");
        }
        u.addProperty("password", r.str("password"));
        r.memo = "Password changed";
        return null;
    }

    // ---- profile ----

    /** user/update: sets the fields the request gives on the session's user. */
    static JsonElement update(Req r) {
        String me = r.me();
        JsonObject u = r.store.user(me);
        if (r.has("userPhone") && !r.str("userPhone").trim().isEmpty()) {
            JsonObject other = r.store.userByPhone(r.str("userPhone"));
            if (other != null && other != u) {
                throw new ApiError("010103", "This phone number is already registered");
            }
        }
        if (r.has("userName") && r.str("userName").trim().isEmpty()) {
            throw new ApiError("010105", "The name cannot be empty");
        }
        for (String f : TEXT_FIELDS) {
            if (r.has(f)) {
                u.addProperty(f, r.str(f));
            }
        }
        for (String f : NUMBER_FIELDS) {
            if (r.has(f) && !r.str(f).trim().isEmpty()) {
                u.addProperty(f, r.integer(f, 0));
            }
        }
        for (String f : LIST_FIELDS) {
            if (r.has(f)) {
                JsonArray titles = new JsonArray();
                for (JsonElement e : r.arr(f)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("title", e.isJsonObject() ? str(e.getAsJsonObject(), "title") : e.getAsString());
                    titles.add(t);
                }
                u.add(f, titles);
            }
        }
        String img = r.store.imageUrl(r, "userImgBase64", "userImgKey", "head_");
        if (img != null) {
            u.addProperty("userImgUrl", img);
        }
        String bg = r.store.imageUrl(r, "userBgBase64", "userBgImgKey", "bg_");
        if (bg != null) {
            u.addProperty("userBgImgUrl", bg);
        }
        u.addProperty("updateOn", System.currentTimeMillis());
        JsonObject view = r.store.userView(me, me);
        view.addProperty("key", r.str("key"));
        return view;
    }

    /** user/getDetails: userID (empty = oneself). A logged-in viewer's look is recorded as a visit. */
    static JsonElement getDetails(Req r) {
        String viewer = r.userOrNull();
        String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
        r.store.user(id);
        if (viewer != null && !viewer.equals(id)) {
            JsonObject visit = new JsonObject();
            visit.addProperty("visitor", viewer);
            visit.addProperty("visited", id);
            visit.addProperty("time", System.currentTimeMillis());
            r.store.visits.add(visit);
        }
        return r.store.userView(id, viewer);
    }

    /** user/find: keyword (name, phone or school), city; paged. */
    static JsonElement find(Req r) {
        String viewer = r.userOrNull();
        String keyword = r.str("keyword").trim();
        String city = r.str("city").trim();
        List<String> ids = new ArrayList<String>();
        for (JsonObject u : r.store.users.values()) {
            String id = str(u, "userID");
            if (id.equals(viewer)) continue;
            String text = str(u, "userName") + " " + str(u, "userPhone") + " " + str(u, "userSchool") + " "
                    + str(u, "teacherSchool");
            if (Store.contains(text, keyword) && Store.contains(str(u, "userLocation"), city)) {
                ids.add(id);
            }
        }
        return Store.page(r.store.userViews(ids, viewer), r);
    }

    // ---- follow ----

    static JsonElement follow(Req r) {
        String me = r.me();
        String id = r.str("userID");
        r.store.user(id);
        if (id.equals(me)) {
            throw new ApiError("010106", "You cannot follow yourself");
        }
        if (r.store.follows.add(me + ">" + id)) {
            r.store.addMessage(id, me, "204", me, str(r.store.user(me), "userName"),
                    "New follower", str(r.store.user(me), "userName") + " follows you");
        }
        return null;
    }

    static JsonElement followCancel(Req r) {
        r.store.follows.remove(r.me() + ">" + r.str("userID"));
        return null;
    }

    /** user/getFollow (whom userID follows) and user/getBeFollow (who follows userID); paged. */
    static JsonElement followList(Req r, boolean following) {
        String viewer = r.userOrNull();
        String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
        List<String> ids = new ArrayList<String>();
        for (String f : r.store.follows) {
            String[] p = f.split(">");
            if (following && p[0].equals(id)) ids.add(p[1]);
            if (!following && p[1].equals(id)) ids.add(p[0]);
        }
        return Store.page(r.store.userViews(ids, viewer), r);
    }

    /** user/getByActTag: the authors of shows carrying the tag; paged. */
    static JsonElement getByActTag(Req r) {
        String tag = r.str("tag").trim();
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonObject a : r.store.activities.values()) {
            for (JsonElement t : Store.arr(a, "actTags")) {
                if (str(t.getAsJsonObject(), "title").equalsIgnoreCase(tag)) {
                    ids.add(str(a, "createBy"));
                }
            }
        }
        return Store.page(r.store.userViews(ids, r.userOrNull()), r);
    }

    /** user/getLike: the users who liked a task. The store keeps no tasks, so none did. */
    static JsonElement getLike(Req r) {
        r.me();
        return new JsonArray();
    }

    /** user/like: likes a user (userID); answers the new like count. */
    static JsonElement like(Req r) {
        String me = r.me();
        JsonObject u = r.store.user(r.str("userID"));
        int count = Store.num(u, "userLikeCount") + 1;
        u.addProperty("userLikeCount", String.valueOf(count));
        r.store.addMessage(str(u, "userID"), me, "202", me, str(r.store.user(me), "userName"),
                "New like", str(r.store.user(me), "userName") + " likes you");
        JsonObject o = new JsonObject();
        o.addProperty("userID", str(u, "userID"));
        o.addProperty("userLikeCount", String.valueOf(count));
        return o;
    }

    // ---- friends ----

    /** People the user may know: friends of friends, then classmates and team mates. */
    static JsonElement getMayKnow(Req r) {
        String me = r.me();
        Store s = r.store;
        List<String> myFriends = s.friendsOf(me);
        List<String> myTeams = s.teamsOf(me);
        JsonObject self = s.user(me);
        final Map<String, Integer> score = new LinkedHashMap<String, Integer>();
        for (String id : s.users.keySet()) {
            if (id.equals(me) || myFriends.contains(id)) continue;
            JsonObject u = s.user(id);
            int n = 0;
            for (String f : s.friendsOf(id)) {
                if (myFriends.contains(f)) n += 10;
            }
            String school = str(self, "userSchool") + str(self, "teacherSchool");
            if (!school.isEmpty() && school.equals(str(u, "userSchool") + str(u, "teacherSchool"))) n += 5;
            for (String t : s.teamsOf(id)) {
                if (myTeams.contains(t)) n += 3;
            }
            score.put(id, n);
        }
        List<String> ids = new ArrayList<String>(score.keySet());
        ids.sort((a, b) -> score.get(b) - score.get(a));
        return Store.toArray(s.userViews(ids.subList(0, Math.min(20, ids.size())), me));
    }

    static JsonElement getMutualFriends(Req r) {
        String me = r.me();
        List<String> ids = r.store.friendsOf(me);
        ids.retainAll(r.store.friendsOf(r.str("userID")));
        return Store.toArray(r.store.userViews(ids, me));
    }

    /** Pending friend requests: sent by the user (applying) or sent to him (applyed). */
    static JsonElement requests(Req r, boolean sent) {
        String me = r.me();
        List<String> ids = new ArrayList<String>();
        for (JsonObject q : r.store.friendRequests) {
            if (sent && str(q, "from").equals(me)) ids.add(str(q, "to"));
            if (!sent && str(q, "to").equals(me)) ids.add(str(q, "from"));
        }
        return Store.toArray(r.store.userViews(ids, me));
    }

    private static JsonObject request(Store s, String from, String to) {
        for (JsonObject q : s.friendRequests) {
            if (str(q, "from").equals(from) && str(q, "to").equals(to)) {
                return q;
            }
        }
        return null;
    }

    /**
     * user/applyFriend: userID. Sends a friend request (a 302 message to the other user), or,
     * when that user has already asked, accepts it. Asking twice, or asking a friend: 020621.
     */
    static JsonElement applyFriend(Req r) {
        String me = r.me();
        Store s = r.store;
        String id = r.str("userID");
        JsonObject other = s.user(id);
        String myName = str(s.user(me), "userName");
        if (id.equals(me)) {
            throw new ApiError("020620", "You cannot add yourself as a friend");
        }
        if (s.areFriends(me, id)) {
            throw new ApiError("020621", "You are already friends with " + str(other, "userName"));
        }
        if (request(s, me, id) != null) {
            throw new ApiError("020621", "You have already asked " + str(other, "userName") + " to be friends");
        }
        JsonObject theirs = request(s, id, me);
        if (theirs != null) {
            s.friendRequests.remove(theirs);
            s.friends.add(Store.pairKey(me, id));
            s.addMessage(id, me, "301", me, myName, "Friend request accepted",
                    myName + " accepted your friend request");
            r.memo = "You are now friends";
        } else {
            JsonObject q = new JsonObject();
            q.addProperty("from", me);
            q.addProperty("to", id);
            q.addProperty("createOn", Store.now());
            s.friendRequests.add(q);
            s.addMessage(id, me, "302", me, myName, "Friend request", myName + " wants to be your friend");
            r.memo = "Friend request sent";
        }
        return s.friendModel(id);
    }

    static JsonElement removeFriend(Req r) {
        String me = r.me();
        String id = r.str("userID");
        r.store.user(id);
        if (!r.store.friends.remove(Store.pairKey(me, id))) {
            throw new ApiError("020622", "You are not friends with this user");
        }
        String myName = str(r.store.user(me), "userName");
        r.store.addMessage(id, me, "303", me, myName, "Friend removed", myName + " removed you as a friend");
        return null;
    }

    // ---- statistics, logs, visits ----

    static JsonElement statistics(Req r) {
        String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
        r.store.user(id);
        JsonObject o = new JsonObject();
        o.addProperty("userID", id);
        o.addProperty("prenticeCount", r.store.countFollowers(id));
        o.addProperty("followCount", r.store.countFollowing(id));
        o.addProperty("favoritesCount", r.store.countLikedBy(id));
        return o;
    }

    static JsonElement sendLog(Req r) {
        JsonObject log = new JsonObject();
        log.addProperty("userID", r.userOrNull() == null ? "" : r.userOrNull());
        log.addProperty("logType", r.str("logType"));
        log.addProperty("logJsonContent", r.str("logJsonContent"));
        log.addProperty("createOn", Store.now());
        r.store.sentLogs.add(log);
        return null;
    }

    /** user/visited: who looked at the user's profile, today, yesterday and earlier (latest look each). */
    static JsonElement visited(Req r) {
        String me = r.me();
        Map<String, Long> latest = new LinkedHashMap<String, Long>();
        for (JsonObject v : r.store.visits) {
            if (str(v, "visited").equals(me)) {
                String who = str(v, "visitor");
                long t = v.get("time").getAsLong();
                if (!latest.containsKey(who) || latest.get(who) < t) {
                    latest.put(who, t);
                }
            }
        }
        long today = Store.dayStart(System.currentTimeMillis());
        long yesterday = today - 86400000L;
        List<String> t = new ArrayList<String>(), y = new ArrayList<String>(), o = new ArrayList<String>();
        for (Map.Entry<String, Long> e : latest.entrySet()) {
            if (e.getValue() >= today) t.add(e.getKey());
            else if (e.getValue() >= yesterday) y.add(e.getKey());
            else o.add(e.getKey());
        }
        JsonObject result = new JsonObject();
        result.add("today", Store.toArray(r.store.userViews(t, me)));
        result.add("yestday", Store.toArray(r.store.userViews(y, me)));
        result.add("other", Store.toArray(r.store.userViews(o, me)));
        r.memo = String.valueOf(latest.size());
        return result;
    }

    /** im/getInfo: the user's friends (FriendModel) and teams (TeamChatModel) for the chat. */
    static JsonElement imInfo(Req r) {
        String me = r.me();
        JsonArray users = new JsonArray();
        for (String id : r.store.friendsOf(me)) {
            users.add(r.store.friendModel(id));
        }
        JsonArray teams = new JsonArray();
        for (String id : r.store.teamsOf(me)) {
            teams.add(r.store.teamView(id, me));
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        o.add("teams", teams);
        return o;
    }
}
