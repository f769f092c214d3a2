/*
 * Shows the discovery feed: recommended topics, users and teams from the top/recommend call, laid
 * out as titled sections in one list. onInitView builds the list and wires row actions to detail
 * screens or a follow request. It then registers for the Master update broadcast and makes the
 * first request. Each response rebuilds the whole adapter in showRecommend, so a broadcast is
 * simply a full reload. The refresh listener is cleared in onDestroyView.
 */
package com.dalvebex.hgzy.ui.main.find.master;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.TopicModel;
import com.dalvebex.hgzy.network.http.top.TopApiClient;
import com.dalvebex.hgzy.network.http.user.follow.FollowCmd;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendBinding;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendResult;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;

import java.util.Date;
import java.util.List;

/**
 * 发现：推荐的话题、大师和团队（top/recommend）。收到Master广播时重新加载
 */
public class FindMasterFragment extends BaseFragment {

	/**
	 * Created in onInitView and refilled from scratch by every showRecommend call.
	 */
	private FindMasterAdapter adapter;

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_find_layout;
	}

	@Override
	public void onInitView(View v) {
		replaceFragment(R.id.fl_find_master_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setTitleRes(R.string.find_master)));
		ListView listView = (ListView) v.findViewById(R.id.lv_list);
		adapter = new FindMasterAdapter(getActivity());
		// Topic and more clicks do nothing here. Master rows open the user's detail, team rows
		// open the team screen, and the follow icon sends a follow request.
		adapter.setOnActionListener(new FindMasterAdapter.OnActionListener() {
			@Override
			public void onTopicItemClick() {
			}

			@Override
			public void onMasterItemClick(FindMasterAdapter.MeFindMasterModel model) {
				Intent intent = new Intent(getActivity(), FindMasterDetailActivity.class);
				// The detail screen is given only the user id.
				intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, model.getUserModel().getUserID());
				startActivity(intent);
			}

			@Override
			public void onTeamItemClick(TeamChatModel model) {
				Intent intent = new Intent(getActivity(), MeTeamCreateActivity.class);
				intent.putExtra("teamID", model.getTeamID());
				startActivity(intent);
			}

			@Override
			public void onAddFavoriteClick(HttpUserModel userModel) {
				follow(userModel);
			}

			@Override
			public void onMoreClick() {
			}
		});
		listView.setAdapter(adapter);
		// Registers the shared receiver for Master broadcasts; each one reaching the listener set
		// below calls requestData.
		UpdateBroadcastReceiver.getIntance().registerReceive(getActivity(), UpdateBroadcastReceiver.MasterAction);
		UpdateBroadcastReceiver.getIntance().setOnRefreshMasterUpdateListener(new UpdateBroadcastReceiver.OnRefreshMasterUpdateListener() {
			@Override
			public void callBack(Intent data) {
				requestData();
			}
		});
		// First load runs right away; later loads come from broadcasts.
		requestData();
	}

	@Override
	public void onDestroyView() {
		// Clears the shared listener so a later broadcast no longer calls requestData on this
		// fragment once its views are gone.
		UpdateBroadcastReceiver.getIntance().setOnRefreshMasterUpdateListener(null);
		super.onDestroyView();
	}

	private void requestData() {
		UserConfig userConfig = UserConfig.getInstance(getActivity());
		// Teachers send their teacher school; every other user type sends the user school.
		String school = LoginNextProfileActivity.USER_TEACHER_TYPE.equals(userConfig.getUserType()) ? userConfig.getTeacherSchool() : userConfig.getUserSchool();
		// Asks for page 1 with the current time as a formatted string, the fixed arguments shown,
		// the school, and longitude then latitude from the application's location.
		TopApiClient.getInstance().recommend(getActivity(), 1, TimesUtils.getDateTimeStr(new Date()), "0", "", school,
				getApplication().getLocation().getLongitude(), getApplication().getLocation().getLatitude(), new UIListener() {
					@Override
					public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
						if (isSuccess) {
							// On success the binding is cast to TopRecommendBinding, and its
							// display data is passed on to rebuild the list.
							showRecommend(((TopRecommendBinding) modelBinding).getDisplayData());
						} else {
							// On failure the binding's display data is shown as toast text through
							// toString.
							ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
						}
					}
				});
	}

	/**
	 * 关注这位大师（user/follow）
	 */
	private void follow(HttpUserModel userModel) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(FollowCmd.KEY_USERID, userModel.getUserID());
		HttpCommand httpCmd = FollowCmd.create(getActivity(), parameters);
		// A new Handler goes in with two runnables: the first toasts a confirmation, the second
		// toasts the error text from its binding.
		httpCmd.setCompleteListener(new DefaultHttpComplete(getActivity(), new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						ToastUtil.show(getActivity(), R.string.profile_add_favorite_text);
					}
				}, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						ToastUtil.show(getActivity(), getBinding().getDisplayData().toString());
					}
				}));
		httpCmd.execute();
	}

	/**
	 * 每一段先是标题行，再是内容：话题一个一行，大师一人一行，团队合在一行的格子里
	 */
	private void showRecommend(TopRecommendResult result) {
		// Clearing first makes a reload replace rather than append; with no result the list is
		// left empty.
		adapter.clearModel();
		if (result.getResult() == null) {
			adapter.notifyDataSetChanged();
			return;
		}
		TopRecommendResult.TopFoundResultData data = result.getResult();
		// Sections always come in the order topics, masters, teams, each added only when its list
		// is non-empty. A response with only three users gives one title row followed by three
		// Master rows.
		if (data.getTopicList() != null && hasContent(data.getTopicList().getContent())) {
			adapter.addModel(new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.TopicTitle,
					getString(R.string.find_search_topic), null));
			for (TopicModel topicModel : data.getTopicList().getContent()) {
				FindMasterAdapter.MeFindMasterModel model = new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.TopicText);
				model.setTopicModel(topicModel);
				adapter.addModel(model);
			}
		}
		if (data.getUserList() != null && hasContent(data.getUserList().getContent())) {
			adapter.addModel(new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.TopicTitle,
					getString(R.string.find_master), null));
			for (HttpUserModel userModel : data.getUserList().getContent()) {
				FindMasterAdapter.MeFindMasterModel model = new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.Master);
				model.setUserModel(userModel);
				adapter.addModel(model);
			}
		}
		if (data.getTeamList() != null && hasContent(data.getTeamList().getContent())) {
			adapter.addModel(new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.TopicTitle,
					getString(R.string.find_master_team), null));
			// All teams share one Team row shown as a grid, so five teams give one title row plus
			// one grid row.
			FindMasterAdapter.MeFindMasterModel model = new FindMasterAdapter.MeFindMasterModel(FindMasterAdapter.ViewType.Team);
			model.setTeamModels(data.getTeamList().getContent());
			adapter.addModel(model);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Treats null and empty alike, so a section whose list has no entries gets no title row.
	 */
	private boolean hasContent(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
