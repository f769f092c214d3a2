/*
 * Lets the user pick friends to invite to the team whose ID arrives in the "teamID" extra.
 * onCreate builds the title bar and a multi-choice list, then asks the server for friends, falling
 * back to the local friend table when that request fails. The confirm button runs invite(), which
 * maps checked list positions back to friendModels and sends their phone numbers to the team
 * invite call.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友入群：列出好友（user/getMyFriends，失败时用本地好友表），勾选后确认，把手机号列表发给 team/invite。调用方传 teamID。
 */
public class TeamFriendActivity extends BaseActivity {
	private String teamID;
	private ListView listLV;
	/**
	 * Filled in the same order as the adapter rows, so list position i and friendModels index i
	 * name the same friend; invite() depends on this pairing.
	 */
	private List<FriendModel> friendModels = new ArrayList<FriendModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_admin_add_layout);
		teamID = getIntent().getStringExtra("teamID");
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(R.string.team_invite_add_title_text)
				.setRightItemTextRes(R.string.team_confirm_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invite();
					}
				})));
		listLV = (ListView) findViewById(R.id.lv_list);
		// Multiple choice makes the ListView track checked positions itself, which invite() reads
		// back with isItemChecked.
		listLV.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
		listLV.setAdapter(adapter);
		UserApiClient.getInstance().getMyFriends(this, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				// On success the server list is used; on failure the friends stored locally stand
				// in, so the list can still fill when the request fails.
				List<FriendModel> friends = isSuccess ? (List<FriendModel>) modelBinding.getDisplayData() : new FriendTable(TeamFriendActivity.this).queryByAll();
				// Null from either source leaves the list empty, and confirm then just closes the
				// screen.
				if (friends != null) {
					for (FriendModel friendModel : friends) {
						friendModels.add(friendModel);
						adapter.add(friendModel.getUserName());
					}
				}
			}
		});
	}

	private void invite() {
		ArrayList<String> phones = new ArrayList<String>();
		for (int i = 0; i < friendModels.size(); i++) {
			if (listLV.isItemChecked(i)) {
				phones.add(friendModels.get(i).getUserPhone());
			}
		}
		// With nothing checked no request is sent and the screen closes without a toast.
		if (phones.isEmpty()) {
			finish();
			return;
		}
		TeamApiClient.getInstance().invite(this, teamID, phones, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					ToastUtil.show(TeamFriendActivity.this, R.string.team_invite_toast_text);
					finish();
				} else {
					// On failure the screen stays open; the message comes from the response data,
					// or a fixed network-error text when no response binding came back.
					ToastUtil.show(TeamFriendActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}
}
