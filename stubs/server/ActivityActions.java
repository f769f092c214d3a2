/*
 * Stand-in for the app's backend, for running and testing here: the job show actions
 * (activity/*: post, delete, the feeds, details, like and comment), answered from the
 * in-memory Store.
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
import java.util.function.Predicate;

import static server.Store.str;

class ActivityActions {

    static void register(Map<String, Action> a) {
        a.put("activity/add", ActivityActions::add);
        a.put("activity/delete", ActivityActions::delete);
        a.put("activity/getAll", r -> feed(r, act -> true));
        a.put("activity/getByUser", r -> {
            String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
            return feed(r, act -> str(act, "createBy").equals(id));
        });
        a.put("activity/getByFollow", r -> {
            String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
            return feed(r, act -> r.store.follows.contains(id + ">" + str(act, "createBy")));
        });
        a.put("activity/getByFriend", r -> {
            String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
            List<String> friends = r.store.friendsOf(id);
            return feed(r, act -> friends.contains(str(act, "createBy")));
        });
        a.put("activity/getByTeam", r -> {
            String teamID = r.str("teamID");
            r.store.team(teamID);
            return feed(r, act -> str(act, "teamID").equals(teamID)
                    || r.store.roleOf(teamID, str(act, "createBy")) != null);
        });
        a.put("activity/getByTopic", r -> feed(r, act -> str(act, "topicID").equals(r.str("topicID"))));
        a.put("activity/getByTag", r -> feed(r, act -> hasTag(act, r.str("tag").trim())));
        a.put("activity/getDetails", r -> r.store.activityView(r.str("actID"), r.userOrNull()));
        a.put("activity/like", ActivityActions::like);
        a.put("activity/sendComment", ActivityActions::sendComment);
    }

    static boolean hasTag(JsonObject act, String tag) {
        for (JsonElement t : Store.arr(act, "actTags")) {
            if (str(t.getAsJsonObject(), "title").equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    /** A feed page of the shows that pass the filter, newest first, up to beginTimeStamp. */
    static JsonElement feed(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject act : r.store.activities.values()) {
            if (filter.test(act)) found.add(act);
        }
        found = Store.before(found, "createOn", r.str("beginTimeStamp"));
        Store.sortByTimeDesc(found, "createOn");
        String viewer = r.userOrNull();
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject act : found) {
            views.add(r.store.activityView(str(act, "actID"), viewer));
        }
        return Store.page(views, r);
    }

    /**
     * activity/add: actImgBase64 or ActImgKey, actDescription, actTags [{title,x,y,direction}],
     * privacy, priceInfo, topicID (and teamID when given).
     */
    static JsonElement add(Req r) {
        String me = r.me();
        Store s = r.store;
        String img = s.imageUrl(r, "actImgBase64", r.has("ActImgKey") ? "ActImgKey" : "actImgKey", "show_");
        if (img == null && r.str("actDescription").trim().isEmpty()) {
            throw new ApiError("040101", "Please add a photo or a description");
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : r.arr("actTags")) {
            JsonObject tag = new JsonObject();
            if (e.isJsonObject()) {
                JsonObject in = e.getAsJsonObject();
                tag.addProperty("title", str(in, "title"));
                tag.addProperty("x", in.has("x") ? in.get("x").getAsFloat() : 0.5f);
                tag.addProperty("y", in.has("y") ? in.get("y").getAsFloat() : 0.5f);
                tag.addProperty("direction", Store.num(in, "direction"));
            } else {
                tag.addProperty("title", e.getAsString());
                tag.addProperty("x", 0.5f);
                tag.addProperty("y", 0.5f);
                tag.addProperty("direction", 0);
            }
            tags.add(tag);
        }
        String id = s.newId("act");
        JsonObject act = new JsonObject();
        act.addProperty("actID", id);
        act.addProperty("createBy", me);
        act.addProperty("actDescription", r.str("actDescription"));
        act.addProperty("actImageUrl", img == null ? "" : img);
        act.addProperty("actType", r.str("actType").isEmpty() ? "0" : r.str("actType"));
        act.addProperty("privacy", r.str("privacy"));
        act.addProperty("priceInfo", r.str("priceInfo"));
        act.addProperty("topicID", r.str("topicID"));
        act.addProperty("teamID", r.str("teamID"));
        act.addProperty("createOn", Store.now());
        act.add("actTags", tags);
        s.activities.put(id, act);
        s.likes.put(id, new LinkedHashSet<String>());
        s.comments.put(id, new ArrayList<JsonObject>());
        return s.activityView(id, me);
    }

    static JsonElement delete(Req r) {
        String me = r.me();
        String id = r.str("actID");
        if (!str(r.store.activity(id), "createBy").equals(me)) {
            throw new ApiError("040403", "You can only delete your own shows");
        }
        r.store.activities.remove(id);
        r.store.likes.remove(id);
        r.store.comments.remove(id);
        r.memo = "Show deleted";
        return null;
    }

    /** activity/like: actID; toggles the user's like → {actID, like, actLikeCount}. */
    static JsonElement like(Req r) {
        String me = r.me();
        Store s = r.store;
        String id = r.str("actID");
        JsonObject act = s.activity(id);
        LinkedHashSet<String> likers = s.likes.get(id);
        boolean liked = !likers.remove(me);
        if (liked) {
            likers.add(me);
            String creator = str(act, "createBy");
            if (!creator.equals(me)) {
                String myName = str(s.user(me), "userName");
                s.addMessage(creator, me, "402", id, str(act, "actDescription"), "New like",
                        myName + " likes your show");
            }
        }
        r.memo = liked ? "Liked" : "Like removed";
        JsonObject o = new JsonObject();
        o.addProperty("actID", id);
        o.addProperty("like", liked);
        o.addProperty("actLikeCount", likers.size());
        return o;
    }

    /** activity/sendComment: actID, actComment, commentID (the comment replied to, optional). */
    static JsonElement sendComment(Req r) {
        String me = r.me();
        Store s = r.store;
        String id = r.str("actID");
        JsonObject act = s.activity(id);
        if (r.str("actComment").trim().isEmpty()) {
            throw new ApiError("040201", "Please write a comment");
        }
        String replyUser = "";
        String replyTo = r.str("commentID").trim();
        if (!replyTo.isEmpty()) {
            for (JsonObject c : s.comments.get(id)) {
                if (str(c, "commentID").equals(replyTo)) replyUser = str(c, "commentUserID");
            }
            if (replyUser.isEmpty()) {
                throw new ApiError("040204", "The comment you reply to does not exist");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentID", s.newId("c"));
        c.addProperty("actID", id);
        c.addProperty("commentUserID", me);
        c.addProperty("commentContent", r.str("actComment"));
        c.addProperty("replyCommentID", replyTo);
        c.addProperty("replyUserID", replyUser);
        c.addProperty("createOn", Store.now());
        s.comments.get(id).add(c);
        String myName = str(s.user(me), "userName");
        String creator = str(act, "createBy");
        if (!creator.equals(me)) {
            s.addMessage(creator, me, "403", id, str(act, "actDescription"), "New comment",
                    myName + ": " + r.str("actComment"));
        }
        if (!replyUser.isEmpty() && !replyUser.equals(me) && !replyUser.equals(creator)) {
            s.addMessage(replyUser, me, "403", id, str(act, "actDescription"), "New reply",
                    myName + ": " + r.str("actComment"));
        }
        return s.commentView(c);
    }
}
