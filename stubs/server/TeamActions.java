/*
 * Stand-in for the app's backend, for running and testing here: the team actions (teams and
 * their members, invitations, applications, sign-ins, notices, practice logs and files),
 * answered from the in-memory Store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Action;
import server.BackendServer.ApiError;
import server.BackendServer.FilePart;
import server.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static server.Store.ADMIN;
import static server.Store.LEADER;
import static server.Store.MEMBER;
import static server.Store.str;

class TeamActions {

    /** teamApplyType values: anyone joins at once, the leader approves, nobody joins. */
    static final String APPLY_DEFAULT = "0";
    static final String APPLY_VERIFICATION = "1";
    static final String APPLY_NOT_ALLOWED = "2";

    static void register(Map<String, Action> a) {
        a.put("team/getByUser", TeamActions::getByUser);
        a.put("team/getDetails", r -> r.store.teamView(r.str("teamID"), r.userOrNull()));
        a.put("team/update", TeamActions::update);
        a.put("team/getMembers", r -> members(r.store, r.str("teamID")));
        a.put("team/updateMembers", TeamActions::updateMembers);
        a.put("user/invite", TeamActions::invite);
        a.put("team/apply", TeamActions::apply);
        a.put("team/allow", TeamActions::allow);
        a.put("team/applylist", TeamActions::applyList);
        a.put("team/dissolve", TeamActions::dissolve);
        a.put("team/sign", TeamActions::sign);
        a.put("team/getSignList", TeamActions::getSignList);
        a.put("team/getUserSign", TeamActions::getUserSign);
        a.put("team/getNotice", TeamActions::getNotice);
        a.put("team/saveNotice", TeamActions::saveNotice);
        a.put("team/saveGroupNotice", TeamActions::saveGroupNotice);
        a.put("team/delNotice", TeamActions::delNotice);
        a.put("team/getPracticeLog", TeamActions::getPracticeLog);
        a.put("team/addPracticeLog", TeamActions::addPracticeLog);
        a.put("team/updatePracticeLog", TeamActions::updatePracticeLog);
        a.put("team/delPracticeLog", r -> deleteLog(r, findLog(r.store, r.str("logUUID"))));
        a.put("team/upload", TeamActions::upload);
        a.put("team/getFileList", TeamActions::getFileList);
    }

    // ---- teams ----

    /** team/getByUser: userID (empty = oneself) → {teamCreate, teamAdmin, teamJoin}. */
    static JsonElement getByUser(Req r) {
        String viewer = r.userOrNull();
        String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
        r.store.user(id);
        JsonArray create = new JsonArray(), admin = new JsonArray(), join = new JsonArray();
        for (String teamID : r.store.teamsOf(id)) {
            JsonObject view = r.store.teamView(teamID, viewer == null ? id : viewer);
            String role = r.store.roleOf(teamID, id);
            (LEADER.equals(role) ? create : ADMIN.equals(role) ? admin : join).add(view);
        }
        JsonObject o = new JsonObject();
        o.add("teamCreate", create);
        o.add("teamAdmin", admin);
        o.add("teamJoin", join);
        return o;
    }

    /** team/update: an empty teamID creates a team led by the user; otherwise a manager edits it. */
    static JsonElement update(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID").trim();
        boolean editing = !teamID.isEmpty();
        JsonObject t;
        if (!editing) {
            if (r.str("teamName").trim().isEmpty()) {
                throw new ApiError("030101", "Please enter a team name");
            }
            teamID = s.newId("t");
            t = new JsonObject();
            t.addProperty("teamID", teamID);
            t.addProperty("teamGroupID", "group_" + teamID);
            t.addProperty("teamLogoUrl", "");
            t.addProperty("teamType", "0");
            t.addProperty("teamApplyType", APPLY_DEFAULT);
            t.addProperty("isCertified", false);
            t.addProperty("createOn", Store.now());
            t.addProperty("latitude", 0f);
            t.addProperty("longitude", 0f);
            LinkedHashMap<String, String> roles = new LinkedHashMap<String, String>();
            roles.put(me, LEADER);
            s.roles.put(teamID, roles);
            s.applications.put(teamID, new LinkedHashSet<String>());
            s.invitations.put(teamID, new LinkedHashSet<String>());
            s.teams.put(teamID, t);
        } else {
            t = s.team(teamID);
            s.requireManager(teamID, me);
            if (r.has("teamName") && r.str("teamName").trim().isEmpty()) {
                throw new ApiError("030101", "Please enter a team name");
            }
        }
        for (String f : new String[]{"teamName", "teamDescription", "teamNotice", "teamLocation", "teamType",
                "teamApplyType"}) {
            // The manager screen has no location row and sends it empty: an edit keeps the stored one.
            if (r.has(f) && !("teamLocation".equals(f) && r.str(f).trim().isEmpty() && editing)) {
                t.addProperty(f, r.str(f));
            }
        }
        if (r.has("latitude")) t.addProperty("latitude", (float) r.dbl("latitude", 0));
        if (r.has("longitude")) t.addProperty("longitude", (float) r.dbl("longitude", 0));
        String logo = s.imageUrl(r, "teamImgBase64", "teamImgKey", "team_");
        if (logo != null) {
            t.addProperty("teamLogoUrl", logo);
        }
        t.addProperty("updateOn", Store.now());
        return s.teamView(teamID, me);
    }

    /** team/getMembers → {teamLeader, teamAdmins, teamMembers}. */
    static JsonElement members(Store s, String teamID) {
        s.team(teamID);
        JsonObject o = new JsonObject();
        JsonArray admins = new JsonArray(), members = new JsonArray();
        for (Map.Entry<String, String> e : s.roles.get(teamID).entrySet()) {
            if (!s.users.containsKey(e.getKey())) continue;
            JsonObject m = s.memberView(e.getKey(), e.getValue());
            if (LEADER.equals(e.getValue())) o.add("teamLeader", m);
            else if (ADMIN.equals(e.getValue())) admins.add(m);
            else members.add(m);
        }
        o.add("teamAdmins", admins);
        o.add("teamMembers", members);
        return o;
    }

    /** A postionType value: 1 or Leader, 2 or Admin, 3 or Member, 4 or Delete (answers null). */
    static String position(String value) {
        switch (value.trim().toLowerCase()) {
            case "1": case "leader": return LEADER;
            case "2": case "admin": return ADMIN;
            case "3": case "member": case "normal": return MEMBER;
            case "4": case "delete": return null;
            default: throw new ApiError("030400", "Unknown position type: " + value);
        }
    }

    /** team/updateMembers: teamID, teamMembers [{userID, postionType}]; leaving, removing, roles. */
    static JsonElement updateMembers(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        JsonObject team = s.team(teamID);
        String teamName = str(team, "teamName");
        LinkedHashMap<String, String> roles = s.roles.get(teamID);
        String myRole = s.roleOf(teamID, me);
        if (myRole == null) {
            throw new ApiError("030402", "Only members of this team can do that");
        }
        for (JsonElement e : r.arr("teamMembers")) {
            JsonObject m = e.getAsJsonObject();
            String id = str(m, "userID");
            s.user(id);
            String target = position(str(m, "postionType"));
            String current = roles.get(id);
            if (target != null && target.equals(current)) {
                continue;
            }
            if (target == null) {
                if (current == null) continue;
                if (id.equals(me)) {
                    if (LEADER.equals(myRole)) {
                        throw new ApiError("030405", "The leader cannot leave the team; hand it over or dissolve it");
                    }
                    roles.remove(id);
                    s.addMessage(s.leaderOf(teamID), me, "504", teamID, teamName, "Member left",
                            str(s.user(me), "userName") + " left " + teamName);
                    continue;
                }
                boolean allowed = LEADER.equals(myRole) || (ADMIN.equals(myRole) && MEMBER.equals(current));
                if (!allowed) {
                    throw new ApiError("030403", "You cannot remove this member");
                }
                roles.remove(id);
                s.addMessage(id, me, "505", teamID, teamName, "Removed from team",
                        "You were removed from " + teamName);
            } else if (LEADER.equals(target)) {
                if (!LEADER.equals(myRole)) throw new ApiError("030403", "Only the team leader can hand over the team");
                if (current == null) throw new ApiError("030407", "The new leader must be a member of the team");
                roles.put(me, ADMIN);
                roles.put(id, LEADER);
                myRole = ADMIN;
            } else if (ADMIN.equals(target) || current != null) {
                if (!LEADER.equals(myRole)) throw new ApiError("030403", "Only the team leader can change roles");
                if (current == null) throw new ApiError("030407", "Only members of the team can become admins");
                if (LEADER.equals(current)) throw new ApiError("030405", "Hand the team over before changing the leader's role");
                roles.put(id, target);
            } else {
                s.requireManager(teamID, me);
                roles.put(id, MEMBER);
                s.addMessage(id, me, "501", teamID, teamName, "Added to team", "You were added to " + teamName);
            }
        }
        return members(s, teamID);
    }

    /** user/invite: teamID, phoneList. Registered users get a 502 invitation; the rest are noted. */
    static JsonElement invite(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID").trim();
        String myName = str(s.user(me), "userName");
        if (!teamID.isEmpty()) {
            s.requireMember(teamID, me);
        }
        int invited = 0;
        for (String phone : r.csv("phoneList")) {
            JsonObject u = s.userByPhone(phone);
            if (!teamID.isEmpty() && u != null) {
                String id = str(u, "userID");
                if (s.roleOf(teamID, id) != null) continue;
                String teamName = str(s.team(teamID), "teamName");
                s.invitations.get(teamID).add(id);
                s.addMessage(id, me, "502", teamID, teamName, "Team invitation",
                        myName + " invites you to join " + teamName);
            } else {
                JsonObject inv = new JsonObject();
                inv.addProperty("from", me);
                inv.addProperty("phone", phone);
                inv.addProperty("teamID", teamID);
                inv.addProperty("createOn", Store.now());
                s.appInvites.add(inv);
            }
            invited++;
        }
        r.memo = invited + " invitation(s) sent";
        return null;
    }

    /** team/apply: joins at once (invited, or an open team) or asks the managers (503). */
    static JsonElement apply(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        JsonObject t = s.team(teamID);
        String name = str(t, "teamName");
        String myName = str(s.user(me), "userName");
        if (s.roleOf(teamID, me) != null) {
            throw new ApiError("030409", "You are already a member of " + name);
        }
        String type = str(t, "teamApplyType");
        if (s.invitations.get(teamID).remove(me) || !(APPLY_VERIFICATION.equals(type) || APPLY_NOT_ALLOWED.equals(type))) {
            s.roles.get(teamID).put(me, MEMBER);
            s.applications.get(teamID).remove(me);
            s.addMessage(s.leaderOf(teamID), me, "501", teamID, name, "New member", myName + " joined " + name);
            r.memo = "You joined " + name;
        } else if (APPLY_VERIFICATION.equals(type)) {
            if (s.applications.get(teamID).add(me)) {
                for (Map.Entry<String, String> e : s.roles.get(teamID).entrySet()) {
                    if (!MEMBER.equals(e.getValue())) {
                        s.addMessage(e.getKey(), me, "503", teamID, name, "Application to join",
                                myName + " asks to join " + name);
                    }
                }
            }
            r.memo = "Your application to join " + name + " was sent";
        } else {
            throw new ApiError("030411", name + " does not accept new members");
        }
        return null;
    }

    /** team/allow: teamID, userID; a manager accepts an application (507 to the applicant). */
    static JsonElement allow(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        String id = r.str("userID");
        s.requireManager(teamID, me);
        String name = str(s.team(teamID), "teamName");
        if (s.roleOf(teamID, id) != null) {
            s.applications.get(teamID).remove(id);
            throw new ApiError("030409", str(s.user(id), "userName") + " is already a member of " + name);
        }
        if (!s.applications.get(teamID).remove(id)) {
            throw new ApiError("030412", "This user has not asked to join " + name);
        }
        s.roles.get(teamID).put(id, MEMBER);
        s.addMessage(id, me, "507", teamID, name, "Application accepted", "You are now a member of " + name);
        r.memo = str(s.user(id), "userName") + " joined " + name;
        return null;
    }

    static JsonElement applyList(Req r) {
        String teamID = r.str("teamID");
        r.store.requireManager(teamID, r.me());
        return Store.toArray(r.store.userViews(r.store.applications.get(teamID), r.me()));
    }

    static JsonElement dissolve(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        String name = str(s.team(teamID), "teamName");
        if (!LEADER.equals(s.roleOf(teamID, me))) {
            throw new ApiError("030406", "Only the team leader can dissolve the team");
        }
        for (String id : s.roles.get(teamID).keySet()) {
            if (!id.equals(me)) {
                s.addMessage(id, me, "506", teamID, name, "Team dissolved", name + " was dissolved");
            }
        }
        s.removeTeam(teamID);
        r.memo = name + " was dissolved";
        return null;
    }

    // ---- sign-in ----

    private static String timeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JsonObject signView(Store s, JsonObject sign) {
        JsonObject v = sign.deepCopy();
        JsonObject u = s.users.get(str(sign, "userID"));
        if (u != null) {
            v.addProperty("userName", str(u, "userName"));
            v.addProperty("userImgUrl", str(u, "userImgUrl"));
        }
        return v;
    }

    /** team/sign: teamID, signTimeStamp, longitude, latitude, signLocation. */
    static JsonElement sign(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, me);
        long t = Store.time(r.str("signTimeStamp"));
        JsonObject sign = new JsonObject();
        sign.addProperty("signID", s.newId("s"));
        sign.addProperty("teamID", teamID);
        sign.addProperty("userID", me);
        sign.addProperty("signTime", timeText(t < 0 ? System.currentTimeMillis() : t));
        sign.addProperty("signLocation", r.str("signLocation"));
        sign.addProperty("longitude", r.str("longitude"));
        sign.addProperty("latitude", r.str("latitude"));
        s.signs.add(sign);
        return signView(s, sign);
    }

    /** team/getSignList: teamID, userIDs, signTimeStamp..endTimeStamp; paged, newest first. */
    static JsonElement getSignList(Req r) {
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, r.me());
        List<String> userIDs = r.csv("userIDs");
        long from = Store.time(r.str("signTimeStamp"));
        long to = Store.time(r.str("endTimeStamp"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject sign : s.signs) {
            long t = Store.time(str(sign, "signTime"));
            if (str(sign, "teamID").equals(teamID)
                    && (userIDs.isEmpty() || userIDs.contains(str(sign, "userID")))
                    && (from < 0 || t >= from) && (to < 0 || t <= to + 999)) {
                out.add(signView(s, sign));
            }
        }
        Store.sortByTimeDesc(out, "signTime");
        return Store.page(out, r);
    }

    /** team/getUserSign: teamID, userID, signTimeStamp → that member's sign-ins up to then. */
    static JsonElement getUserSign(Req r) {
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, r.me());
        String id = r.str("userID").isEmpty() ? r.me() : r.str("userID");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject sign : s.signs) {
            if (str(sign, "teamID").equals(teamID) && str(sign, "userID").equals(id)) {
                out.add(signView(s, sign));
            }
        }
        out = Store.before(out, "signTime", r.str("signTimeStamp"));
        Store.sortByTimeDesc(out, "signTime");
        return Store.toArray(out);
    }

    // ---- notices ----

    static JsonElement getNotice(Req r) {
        String teamID = r.str("teamID");
        r.store.team(teamID);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : r.store.teamNotices) {
            if (str(n, "teamID").equals(teamID)) out.add(n);
        }
        out = Store.before(out, "publishTime", r.str("beginTimeStamp"));
        Store.sortByTimeDesc(out, "publishTime");
        return Store.page(out, r);
    }

    private static JsonObject newNotice(Req r, String me, String teamID, String publisher) {
        JsonObject n = new JsonObject();
        n.addProperty("noticeID", r.store.newId("tn"));
        n.addProperty("teamID", teamID);
        n.addProperty("noticeTitle", r.str("noticeTitle"));
        n.addProperty("noticeContent", r.str("noticeContent"));
        n.addProperty("publisher", publisher.isEmpty() ? str(r.store.user(me), "userName") : publisher);
        n.addProperty("publisherID", me);
        n.addProperty("publishTime", Store.now());
        r.store.teamNotices.add(n);
        return n;
    }

    private static void requireTitle(Req r) {
        if (r.str("noticeTitle").trim().isEmpty()) {
            throw new ApiError("030420", "Please enter a title for the notice");
        }
    }

    /** team/saveNotice: teamUUID, noticeTitle, noticeContent, Publisher. */
    static JsonElement saveNotice(Req r) {
        String me = r.me();
        String teamID = r.str("teamUUID");
        r.store.requireManager(teamID, me);
        requireTitle(r);
        return newNotice(r, me, teamID, r.has("Publisher") ? r.str("Publisher") : r.str("publisher"));
    }

    /** team/saveGroupNotice: teamUUIDs "id1,id2"; answers the last team's notice (the app puts its current team last). */
    static JsonElement saveGroupNotice(Req r) {
        String me = r.me();
        List<String> teamIDs = r.csv("teamUUIDs");
        if (teamIDs.isEmpty()) {
            throw new ApiError("030421", "Please choose at least one team");
        }
        for (String teamID : teamIDs) {
            r.store.requireManager(teamID, me);
        }
        requireTitle(r);
        JsonObject last = null;
        for (String teamID : teamIDs) {
            last = newNotice(r, me, teamID, r.str("publisher"));
        }
        return last;
    }

    static JsonElement delNotice(Req r) {
        String me = r.me();
        for (JsonObject n : r.store.teamNotices) {
            if (str(n, "noticeID").equals(r.str("id"))) {
                r.store.requireManager(str(n, "teamID"), me);
                r.store.teamNotices.remove(n);
                return null;
            }
        }
        throw new ApiError("030424", "This notice does not exist");
    }

    // ---- practice logs ----

    private static JsonObject logView(Store s, JsonObject log) {
        JsonObject v = log.deepCopy();
        JsonObject u = s.users.get(str(log, "userID"));
        if (u != null) {
            v.addProperty("userName", str(u, "userName"));
            v.addProperty("userImgUrl", str(u, "userImgUrl"));
        }
        return v;
    }

    /** team/getPracticeLog: teamID, userIDs, logType (list), logBeginTime..logEndTime, beginTimeStamp; paged. */
    static JsonElement getPracticeLog(Req r) {
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, r.me());
        List<String> userIDs = r.csv("userIDs");
        List<String> types = r.csv("logType");
        long from = Store.time(r.str("logBeginTime"));
        long to = Store.time(r.str("logEndTime"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject log : s.teamLogs) {
            long t = Store.time(str(log, "logBeginTime"));
            if (str(log, "teamID").equals(teamID)
                    && (userIDs.isEmpty() || userIDs.contains(str(log, "userID")))
                    && (types.isEmpty() || types.contains(str(log, "logType")))
                    && (from < 0 || t >= from) && (to < 0 || t <= to + 999)) {
                out.add(logView(s, log));
            }
        }
        out = Store.before(out, "createOn", r.str("beginTimeStamp"));
        Store.sortByTimeDesc(out, "createOn");
        return Store.page(out, r);
    }

    /** team/addPracticeLog: teamID, logTitle, logContent, logBeginTime, logEndTime, logType. */
    static JsonElement addPracticeLog(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, me);
        if (r.str("logTitle").trim().isEmpty()) {
            throw new ApiError("030430", "Please enter a title for the log");
        }
        JsonObject log = new JsonObject();
        log.addProperty("logUUID", s.newId("log"));
        log.addProperty("teamID", teamID);
        log.addProperty("userID", me);
        log.addProperty("logTitle", r.str("logTitle"));
        log.addProperty("logContent", r.str("logContent"));
        log.addProperty("logBeginTime", logTime(r.str("logBeginTime"), false));
        log.addProperty("logEndTime", logTime(r.str("logEndTime"), true));
        log.addProperty("logType", r.integer("logType", 0));
        log.addProperty("createOn", Store.now());
        s.teamLogs.add(log);
        return logView(s, log);
    }

    /**
     * A log's begin or end as a stored time "yyyy-MM-dd HH:mm:ss": a day ("yyyy-MM-dd") or a month
     * ("yyyy-MM", as the month picker gives it) becomes its first or last second; other text stays.
     */
    static String logTime(String text, boolean end) {
        String t = text.trim();
        boolean month = t.matches("\\d{4}-\\d{1,2}");
        long first = month ? Store.time(t + "-01") : Store.time(t);
        if (first < 0 || !(month || t.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))) {
            return text;
        }
        if (!end) {
            return timeText(first);
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(first);
        c.add(month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        return timeText(c.getTimeInMillis() - 1000);
    }

    private static JsonObject findLog(Store s, String logUUID) {
        for (JsonObject log : s.teamLogs) {
            if (str(log, "logUUID").equals(logUUID)) {
                return log;
            }
        }
        throw new ApiError("030434", "This log does not exist");
    }

    private static void requireAuthorOrManager(Req r, JsonObject log) {
        String me = r.me();
        if (!str(log, "userID").equals(me)) {
            r.store.requireManager(str(log, "teamID"), me);
        }
    }

    /** team/updatePracticeLog: logUUID, logTitle, logContent. With neither title nor content it deletes the log. */
    static JsonElement updatePracticeLog(Req r) {
        JsonObject log = findLog(r.store, r.str("logUUID"));
        if (!r.has("logTitle") && !r.has("logContent")) {
            return deleteLog(r, log);
        }
        requireAuthorOrManager(r, log);
        if (r.has("logTitle")) {
            if (r.str("logTitle").trim().isEmpty()) {
                throw new ApiError("030430", "Please enter a title for the log");
            }
            log.addProperty("logTitle", r.str("logTitle"));
        }
        if (r.has("logContent")) log.addProperty("logContent", r.str("logContent"));
        return logView(r.store, log);
    }

    static JsonElement deleteLog(Req r, JsonObject log) {
        requireAuthorOrManager(r, log);
        r.store.teamLogs.remove(log);
        r.memo = "Log deleted";
        return logView(r.store, log);
    }

    // ---- files ----

    /** team/upload (multipart): teamID, file part "file" → TeamFileModel. */
    static JsonElement upload(Req r) {
        String me = r.me();
        Store s = r.store;
        String teamID = r.str("teamID");
        s.requireMember(teamID, me);
        FilePart part = r.files.get("file");
        if (part == null) {
            throw new ApiError("030440", "No file was sent");
        }
        String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        String fileID = s.newId("file");
        JsonObject f = new JsonObject();
        f.addProperty("fileID", fileID);
        f.addProperty("teamID", teamID);
        f.addProperty("filePath", s.putFile(fileID + "_" + name, part.bytes, part.contentType));
        int dot = name.lastIndexOf('.');
        f.addProperty("fileType", dot < 0 ? "" : name.substring(dot + 1).toLowerCase());
        f.addProperty("fileName", name);
        f.addProperty("fileSize", part.bytes.length);
        f.addProperty("fileSource", str(s.user(me), "userName"));
        f.addProperty("fileTime", Store.now());
        s.teamFiles.add(f);
        return f;
    }

    static JsonElement getFileList(Req r) {
        String teamID = r.str("teamID");
        r.store.requireMember(teamID, r.me());
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : r.store.teamFiles) {
            if (str(f, "teamID").equals(teamID)) out.add(f);
        }
        out = Store.before(out, "fileTime", r.str("beginTimeStamp"));
        Store.sortByTimeDesc(out, "fileTime");
        return Store.page(out, r);
    }
}
