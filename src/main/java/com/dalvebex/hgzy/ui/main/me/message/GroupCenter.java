/*
 * Keeps an in-memory map from team group ID to TeamChatModel, built from the team table. The
 * message list and the chat screen read team names and logos from it. init replaces the map whole
 * rather than editing it. addGroupMember stores the sender of a group message in the team member
 * table, replacing any earlier row for that sender in that group.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import android.content.Context;
import android.text.TextUtils;

import com.dalvebex.hgzy.db.DatabaseHelper;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamMemberModel;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sm.lib.chat.IMessage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组中心：群组ID → 团队（来自团队表），并记录群消息的发送者为群成员
 */
public class GroupCenter {

	/**
	 * Created lazily on first use. Until init runs, the map is empty, so every lookup returns null
	 * and callers fall back to the raw group ID or the default image.
	 */
	private static GroupCenter groupCenter;
	private Map<String, TeamChatModel> groupModels = new HashMap<>();

	public static GroupCenter getInstance() {
		if (groupCenter == null) {
			groupCenter = new GroupCenter();
		}
		return groupCenter;
	}

	private GroupCenter() {}

	/**
	 * 应用启动时加载群组列表
	 */
	public void initGroupList(Context context) {
		init(context);
	}

	/**
	 * 重新读取团队表（加入、退出、解散团队后，团队列表刷新后）
	 */
	public void init(Context context) {
		// The new map is filled locally and swapped in at the end, so getGroupModels never returns
		// a half-filled map.
		Map<String, TeamChatModel> models = new HashMap<>();
		List<TeamChatModel> teams = TableFactory.getInstance().getTeamChatTable(context).queryByAll();
		if (teams != null) {
			for (TeamChatModel team : teams) {
				// Teams without a group ID are skipped. If two teams share a group ID, the later
				// one in the query result replaces the earlier.
				if (!TextUtils.isEmpty(team.getTeamGroupID())) {
					models.put(team.getTeamGroupID(), team);
				}
			}
		}
		groupModels = models;
	}

	/**
	 * Keyed by the team's group ID, which is a group message's recipient.
	 */
	public Map<String, TeamChatModel> getGroupModels() {
		return groupModels;
	}

	/**
	 * 添加群成员：a group message's sender (IM name, userName and header attributes) is stored, or
	 * refreshed, as a member of the group. Other messages are ignored.
	 */
	public void addGroupMember(BaseActivity activity, IMessage message) {
		if (activity == null || message.getChatType() != IMessage.SMChatType.CHATTYPE_GROUP) {
			return;
		}
		DatabaseHelper helper = new DatabaseHelper(activity);
		try {
			Dao<TeamMemberModel, Object> dao = helper.getDao(TeamMemberModel.class);
			DeleteBuilder<TeamMemberModel, Object> deleteBuilder = dao.deleteBuilder();
			// Deleting first leaves at most one row per group ID and sender. For example, three
			// messages from the same sender to one group end as a single member row with the
			// latest name and header.
			deleteBuilder.where().eq("groupId", message.getTo()).and().eq("teamMemberPhone", message.getFrom());
			deleteBuilder.delete();
			TeamMemberModel member = new TeamMemberModel();
			member.setGroupId(message.getTo());
			member.setTeamMemberPhone(message.getFrom());
			// Missing userName or header attributes are stored as "".
			member.setTeamMemberName(message.getStringAttribute("userName", ""));
			member.setTeamMemberHeader(message.getStringAttribute("header", ""));
			dao.create(member);
		} catch (SQLException e) {
			// On an SQL error the member is not stored, and the helper is still closed by the
			// finally block.
			e.printStackTrace();
		} finally {
			helper.close();
		}
	}
}
