/*
 * Base for paged skill-show lists. requestData puts page, page size and start timestamp into the
 * parameters, lets the subclass build its command from them, and routes the completion into
 * callBack for both success and failure. callBack appends each page, advances the page counter
 * unless the response is the last page, and sets the more-data flag. Row actions from the adapter
 * go through ActionListener: it opens detail, person or tag screens, updates likes locally when
 * the like action reports back, and reloads the whole list after a comment. doPullRefresh is the
 * shared reload path for both the broadcast listener and comment success.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserBinding;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserCmd;
import com.dalvebex.hgzy.network.http.activity.getByUser.GetByUserComplete;
import com.dalvebex.hgzy.ui.base.ActionUtils;
import com.dalvebex.hgzy.ui.base.BaseRefreshListViewFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.RequestParameters;
import com.garvolix.label.tagview.TagInfo;

import java.util.Date;
import java.util.List;

/**
 * 技能秀列表：分页加载秀，点图片看详情，点头像看人，点标签看同标签的秀，点赞、评论、回复。
 * 子类给出请求（某人的、某团队的、某标签的秀），应答都是GetByUserResult。
 * 详情页删除了秀会发JobShow广播，这时列表重新加载。
 */
public abstract class JobShowFragment extends BaseRefreshListViewFragment<DynamicModel> {

	/**
	 * Created lazily in getAdapter. callBack and the action handlers use this field directly, so
	 * getAdapter must have run before any response or tap arrives.
	 */
	private DynamicAdapter dynamicAdapter;
	/**
	 * One helper instance handles every like and comment action in this list.
	 */
	private ActionUtils actionUtils = new ActionUtils();
	/** 第一页请求时的时间，后面的页都取这个时间之前的秀 */
	private String beginTimeStamp;
	/**
	 * Holds the wanted setting until initRefreshView can apply it to the list view.
	 */
	private boolean isPullDownToRefresh = true;

	/**
	 * 给出本列表的请求命令，分页参数已经放在parameters里
	 */
	protected abstract HttpCommand createCmd(RequestParameters parameters);

	/**
	 * 是否可以下拉刷新，可以在界面建立之前调用
	 */
	public void setPullDownToRefresh(boolean isPullDownToRefresh) {
		this.isPullDownToRefresh = isPullDownToRefresh;
		// Before the list view exists only the field changes, and initRefreshView applies it
		// later.
		if (getRefreshListView() != null) {
			getRefreshListView().setPullRefreshEnabled(isPullDownToRefresh);
		}
	}

	/**
	 * 不用手拉，直接下拉刷新，从第一页重新加载
	 */
	public void doPullRefresh() {
		if (getRefreshListView() != null) {
			// Does nothing while the list view has not been created.
			getRefreshListView().doPullRefreshing(true, 0);
		}
	}

	@Override
	public void onInitView(View v) {
		super.onInitView(v);
		// Registration happens each time the view is initialised.
		UpdateBroadcastReceiver.getIntance().registerReceive(getActivity(), UpdateBroadcastReceiver.jobAction);
		// Every update of this kind, whatever its type and content, triggers a reload.
		UpdateBroadcastReceiver.getIntance().setJobOnRefreshUpdateListener(new UpdateBroadcastReceiver.OnRefreshUpdateListener() {
			@Override
			public void callBack(UpdateBroadcastReceiver.UpdateType type, String content) {
				doPullRefresh();
			}
		});
	}

	@Override
	public void initRefreshView() {
		super.initRefreshView();
		getRefreshListView().setPullRefreshEnabled(isPullDownToRefresh);
		// Rows are drawn without a divider line between them.
		getRefreshListView().getRefreshableView().setDivider(null);
	}

	@Override
	public DefaultAdapter<DynamicModel> getAdapter() {
		if (dynamicAdapter == null) {
			// The action listener is attached once, when the adapter is first created.
			dynamicAdapter = new DynamicAdapter(getActivity());
			dynamicAdapter.setOnActionListener(new ActionListener());
		}
		return dynamicAdapter;
	}

	@Override
	public void requestData(boolean isProgress) {
		// The timestamp is refreshed only for page 1, so later pages reuse it. For example, pages
		// 2 and 3 send exactly the value page 1 sent.
		if (getPage() == 1) {
			beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
		}
		RequestParameters parameters = new RequestParameters();
		parameters.put(GetByUserCmd.KEY_PAGE, String.valueOf(getPage()));
		// The page size is the app-wide value from HttpConfig, sent as a string like the page
		// number.
		parameters.put(GetByUserCmd.KEY_SIZE, String.valueOf(HttpConfig.getInstance().getPageSize()));
		parameters.put(GetByUserCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
		// The subclass picks the endpoint and extra parameters. The completion listener is set
		// afterwards, so every subclass gets the same response handling.
		HttpCommand httpCmd = createCmd(parameters);
		// new Handler() binds to the calling thread's Looper, so requestData must run on a thread
		// that has one for the result runnables to be posted back.
		httpCmd.setCompleteListener(new GetByUserComplete(getActivity(), new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						// getBinding supplies the parsed response to the shared callBack; the
						// failure runnable passes false instead.
						callBack(getBinding(), true);
					}
				}, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						callBack(getBinding(), false);
					}
				}));
		httpCmd.execute();
	}

	@Override
	public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
		// 基类下拉成功时清空旧的行
		super.callBack(modelBinding, isSuccess);
		if (isSuccess) {
			GetByUserBinding binding = (GetByUserBinding) modelBinding;
			List<DynamicModel> dynamicModels = binding.getDisplayData();
			// Rows are appended page after page. For example, with a page size of 10, the list
			// holds 20 rows after pages 1 and 2.
			dynamicAdapter.addModels(dynamicModels);
			dynamicAdapter.notifyDataSetChanged();
			// 不是最后一页才翻到下一页
			if (binding.getlast()) {
				setHasMoreData(false);
			} else {
				setHasMoreData(true);
				// The page advances only on success with more data to come. After page 1 succeeds
				// the next request asks for page 2, while a failed request leaves the page where
				// it was.
				setPage(getPage() + 1);
			}
			resetLoadingView();
		}
	}

	private DynamicModel getModel(int position) {
		// Position is the adapter index that DynamicAdapter hands back in its callbacks.
		return dynamicAdapter.getItem(position);
	}

	/**
	 * 评论或回复成功后从第一页重新加载，新评论在秀下面出现
	 */
	private UIListener getCommentListener() {
		return new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					doPullRefresh();
				} else {
					// A failed comment only shows a toast and leaves the list unchanged.
					ToastUtil.show(getActivity(), R.string.comment_fail_text);
				}
			}
		};
	}

	private class ActionListener implements DynamicAdapter.OnActionListener {

		@Override
		public void onTagClick(TagInfo tag) {
			Intent intent = new Intent(getActivity(), JobShowTagActivity.class);
			// Only the tag's title is passed on.
			intent.putExtra(JobShowTagActivity.KEY_TAG, tag.title);
			startActivity(intent);
		}

		@Override
		public void onShare(int position) {
			// 列表里不显示分享，在详情页分享
		}

		@Override
		public void onLike(int position) {
			// Resolved now and kept final, so the later UI refresh callback works on this same row
			// object.
			final DynamicModel model = getModel(position);
			actionUtils.like(getActivity(), model.getActID(), new ActionUtils.OnUIRefreshListener() {
				@Override
				public void onUIRefresh() {
					UserConfig userConfig = UserConfig.getInstance(getActivity());
					// The like list is edited in place, so the row redraws without a reload.
					List<ActivityUserModel> actLikeUser = model.getActLikeUser();
					// 已赞则取消：去掉自己，个数-1；否则加上自己，个数+1
					if (model.getLike()) {
						if (actLikeUser != null) {
							for (ActivityUserModel userModel : actLikeUser) {
								// Only the first entry with the current user's name is removed.
								// The break also stops iteration right after the list is modified.
								if (userConfig.getUserName().equals(userModel.getUserName())) {
									actLikeUser.remove(userModel);
									break;
								}
							}
						}
						// The count drops even when the like list is null; for example, 5 becomes
						// 4.
						model.setActLikeCount(model.getActLikeCount() - 1);
						ToastUtil.show(getActivity(), R.string.like_cancel_success_text);
					} else {
						if (actLikeUser != null) {
							ActivityUserModel userModel = new ActivityUserModel();
							userModel.setUserName(userConfig.getUserName());
							actLikeUser.add(userModel);
						}
						// For example, 4 becomes 5. The added entry carries only the user name.
						model.setActLikeCount(model.getActLikeCount() + 1);
						ToastUtil.show(getActivity(), R.string.like_success_text);
					}
					// Flipped last because both branches above read the old like state.
					model.setLike(!model.getLike());
					dynamicAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onHeadImageClick(int position) {
			Intent intent = new Intent(getActivity(), FindMasterDetailActivity.class);
			intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, getModel(position).getCreateBy());
			startActivity(intent);
		}

		@Override
		public void onItemClick(int position) {
			Intent intent = new Intent(getActivity(), JobShowDetailActivity.class);
			intent.putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, getModel(position).getActID());
			startActivity(intent);
		}

		@Override
		public void onLongImageClick(int position) {
		}

		@Override
		public void onClickTopic(int position) {
		}

		@Override
		public void onComment(int position) {
			actionUtils.comment(getActivity(), getString(R.string.talk_about_text), getModel(position).getActID(), null,
					getCommentListener());
		}

		@Override
		public void onCommentsReply(int position) {
			// Replies target the comment attached to this row; a row without one does nothing.
			CommentModel commentModel = getModel(position).getCommentModel();
			if (commentModel != null) {
				// The hint is the reply text, a space and the commenter's name. Passing the
				// comment id makes this a reply, where the plain comment passes null.
				actionUtils.comment(getActivity(), getString(R.string.reply_text) + " " + commentModel.getCommentUserName(),
						getModel(position).getActID(), commentModel.getCommentID(), getCommentListener());
			}
		}

		@Override
		public void onSpreadDescriptionClick(int position) {
			DynamicModel model = getModel(position);
			// Toggles the row's spread flag; the redraw below applies the new state.
			model.setSpread(!model.isSpread());
			dynamicAdapter.notifyDataSetChanged();
		}
	}
}
