/*
 * Stand-in for the app's backend, for running and testing here: the in-memory store behind
 * BackendServer, loaded from stubs/server/seed.json (or the file named by the system property
 * server.seed), and the helpers that turn stored records into the JSON the app's result and
 * model classes read (HttpUserModel, TeamChatModel, ActivityModel, pages, ...).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static final String LEADER = "Leader";
    static final String ADMIN = "Admin";
    static final String MEMBER = "Member";

    /** http://127.0.0.1:port, set once the server is bound; file URLs start with it. */
    String baseUrl;
    int seq = 1000;

    // users and their relations
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Set<String> friends = new HashSet<String>();             // "a|b", a < b
    final List<JsonObject> friendRequests = new ArrayList<JsonObject>(); // {from, to, createOn}
    final Set<String> follows = new HashSet<String>();             // "follower>followed"
    final List<JsonObject> visits = new ArrayList<JsonObject>();   // {visitor, visited, time}
    final List<JsonObject> sentLogs = new ArrayList<JsonObject>();
    final List<JsonObject> appInvites = new ArrayList<JsonObject>();
    final List<JsonObject> reports = new ArrayList<JsonObject>();

    // teams
    final Map<String, JsonObject> teams = new LinkedHashMap<String, JsonObject>();
    final Map<String, LinkedHashMap<String, String>> roles = new HashMap<String, LinkedHashMap<String, String>>();
    final Map<String, LinkedHashSet<String>> applications = new HashMap<String, LinkedHashSet<String>>();
    final Map<String, LinkedHashSet<String>> invitations = new HashMap<String, LinkedHashSet<String>>();
    final List<JsonObject> teamNotices = new ArrayList<JsonObject>();
    final List<JsonObject> teamLogs = new ArrayList<JsonObject>();
    final List<JsonObject> signs = new ArrayList<JsonObject>();
    final List<JsonObject> teamFiles = new ArrayList<JsonObject>();

    // job shows
    final Map<String, JsonObject> activities = new LinkedHashMap<String, JsonObject>();
    final Map<String, LinkedHashSet<String>> likes = new HashMap<String, LinkedHashSet<String>>();
    final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();

    // notices and messages for users (HttpMessageModel + toUserID, box, read)
    final List<JsonObject> messages = new ArrayList<JsonObject>();

    // content
    final List<JsonObject> newsTypes = new ArrayList<JsonObject>();
    final List<JsonObject> news = new ArrayList<JsonObject>();
    final List<JsonObject> banners = new ArrayList<JsonObject>();
    final List<JsonObject> topics = new ArrayList<JsonObject>();
    final Map<String, LinkedHashSet<String>> favoriteTopics = new HashMap<String, LinkedHashSet<String>>();
    final List<JsonObject> hotKeywords = new ArrayList<JsonObject>();
    final List<JsonObject> companies = new ArrayList<JsonObject>();
    final List<JsonObject> colleges = new ArrayList<JsonObject>();

    // uploaded files
    final Map<String, byte[]> blobs = new HashMap<String, byte[]>();
    final Map<String, String> blobTypes = new HashMap<String, String>();

    private Store() {
    }

    // ---- seed ----

    static Store load() {
        File file = seedFile();
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed file " + file.getAbsolutePath(), e);
        }
        Store s = new Store();
        for (JsonObject u : list(seed, "users")) {
            s.users.put(str(u, "userID"), u);
        }
        for (JsonElement e : arr(seed, "friends")) {
            JsonArray pair = e.getAsJsonArray();
            s.friends.add(pairKey(pair.get(0).getAsString(), pair.get(1).getAsString()));
        }
        s.friendRequests.addAll(list(seed, "friendRequests"));
        for (JsonElement e : arr(seed, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            s.follows.add(pair.get(0).getAsString() + ">" + pair.get(1).getAsString());
        }
        for (JsonObject v : list(seed, "visits")) {
            JsonObject visit = new JsonObject();
            visit.addProperty("visitor", str(v, "visitor"));
            visit.addProperty("visited", str(v, "visited"));
            visit.addProperty("time", System.currentTimeMillis() - v.get("daysAgo").getAsLong() * 86400000L);
            s.visits.add(visit);
        }
        for (JsonObject t : list(seed, "teams")) {
            String id = str(t, "teamID");
            LinkedHashMap<String, String> r = new LinkedHashMap<String, String>();
            r.put(str(t, "leaderID"), LEADER);
            for (JsonElement a : arr(t, "admins")) {
                r.put(a.getAsString(), ADMIN);
            }
            for (JsonElement m : arr(t, "members")) {
                r.put(m.getAsString(), MEMBER);
            }
            s.applications.put(id, new LinkedHashSet<String>(strings(arr(t, "applicants"))));
            s.invitations.put(id, new LinkedHashSet<String>(strings(arr(t, "invited"))));
            t.remove("leaderID");
            t.remove("admins");
            t.remove("members");
            t.remove("applicants");
            t.remove("invited");
            s.roles.put(id, r);
            s.teams.put(id, t);
        }
        s.teamNotices.addAll(list(seed, "teamNotices"));
        s.teamLogs.addAll(list(seed, "teamLogs"));
        s.signs.addAll(list(seed, "signs"));
        s.teamFiles.addAll(list(seed, "teamFiles"));
        for (JsonObject a : list(seed, "activities")) {
            String id = str(a, "actID");
            s.likes.put(id, new LinkedHashSet<String>(strings(arr(a, "likes"))));
            s.comments.put(id, list(a, "comments"));
            a.remove("likes");
            a.remove("comments");
            s.activities.put(id, a);
        }
        s.messages.addAll(list(seed, "messages"));
        s.newsTypes.addAll(list(seed, "newsTypes"));
        s.news.addAll(list(seed, "news"));
        s.banners.addAll(list(seed, "banners"));
        s.topics.addAll(list(seed, "topics"));
        JsonObject files = seed.has("files") ? seed.getAsJsonObject("files") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : files.entrySet()) {
            s.putFile(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8), null);
        }
        JsonObject favorites = seed.has("favoriteTopics") ? seed.getAsJsonObject("favoriteTopics") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : favorites.entrySet()) {
            s.favoriteTopics.put(e.getKey(), new LinkedHashSet<String>(strings(e.getValue().getAsJsonArray())));
        }
        s.hotKeywords.addAll(list(seed, "hotKeywords"));
        s.companies.addAll(list(seed, "companies"));
        s.colleges.addAll(list(seed, "colleges"));
        return s;
    }

    private static File seedFile() {
        String prop = System.getProperty("server.seed");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        File f = new File("stubs/server/seed.json");
        if (!f.exists() && new File("seed.json").exists()) {
            f = new File("seed.json");
        }
        return f;
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr(o, key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<String>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    static JsonArray toArray(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Milliseconds of a time text ("yyyy-MM-dd HH:mm:ss", a date, or millis), or -1. */
    static long time(String text) {
        text = text == null ? "" : text.trim();
        if (text.isEmpty()) {
            return -1;
        }
        if (text.matches("\\d{9,}")) {
            return Long.parseLong(text);
        }
        String t = text.replace('/', '-').replace('T', ' ');
        if (t.matches("\\d{4}-\\d{1,2}-\\d{1,2}\\d.*")) {
            t = t.substring(0, 10) + " " + t.substring(10);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    static long dayStart(long millis) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(f.format(new Date(millis))).getTime();
        } catch (ParseException e) {
            return millis;
        }
    }

    /** Newest first by the given time field. */
    static void sortByTimeDesc(List<JsonObject> items, final String field) {
        items.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(str(b, field)), time(str(a, field)));
            }
        });
    }

    /** Keeps the items created at or before beginTimeStamp, when the request gives one. */
    static List<JsonObject> before(List<JsonObject> items, String field, String beginTimeStamp) {
        long limit = time(beginTimeStamp);
        if (limit < 0) {
            return items;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : items) {
            if (time(str(o, field)) <= limit + 999) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- paging ----

    /** A Spring-Data-like page of the items; page is 1-based. */
    static JsonObject page(List<? extends JsonElement> all, BackendServer.Req req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = req.integer("size", 10);
        if (size < 1) {
            size = 10;
        }
        int total = all.size();
        int totalPages = (total + size - 1) / size;
        int from = Math.min(total, (page - 1) * size);
        int to = Math.min(total, from + size);
        JsonObject p = new JsonObject();
        p.add("content", toArray(all.subList(from, to)));
        p.addProperty("first", page == 1);
        p.addProperty("last", page >= totalPages);
        p.addProperty("totalPages", totalPages);
        p.addProperty("numberOfElements", to - from);
        p.addProperty("number", page - 1);
        p.addProperty("size", size);
        p.addProperty("totalElements", total);
        return p;
    }

    // ---- files ----

    String putFile(String key, byte[] bytes, String contentType) {
        blobs.put(key, bytes);
        blobTypes.put(key, contentType == null || contentType.isEmpty() ? guessType(key) : contentType);
        return fileUrl(key);
    }

    String fileUrl(String key) {
        return baseUrl + "/files/" + key;
    }

    /** Stores a base64 image and answers its URL. */
    String putBase64(String prefix, String base64) {
        String data = base64.trim();
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new BackendServer.ApiError("000400", "The image is not valid base64");
        }
        return putFile(newId(prefix) + ".png", bytes, "image/png");
    }

    /** The image URL a request gives as base64 or as an uploaded key; null when it gives none. */
    String imageUrl(BackendServer.Req req, String base64Key, String uploadKey, String prefix) {
        if (req.str(base64Key).trim().length() > 0) {
            return putBase64(prefix, req.str(base64Key));
        }
        if (req.str(uploadKey).trim().length() > 0) {
            return fileUrl(req.str(uploadKey).trim());
        }
        return null;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".txt")) return "text/plain; charset=UTF-8";
        if (n.endsWith(".html")) return "text/html; charset=UTF-8";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    // ---- users ----

    JsonObject user(String userID) {
        JsonObject u = users.get(userID);
        if (u == null) {
            throw new BackendServer.ApiError("010104", "This user does not exist");
        }
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (str(u, "userPhone").equals(phone.trim())) {
                return u;
            }
        }
        return null;
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean areFriends(String a, String b) {
        return friends.contains(pairKey(a, b));
    }

    List<String> friendsOf(String userID) {
        List<String> out = new ArrayList<String>();
        for (String id : users.keySet()) {
            if (!id.equals(userID) && areFriends(userID, id)) {
                out.add(id);
            }
        }
        return out;
    }

    List<String> teamsOf(String userID) {
        List<String> out = new ArrayList<String>();
        for (String teamID : teams.keySet()) {
            if (roles.get(teamID).containsKey(userID)) {
                out.add(teamID);
            }
        }
        return out;
    }

    int countFollowing(String userID) {
        int n = 0;
        for (String f : follows) {
            if (f.startsWith(userID + ">")) n++;
        }
        return n;
    }

    int countFollowers(String userID) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith(">" + userID)) n++;
        }
        return n;
    }

    int countLikedBy(String userID) {
        int n = 0;
        for (Set<String> s : likes.values()) {
            if (s.contains(userID)) n++;
        }
        return n;
    }

    int countActivities(String userID) {
        int n = 0;
        for (JsonObject a : activities.values()) {
            if (str(a, "createBy").equals(userID)) n++;
        }
        return n;
    }

    /** An HttpUserModel as the viewer sees it (the secret fields only for the user himself). */
    JsonObject userView(String userID, String viewerID) {
        JsonObject u = user(userID).deepCopy();
        u.remove("password");
        u.remove("openid");
        if (!userID.equals(viewerID)) {
            u.remove("chatPassword");
        }
        List<String> mine = friendsOf(userID);
        int mutual = 0;
        if (viewerID != null && !viewerID.equals(userID)) {
            for (String f : friendsOf(viewerID)) {
                if (mine.contains(f)) mutual++;
            }
        }
        u.addProperty("mutualFriendCount", mutual);
        u.addProperty("userFriendCount", mine.size());
        u.addProperty("followCount", countFollowing(userID));
        u.addProperty("prenticeCount", countFollowers(userID));
        u.addProperty("favoritesCount", String.valueOf(countLikedBy(userID)));
        u.addProperty("userActivityCount", countActivities(userID));
        u.addProperty("follow", viewerID != null && follows.contains(viewerID + ">" + userID));
        List<String> teamIDs = teamsOf(userID);
        u.addProperty("userTeamCount", teamIDs.size());
        JsonArray t = new JsonArray();
        for (String teamID : teamIDs) {
            t.add(teamView(teamID, userID));
        }
        u.add("teams", t);
        if (viewerID != null && !viewerID.equals(userID) && users.containsKey(viewerID)) {
            u.addProperty("userDistance", distance(users.get(viewerID), u));
        }
        return u;
    }

    List<JsonObject> userViews(Collection<String> ids, String viewerID) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String id : ids) {
            if (users.containsKey(id)) {
                out.add(userView(id, viewerID));
            }
        }
        return out;
    }

    /** Metres between two users' last known positions; 0 when one is unknown. */
    static int distance(JsonObject a, JsonObject b) {
        double lat1 = a.has("lastLatitude") ? a.get("lastLatitude").getAsDouble() : 0;
        double lon1 = a.has("lastLongitude") ? a.get("lastLongitude").getAsDouble() : 0;
        double lat2 = b.has("lastLatitude") ? b.get("lastLatitude").getAsDouble() : 0;
        double lon2 = b.has("lastLongitude") ? b.get("lastLongitude").getAsDouble() : 0;
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    /** A FriendModel of the user. */
    JsonObject friendModel(String userID) {
        JsonObject u = user(userID);
        JsonObject f = new JsonObject();
        f.addProperty("userID", userID);
        f.addProperty("userName", str(u, "userName"));
        f.addProperty("userNameFrist", firstLetter(str(u, "userName")));
        f.addProperty("userPhone", str(u, "userPhone"));
        f.addProperty("userHeaderUrl", str(u, "userImgUrl"));
        f.addProperty("userImgUrl", str(u, "userImgUrl"));
        f.addProperty("imUserName", str(u, "imUserName"));
        return f;
    }

    static String firstLetter(String name) {
        return name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
    }

    // ---- teams ----

    JsonObject team(String teamID) {
        JsonObject t = teams.get(teamID);
        if (t == null) {
            throw new BackendServer.ApiError("030404", "This team does not exist");
        }
        return t;
    }

    String roleOf(String teamID, String userID) {
        LinkedHashMap<String, String> r = roles.get(teamID);
        return r == null || userID == null ? null : r.get(userID);
    }

    String leaderOf(String teamID) {
        for (Map.Entry<String, String> e : roles.get(teamID).entrySet()) {
            if (LEADER.equals(e.getValue())) {
                return e.getKey();
            }
        }
        return "";
    }

    void requireMember(String teamID, String userID) {
        team(teamID);
        if (roleOf(teamID, userID) == null) {
            throw new BackendServer.ApiError("030402", "Only members of this team can do that");
        }
    }

    void requireManager(String teamID, String userID) {
        team(teamID);
        String role = roleOf(teamID, userID);
        if (!LEADER.equals(role) && !ADMIN.equals(role)) {
            throw new BackendServer.ApiError("030403", "Only the team leader or an admin can do that");
        }
    }

    boolean signedToday(String teamID, String userID) {
        long today = dayStart(System.currentTimeMillis());
        for (JsonObject s : signs) {
            if (str(s, "teamID").equals(teamID) && str(s, "userID").equals(userID)
                    && time(str(s, "signTime")) >= today) {
                return true;
            }
        }
        return false;
    }

    /** A TeamChatModel as the viewer sees it (leader, admin, member and sign are the viewer's). */
    JsonObject teamView(String teamID, String viewerID) {
        JsonObject t = team(teamID).deepCopy();
        String role = roleOf(teamID, viewerID);
        String leader = leaderOf(teamID);
        JsonObject lu = users.get(leader);
        int notices = 0;
        for (JsonObject n : teamNotices) {
            if (str(n, "teamID").equals(teamID)) notices++;
        }
        t.addProperty("teamNameFrist", firstLetter(str(t, "teamName")));
        t.addProperty("teamMemberCount", String.valueOf(roles.get(teamID).size()));
        t.addProperty("teamNoticeCount", notices);
        t.addProperty("teamLeaderName", lu == null ? "" : str(lu, "userName"));
        t.addProperty("teamLeaderImgUrl", lu == null ? "" : str(lu, "userImgUrl"));
        t.addProperty("leader", LEADER.equals(role));
        t.addProperty("admin", ADMIN.equals(role));
        t.addProperty("member", role != null);
        t.addProperty("sign", role != null && signedToday(teamID, viewerID));
        t.addProperty("updatTime", Math.max(0, time(str(t, "updateOn"))));
        return t;
    }

    /** A team member row (ui TeamMemberModel). */
    JsonObject memberView(String userID, String role) {
        JsonObject u = user(userID);
        JsonObject m = new JsonObject();
        m.addProperty("teamMemberID", userID);
        m.addProperty("teamMemberName", str(u, "userName"));
        m.addProperty("teamMemberImgUrl", str(u, "userImgUrl"));
        m.addProperty("teamMemberPhone", str(u, "userPhone"));
        m.addProperty("teamMemberType", role);
        m.addProperty("imUserName", str(u, "imUserName"));
        return m;
    }

    void removeTeam(String teamID) {
        teams.remove(teamID);
        roles.remove(teamID);
        applications.remove(teamID);
        invitations.remove(teamID);
        teamNotices.removeIf(n -> str(n, "teamID").equals(teamID));
        teamLogs.removeIf(n -> str(n, "teamID").equals(teamID));
        signs.removeIf(n -> str(n, "teamID").equals(teamID));
        teamFiles.removeIf(n -> str(n, "teamID").equals(teamID));
    }

    // ---- job shows ----

    JsonObject activity(String actID) {
        JsonObject a = activities.get(actID);
        if (a == null) {
            throw new BackendServer.ApiError("040404", "This show does not exist");
        }
        return a;
    }

    JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject u = users.get(str(c, "commentUserID"));
        v.addProperty("commentUserName", u == null ? "" : str(u, "userName"));
        v.addProperty("commentUserImageUrl", u == null ? "" : str(u, "userImgUrl"));
        JsonObject r = users.get(str(c, "replyUserID"));
        v.addProperty("replyUserName", r == null ? "" : str(r, "userName"));
        return v;
    }

    /** An ActivityModel as the viewer sees it (like is the viewer's). */
    JsonObject activityView(String actID, String viewerID) {
        JsonObject a = activity(actID).deepCopy();
        JsonObject creator = users.get(str(a, "createBy"));
        a.addProperty("creator", creator == null ? "" : str(creator, "userName"));
        a.addProperty("actUserImageUrl", creator == null ? "" : str(creator, "userImgUrl"));
        for (JsonObject t : topics) {
            if (str(t, "topicID").equals(str(a, "topicID"))) {
                a.addProperty("topicName", str(t, "topicName"));
            }
        }
        JsonArray likers = new JsonArray();
        for (String id : likes.get(actID)) {
            JsonObject u = users.get(id);
            if (u == null) continue;
            JsonObject l = new JsonObject();
            l.addProperty("actID", actID);
            l.addProperty("userID", id);
            l.addProperty("userName", str(u, "userName"));
            l.addProperty("userImgUrl", str(u, "userImgUrl"));
            likers.add(l);
        }
        a.add("actLikeUser", likers);
        a.addProperty("actLikeCount", likers.size());
        a.addProperty("like", viewerID != null && likes.get(actID).contains(viewerID));
        JsonArray cs = new JsonArray();
        for (JsonObject c : comments.get(actID)) {
            cs.add(commentView(c));
        }
        a.add("actComments", cs);
        a.addProperty("actCommentCount", cs.size());
        if (!a.has("actTags")) {
            a.add("actTags", new JsonArray());
        }
        return a;
    }

    // ---- notices and messages to users ----

    /** Adds a notice (box "notice", system) or message (box "message") for a user. */
    JsonObject addMessage(String toUserID, String fromUserID, String noticeType, String relativeID,
                          String relativeName, String title, String content) {
        JsonObject m = new JsonObject();
        JsonObject from = fromUserID == null ? null : users.get(fromUserID);
        m.addProperty("noticeID", newId("m"));
        m.addProperty("fromUserID", fromUserID == null ? "" : fromUserID);
        m.addProperty("fromUserName", from == null ? "" : str(from, "userName"));
        m.addProperty("fromUserImageUrl", from == null ? "" : str(from, "userImgUrl"));
        m.addProperty("relativeID", relativeID);
        m.addProperty("relativeName", relativeName);
        m.addProperty("noticeTitle", title);
        m.addProperty("noticeContent", content);
        m.addProperty("noticeType", noticeType);
        m.addProperty("createOn", now());
        m.addProperty("toUserID", toUserID);
        m.addProperty("box", "001".equals(noticeType) ? "notice" : "message");
        m.addProperty("read", false);
        messages.add(m);
        return m;
    }
}
