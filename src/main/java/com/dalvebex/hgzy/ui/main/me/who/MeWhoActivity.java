/*
 * Shows the users who visited the current user's profile. onCreate builds the title bar, binds a
 * MeWhoAdapter to the ListView and starts the user/visited request through loadVisited. When the
 * request succeeds, the complete listener stores the reply in visitsResult and the success
 * runnable calls showVisited. showVisited rebuilds the adapter, adding a title row and its visitor
 * rows for each group that has visitors. When the request fails, the binding's display text is
 * shown as a toast. Tapping a visitor row opens FindMasterDetailActivity for that user's id.
 */
package com.dalvebex.hgzy.ui.main.me.who;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.visited.UserVisitedCmd;
import com.dalvebex.hgzy.network.http.user.visited.UserVisitsdComplete;
import com.dalvebex.hgzy.network.http.user.visited.UserVisitsdResult;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

import java.util.List;

/**
 * 谁看过我: user/visited 按今天、昨天、更早分组; 点一行看此人资料
 */
public class MeWhoActivity extends BaseActivity {

	/**
	 * Created once in onCreate and shared by the click listener and showVisited, which clears and
	 * refills it for every reply.
	 */
	private MeWhoAdapter whoAdapter;
	/**
	 * Last successful reply, set in newSuccessModelBinding. It stays null until a reply arrives,
	 * and showVisited then shows an empty list.
	 */
	private UserVisitsdResult visitsResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_who_layout);
		replaceFragment(R.id.fl_me_profile_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(R.string.me_who_text)));
		whoAdapter = new MeWhoAdapter(this);
		ListView whoLV = (ListView) findViewById(R.id.lv_who);
		whoLV.setAdapter(whoAdapter);
		whoLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Group title rows have no user id, so the null check keeps a tap on them from
				// opening a detail screen; MeWhoAdapter.isEnabled also marks them unclickable.
				MeWhoAdapter.MeWhoModel model = whoAdapter.getItem(position);
				if (model.getUserID() != null) {
					Intent intent = new Intent(MeWhoActivity.this, FindMasterDetailActivity.class);
					intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, model.getUserID());
					startActivity(intent);
				}
			}
		});
		loadVisited();
	}

	private void loadVisited() {
		HttpCommand httpCmd = UserVisitedCmd.create(this, new RequestParameters());
		// 绑定只给出memo, 所以在这里留下回复本身
		httpCmd.setCompleteListener(new UserVisitsdComplete(this, new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						showVisited();
					}
				}, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
					@Override
					public void run() {
						ToastUtil.show(MeWhoActivity.this, getBinding().getDisplayData());
					}
				}) {
			@Override
			protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
				// showVisited reads the reply from this field, so it is stored before the success
				// binding is built.
				visitsResult = (UserVisitsdResult) result;
				return super.newSuccessModelBinding(result);
			}
		});
		// Until a reply arrives, the list stays empty.
		httpCmd.execute();
	}

	private void showVisited() {
		// Clearing first keeps a second reply from appending duplicate rows.
		whoAdapter.clearModel();
		UserVisitsdResult.UserVisitsResultData data = visitsResult == null ? null : visitsResult.getResult();
		if (data != null) {
			addGroup(R.string.me_who_today_text, data.getToday());
			addGroup(R.string.me_who_yesterday_text, data.getYestday());
			addGroup(R.string.me_who_history_text, data.getOther());
		}
		// Runs even for a null reply, so a cleared list is redrawn empty.
		whoAdapter.notifyDataSetChanged();
	}

	private void addGroup(int titleRes, List<HttpUserModel> users) {
		// A group with no users adds nothing, not even its title. For example, 2 visitors today,
		// none yesterday and 1 earlier give 5 rows: today's title, 2 visitors, the earlier title
		// and 1 visitor.
		if (users == null || users.isEmpty()) {
			return;
		}
		whoAdapter.addModel(new MeWhoAdapter.MeWhoModel(getString(titleRes)));
		for (HttpUserModel user : users) {
			whoAdapter.addModel(new MeWhoAdapter.MeWhoModel(user.getUserID(), user.getUserName(), user.getUserImgUrl()));
		}
	}
}
