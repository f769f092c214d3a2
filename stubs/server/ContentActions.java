/*
 * Stand-in for the app's backend, for running and testing here: the content actions (news,
 * top/recommend and search, banners, hot words, topics, companies, colleges), the user's
 * notices and messages (notice/read) and reports, answered from the in-memory Store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Action;
import server.BackendServer.ApiError;
import server.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static server.Store.str;

class ContentActions {

    static void register(Map<String, Action> a) {
        a.put("news/typeList", ContentActions::typeList);
        a.put("news/getListByType", ContentActions::newsList);
        a.put("news/getDetails", r -> news(r.store, r.str("newsID")).deepCopy());
        a.put("top/recommend", r -> top(r, true));
        a.put("top/found", r -> top(r, false));
        a.put("top/getBanner", ContentActions::getBanner);
        a.put("top/getHot", ContentActions::getHot);
        a.put("top/getUser", ContentActions::getUser);
        a.put("topic/getAll", r -> topics(r, r.userOrNull()));
        a.put("topic/setFavorites", ContentActions::setFavorites);
        a.put("company/detail", ContentActions::company);
        a.put("college/listbyparams", ContentActions::colleges);
        a.put("notice/read", ContentActions::readNotices);
        a.put("report/add", ContentActions::report);
    }

    // ---- news ----

    /** news/typeList: roleType (1 student, 2 teacher) → [NewsType]. */
    static JsonElement typeList(Req r) {
        String role = r.str("roleType").trim();
        JsonArray out = new JsonArray();
        for (JsonObject t : r.store.newsTypes) {
            boolean forRole = role.isEmpty();
            for (JsonElement e : Store.arr(t, "roleTypes")) {
                if (e.getAsString().equals(role)) forRole = true;
            }
            if (forRole) {
                JsonObject v = t.deepCopy();
                v.remove("roleTypes");
                out.add(v);
            }
        }
        return out;
    }

    static JsonObject newsRow(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.remove("newsContent");
        return v;
    }

    /** news/getListByType: newsTypeId, page, size → page of NewsModel, newest first. */
    static JsonElement newsList(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : r.store.news) {
            if (str(n, "newsTypeId").equals(r.str("newsTypeId"))) out.add(newsRow(n));
        }
        Store.sortByTimeDesc(out, "publishTime");
        return Store.page(out, r);
    }

    static JsonObject news(Store s, String newsID) {
        for (JsonObject n : s.news) {
            if (str(n, "newsID").equals(newsID)) return n;
        }
        throw new ApiError("050404", "This news item does not exist");
    }

    // ---- recommend and search ----

    /**
     * top/recommend and top/found: keyword, page, size, schoolName → {teamList, userList,
     * topicList, newsList} pages (and bannerList for recommend), each filtered by the keyword.
     */
    static JsonElement top(Req r, boolean recommend) {
        Store s = r.store;
        String viewer = r.userOrNull();
        String keyword = r.str("keyword").trim();
        String school = r.str("schoolName").trim();

        List<JsonObject> teams = new ArrayList<JsonObject>();
        for (JsonObject t : s.teams.values()) {
            String id = str(t, "teamID");
            boolean visible = !"1".equals(str(t, "teamType")) || s.roleOf(id, viewer) != null;
            String text = str(t, "teamName") + " " + str(t, "teamDescription") + " " + str(t, "teamLocation");
            if (visible && Store.contains(text, keyword)) teams.add(s.teamView(id, viewer));
        }
        List<String> sameSchool = new ArrayList<String>(), others = new ArrayList<String>();
        for (JsonObject u : s.users.values()) {
            String id = str(u, "userID");
            String userSchool = str(u, "userSchool") + str(u, "teacherSchool");
            if (id.equals(viewer) || !Store.contains(str(u, "userName") + " " + userSchool, keyword)) continue;
            (!school.isEmpty() && userSchool.equals(school) ? sameSchool : others).add(id);
        }
        sameSchool.addAll(others);
        List<JsonObject> topics = new ArrayList<JsonObject>();
        for (JsonObject t : s.topics) {
            if (Store.contains(str(t, "topicName"), keyword)) topics.add(t);
        }
        List<JsonObject> news = new ArrayList<JsonObject>();
        for (JsonObject n : s.news) {
            if (Store.contains(str(n, "newsTitle"), keyword)) news.add(newsRow(n));
        }
        Store.sortByTimeDesc(news, "publishTime");

        JsonObject o = new JsonObject();
        o.add("teamList", Store.page(teams, r));
        o.add("userList", Store.page(s.userViews(sameSchool, viewer), r));
        o.add("topicList", Store.page(topics, r));
        o.add("newsList", Store.page(news, r));
        if (recommend) {
            List<JsonObject> banners = new ArrayList<JsonObject>();
            for (JsonObject b : s.banners) {
                if (str(b, "school").isEmpty() || str(b, "school").equals(school)) banners.add(b);
            }
            o.add("bannerList", Store.page(banners, r));
        }
        return o;
    }

    /** top/getBanner → [{title, imageUrl, ...}]. */
    static JsonElement getBanner(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : r.store.banners) {
            JsonObject v = b.deepCopy();
            v.addProperty("title", str(b, "bannerTitle"));
            v.addProperty("imageUrl", str(b, "bannerImgUrl"));
            out.add(v);
        }
        return out;
    }

    static JsonElement getHot(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>(r.store.hotKeywords);
        out.sort((a, b) -> Store.num(b, "level") - Store.num(a, "level"));
        return Store.toArray(out);
    }

    /** top/getUser: the most liked users, up to ten. */
    static JsonElement getUser(Req r) {
        String viewer = r.userOrNull();
        List<String> ids = new ArrayList<String>();
        for (String id : r.store.users.keySet()) {
            if (!id.equals(viewer)) ids.add(id);
        }
        ids.sort((a, b) -> Store.num(r.store.user(b), "userLikeCount") - Store.num(r.store.user(a), "userLikeCount"));
        return Store.toArray(r.store.userViews(ids.subList(0, Math.min(10, ids.size())), viewer));
    }

    // ---- topics, companies, colleges ----

    static JsonElement topics(Req r, String userID) {
        LinkedHashSet<String> fav = userID == null ? null : r.store.favoriteTopics.get(userID);
        JsonArray favorites = new JsonArray(), others = new JsonArray();
        for (JsonObject t : r.store.topics) {
            (fav != null && fav.contains(str(t, "topicID")) ? favorites : others).add(t);
        }
        JsonObject o = new JsonObject();
        o.add("favorites", favorites);
        o.add("others", others);
        return o;
    }

    /** topic/setFavorites: topicList [TopicModel] (or ids) becomes the user's favourite topics. */
    static JsonElement setFavorites(Req r) {
        String me = r.me();
        LinkedHashSet<String> fav = new LinkedHashSet<String>();
        for (JsonElement e : r.arr("topicList")) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "topicID") : e.getAsString();
            boolean known = false;
            for (JsonObject t : r.store.topics) {
                if (str(t, "topicID").equals(id)) known = true;
            }
            if (!known) throw new ApiError("050414", "Unknown topic: " + id);
            fav.add(id);
        }
        r.store.favoriteTopics.put(me, fav);
        return topics(r, me);
    }

    static JsonElement company(Req r) {
        for (JsonObject c : r.store.companies) {
            if (str(c, "companyID").equals(r.str("companyID"))) return c;
        }
        throw new ApiError("050424", "This company does not exist");
    }

    /** college/listbyparams: provinceId, cityId ("0" or empty = the whole province). */
    static JsonElement colleges(Req r) {
        String city = r.str("cityId").trim();
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.colleges) {
            if (str(c, "provinceId").equals(r.str("provinceId").trim())
                    && (city.isEmpty() || city.equals("0") || str(c, "cityId").equals(city))) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- notices, reports ----

    /** notice/read: the user's unread notices and messages, newest first; they are then read. */
    static JsonElement readNotices(Req r) {
        String me = r.me();
        List<JsonObject> unread = new ArrayList<JsonObject>();
        for (JsonObject m : r.store.messages) {
            if (str(m, "toUserID").equals(me) && !m.get("read").getAsBoolean()) unread.add(m);
        }
        Store.sortByTimeDesc(unread, "createOn");
        JsonArray notice = new JsonArray(), message = new JsonArray();
        for (JsonObject m : unread) {
            m.addProperty("read", true);
            JsonObject v = m.deepCopy();
            v.remove("toUserID");
            v.remove("box");
            v.remove("read");
            ("notice".equals(str(m, "box")) ? notice : message).add(v);
        }
        JsonObject o = new JsonObject();
        o.add("notice", notice);
        o.add("message", message);
        return o;
    }

    /** report/add: itemID, itemType, description. */
    static JsonElement report(Req r) {
        if (r.str("itemID").trim().isEmpty()) {
            throw new ApiError("060101", "Nothing to report");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("reportID", r.store.newId("rep"));
        rep.addProperty("itemID", r.str("itemID"));
        rep.addProperty("itemType", r.str("itemType"));
        rep.addProperty("description", r.str("description"));
        rep.addProperty("userID", r.userOrNull() == null ? "" : r.userOrNull());
        rep.addProperty("createOn", Store.now());
        r.store.reports.add(rep);
        r.memo = "Thank you, your report was received";
        return rep;
    }
}
