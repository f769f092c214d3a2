/*
 * Converts a getByUser reply into the rows of the user's team screen and, as a side effect,
 * replaces the locally stored team chat table. The constructor walks the created, administered and
 * joined lists in that order. For each non-empty list it emits a text header row and one image row
 * per team, and it sets each TeamChatModel's role flags. All flagged models are then bulk-inserted
 * and GroupCenter is initialised; getDisplayData and getCreateCount expose the results.
 */
package com.dalvebex.hgzy.network.http.team.getByUser;

import android.content.Context;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.main.me.message.GroupCenter;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamAdapter.MeTeamModel;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamAdapter.ViewType;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.libs.db.ITable;

import java.util.ArrayList;
import java.util.List;

public class TeamGetByUserBinding implements IModelBinding<List<MeTeamModel>, HttpTeamListResult> {

	private List<MeTeamModel> meTeamModels;
	/**
	 * Number of teams the user created; it stays 0 when that list is null or empty, or when the
	 * reply itself is null.
	 */
	private int createCount = 0;

	public TeamGetByUserBinding(Context context, HttpTeamListResult httpTeamListResult) {
		ArrayList<TeamChatModel> chatModelList = new ArrayList<TeamChatModel>();
		ITable<TeamChatModel> teamChatTable = TableFactory.getInstance().getTeamChatTable(context);
		meTeamModels = new ArrayList<MeTeamModel>();
		// A null reply leaves the stored table untouched and the display list empty.
		if (httpTeamListResult != null) {
			// Clears every stored row first, so the table ends up holding exactly the teams in
			// this reply rather than a mix with older data.
			teamChatTable.deleteAll();
			List<TeamChatModel> teamCreate = httpTeamListResult.getResult().getTeamCreate();
			if (teamCreate != null && teamCreate.size() != 0) {
				createCount = teamCreate.size();
				// The header row comes before the team rows of its section. For example, two
				// created teams and one joined team give five rows (header, two teams, header,
				// team) and createCount 2.
				meTeamModels.add(new MeTeamModel(ViewType.Text, R.string.team_create_text));
				for (int i = 0; i < teamCreate.size(); i++) {
					TeamChatModel teamChatModel = teamCreate.get(i);
					String name = teamChatModel.getTeamName();
					String headerUrl = teamChatModel.getTeamLogoUrl();
					String teamType = teamChatModel.getTeamType();
					String teamId = teamChatModel.getTeamID();
					Boolean isCertified = teamChatModel.getIsCertified();
					// The trailing true marks created teams; the administered and joined sections
					// pass false.
					MeTeamModel meTeamModel = new MeTeamModel(ViewType.Image, name, headerUrl, teamType, MeTeamCreateActivity.class,
							teamId, isCertified, true);
					meTeamModels.add(meTeamModel);
					// Role flags stored with the row: created teams are leader and member but not
					// admin.
					teamChatModel.setLeader(true);
					teamChatModel.setAdmin(false);
					teamChatModel.setMember(true);
					chatModelList.add(teamChatModel);
				}
			}
			List<TeamChatModel> teamAdmin = httpTeamListResult.getResult().getTeamAdmin();
			if (teamAdmin != null && teamAdmin.size() != 0) {
				meTeamModels.add(new MeTeamModel(ViewType.Text, R.string.team_manager_text));
				for (int i = 0; i < teamAdmin.size(); i++) {
					TeamChatModel teamChatModel = teamAdmin.get(i);
					String name = teamChatModel.getTeamName();
					String teamId = teamChatModel.getTeamID();
					String headerUrl = teamChatModel.getTeamLogoUrl();
					String teamType = teamChatModel.getTeamType();
					Boolean isCertified = teamChatModel.getIsCertified();
					MeTeamModel meTeamModel = new MeTeamModel(ViewType.Image, name, headerUrl, teamType, MeTeamCreateActivity.class,
							teamId, isCertified, false);
					meTeamModels.add(meTeamModel);
					// Administered teams are admin and member, never leader.
					teamChatModel.setLeader(false);
					teamChatModel.setAdmin(true);
					teamChatModel.setMember(true);
					chatModelList.add(teamChatModel);
				}
			}
			List<TeamChatModel> teamJoin = httpTeamListResult.getResult().getTeamJoin();
			if (teamJoin != null && teamJoin.size() != 0) {
				meTeamModels.add(new MeTeamModel(ViewType.Text, R.string.team_join_text));
				for (int i = 0; i < teamJoin.size(); i++) {
					TeamChatModel teamChatModel = teamJoin.get(i);
					String name = teamChatModel.getTeamName();
					String headerUrl = teamChatModel.getTeamLogoUrl();
					String teamId = teamChatModel.getTeamID();
					String teamType = teamChatModel.getTeamType();
					Boolean isCertified = teamChatModel.getIsCertified();
					MeTeamModel meTeamModel = new MeTeamModel(ViewType.Image, name, headerUrl, teamType, MeTeamCreateActivity.class,
							teamId, isCertified, false);
					meTeamModels.add(meTeamModel);
					// Joined teams carry only the member flag.
					teamChatModel.setLeader(false);
					teamChatModel.setAdmin(false);
					teamChatModel.setMember(true);
					chatModelList.add(teamChatModel);
				}
			}
			// One bulk insert after all three lists, so the table receives every role-flagged team
			// in section order.
			teamChatTable.insertAll(chatModelList);
			// Runs only after the insert, once the table holds the new rows.
			GroupCenter.getInstance().init(context);
		}
	}

	@Override
	public List<MeTeamModel> getDisplayData() {
		return meTeamModels;
	}

	public int getCreateCount() {
		return createCount;
	}

}
