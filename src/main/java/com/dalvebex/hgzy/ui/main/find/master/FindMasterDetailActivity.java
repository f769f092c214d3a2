/*
 * Shows another user's detail page: the user ID from the launching intent is sent to
 * UserApiClient.getDetails, and a successful reply fills the header and builds a two-tab pager (a
 * works-show fragment and a profile fragment). A local FriendTable lookup decides whether the
 * add-friend button or the delete-friend menu entry appears. onCreate sets up the title bar, the
 * content views and the loading wrapper before the first request, and the pager adapter exists
 * only after a successful reply. Leaving by back sets result 1011, and deleting the friend sets
 * result 1007. Boolean EventBus events toggle the pull-to-refresh touch mode, but only between
 * onResume and onPause.
 */
package com.dalvebex.hgzy.ui.main.find.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;
import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase.OnRefreshListener;
import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.SexType;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment.ProgressDialog;
import com.dalvebex.hgzy.ui.base.ShareDialogFragment;
import com.dalvebex.hgzy.ui.base.ShareDialogFragment.ParamBuilder;
import com.dalvebex.hgzy.ui.base.ShowBigImageActivity;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver.UpdateType;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment.Builder;
import com.dalvebex.hgzy.ui.main.find.master.adapter.FindMasterTabIndicatorAdapter;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.CircleImageView;
import com.dalvebex.hgzy.views.ScrollViewInViewPager;
import com.dalvebex.hgzy.views.dragTop.DragTopLayout;
import com.dalvebex.hgzy.views.dragTop.PullToRefreshTopLayout;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.widget.HintDialog;
import com.dalvebex.hgzy.widget.HintDialog.OnConfirmListener;
import com.dalvebex.hgzy.widget.RightListPopupWindow;
import com.dalvebex.hgzy.widget.RightListPopupWindow.RightListModel;
import com.dalvebex.hgzy.widget.RightListPopupWindow.RightListType;
import com.dalvebex.libs.db.ITable;
import com.sm.lib.chat.IMessage.SMChatType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查看大师详细信息
 * 
 */
public class FindMasterDetailActivity extends BaseActivity {

	/**
	 * Intent extra read by getUserID; the same key carries the user ID in the works-show
	 * fragment's arguments.
	 */
	public static final String KEY_USER_ID = "userID";
	/**
	 * Holds an SMChatType name, compared in toChat to decide which chat screens to close.
	 */
	public static final String KEY_CHAT_TYPE = "chatType";// 点击头像时，聊天类型

	private DefaultTitleBarFragment titleBarFragment;
	private PullToRefreshTopLayout dragLayout;
	private LoadingLayout loadingLayout;
	private CircleImageView headerIV;// 头像
	private TextView nameTV;// 名称
	private ImageView iv_sex;// 性别
	private ImageView iv_bg;
	private FriendTable friendTable;

	private LinearLayout master_opeator_ll, chat_ll, add_friend_ll;
	private View master_detail_speator;
	private TextView add_friend_tv;
	/**
	 * Set true once the first applyFriend callback runs, so later clicks on the add button send
	 * nothing.
	 */
	private boolean addFriend = false;

	private ArrayList<RightListModel> models;
	private RightListPopupWindow popupWindow;

	private ScrollViewInViewPager pager;
	private RelativeLayout job_show_tab, profile_tab;
	private RadioButton job_show_rb, profile_rb;
	private View job_show_view, profile_view;
	private FindMasterTabIndicatorAdapter adapter;
	/**
	 * Returned to the caller as the "isChange" extra by onBackActivity.
	 */
	private boolean isChange = false;

	private HttpUserModel userModel;
	private ProgressDialogFragment dialogFragment;
	/**
	 * Local friend record found by IM user name; null means not a friend, which shows the add
	 * button and leaves the delete entry out of the menu.
	 */
	private FriendModel friendModel = null;
	/**
	 * Index 0 is the works tab and index 1 the profile tab; tab clicks and page changes set
	 * exactly one of them true.
	 */
	private Boolean[] showFragments = { true, false };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_master_detail);
		// Created before requestData, because the success callback queries it.
		this.friendTable = new FriendTable(this);
		initTitleBar();
		// Must run before initLoading, which wraps the content view found by ID, and before
		// requestData, whose callback fills these views.
		initContent();
		initLoading();
		requestData();
	}

	/**
	 * Order must match the fragment order in initFragmentAdapter: works first, then profile.
	 */
	private String[] getTitles() {
		return new String[] { getResources().getString(R.string.ta_work_shows_text),
				getResources().getString(R.string.ta_profile_text) };
	}

	/**
	 * Returns null when there is no intent or no extra; callers call equals on the signed-in ID,
	 * so null simply counts as "not self".
	 */
	private String getUserID() {
		Intent intent = getIntent();
		String userID = null;
		if (intent != null) {
			userID = intent.getStringExtra(KEY_USER_ID);
		}
		return userID;
	}

	private void initLoading() {
		if (loadingLayout == null) {
			// Created only once; the reload click hides the retry view and sends the detail
			// request again.
			this.loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_find_master_detail_content));
			this.loadingLayout.setReloadOnClickViewListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					loadingLayout.hideClickView();
					requestData();
				}
			});
			loadingLayout.showLoading();
		}
	}

	// 初始化标题栏
	private void initTitleBar() {
		this.titleBarFragment = DefaultTitleBarFragment.newInstance(new Builder()
				.setTitleRes(R.string.find_mechanic_informatio_text).setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackActivity();
					}
				}).setRightItemLeftImageRes(R.drawable.icon_right_list).setRightOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showPopupWindow(v);
					}
				}));

		replaceFragment(R.id.fl_find_master_detail_title, titleBarFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through onBackActivity, so the result is set before the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onBackActivity() {
		// Result code 1011 with the isChange flag is what the caller receives on a normal exit.
		Intent data = new Intent();
		data.putExtra("isChange", isChange);
		setResult(1011, data);
		finish();
	}

	private void initContent() {

		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		this.headerIV = (CircleImageView) findViewById(R.id.iv_header);
		this.nameTV = (TextView) findViewById(R.id.tv_name);
		this.iv_sex = (ImageView) findViewById(R.id.iv_sex);

		this.headerIV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindMasterDetailActivity.this, ShowBigImageActivity.class);
				intent.putExtra(ShowBigImageActivity.KEY_IMAGE_URL, userModel.getUserImgUrl());
				startActivity(intent);
			}
		});

		master_opeator_ll = (LinearLayout) findViewById(R.id.master_opeator_ll);
		add_friend_ll = (LinearLayout) findViewById(R.id.add_friend_ll);
		add_friend_tv = (TextView) findViewById(R.id.add_friend_tv);
		master_detail_speator = findViewById(R.id.master_detail_speator);
		chat_ll = (LinearLayout) findViewById(R.id.chat_ll);

		// Early guess made from the intent ID, before any data arrives; setHeadData later
		// re-decides the add button from friendModel and hides the whole operator row for self.
		if (UserConfig.getInstance(this).getUserID().equals(getUserID())) {
			add_friend_ll.setVisibility(View.GONE);
			master_detail_speator.setVisibility(View.GONE);
		} else {
			add_friend_ll.setVisibility(View.VISIBLE);
			master_detail_speator.setVisibility(View.VISIBLE);
		}

		this.dragLayout = (PullToRefreshTopLayout) findViewById(R.id.drag_layout);
		// Refresh completes at once: it resets the works fragment, refreshes the adapter and
		// stamps the label with the current time.
		dragLayout.setOnRefreshListener(new OnRefreshListener<DragTopLayout>() {

			@Override
			public void onRefresh(PullToRefreshBase<DragTopLayout> refreshView) {
				// Relies on the adapter set by initFragmentAdapter; item 0 is the
				// FindPeopleDetailShowFragment added first there.
				FindPeopleDetailShowFragment fragment = (FindPeopleDetailShowFragment) adapter.getItem(0);
				fragment.resetContentView();
				adapter.notifyDataSetChanged();
				dragLayout.getLoadingLayoutProxy().setLastUpdatedLabel(new Date().toLocaleString());
				dragLayout.onRefreshComplete();
			}

		});
	}

	/**
	 * Runs after each successful detail reply, because the profile fragment needs the loaded
	 * userModel.
	 */
	private void initFragmentAdapter(String[] titles) {

		job_show_tab = (RelativeLayout) findViewById(R.id.job_show_tab);
		job_show_rb = (RadioButton) findViewById(R.id.job_show_rb);
		job_show_view = findViewById(R.id.job_show_view);
		profile_tab = (RelativeLayout) findViewById(R.id.profile_tab);
		profile_rb = (RadioButton) findViewById(R.id.profile_rb);
		profile_view = findViewById(R.id.profile_view);

		// Sets the flags, the radio buttons and the indicators directly, then moves the pager;
		// onPageSelected then writes the same state again.
		job_show_tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragments[0] = true;
				showFragments[1] = false;

				job_show_rb.setChecked(true);
				job_show_view.setVisibility(View.VISIBLE);

				profile_rb.setChecked(false);
				profile_view.setVisibility(View.INVISIBLE);
				pager.setCurrentItem(0);
			}
		});

		profile_tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragments[0] = false;
				showFragments[1] = true;

				job_show_rb.setChecked(false);
				job_show_view.setVisibility(View.INVISIBLE);

				profile_rb.setChecked(true);
				profile_view.setVisibility(View.VISIBLE);
				pager.setCurrentItem(1);
			}
		});

		pager = (ScrollViewInViewPager) findViewById(R.id.viewPager);

		// The works fragment gets only the user ID, while the profile fragment gets the whole
		// userModel as a Serializable.
		Bundle bundle = new Bundle();
		bundle.putString(KEY_USER_ID, getUserID());
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();

		FindPeopleDetailShowFragment showFragment = new FindPeopleDetailShowFragment();
		showFragment.setArguments(bundle);
		fragments.add(showFragment);

		Bundle profileBundle = new Bundle();
		profileBundle.putSerializable("userModel", userModel);
		FindMasterProfileFragment profileFragment = new FindMasterProfileFragment();
		profileFragment.setArguments(profileBundle);
		fragments.add(profileFragment);

		adapter = new FindMasterTabIndicatorAdapter(getSupportFragmentManager(), titles, fragments);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Keeps the tab state in step when the user swipes; positions other than 0 and 1
				// change nothing.
				if (position == 0) {

					showFragments[0] = true;
					showFragments[1] = false;

					job_show_rb.setChecked(true);
					job_show_view.setVisibility(View.VISIBLE);

					profile_rb.setChecked(false);
					profile_view.setVisibility(View.INVISIBLE);

				} else if (position == 1) {

					showFragments[0] = false;
					showFragments[1] = true;

					job_show_rb.setChecked(false);
					job_show_view.setVisibility(View.INVISIBLE);

					profile_rb.setChecked(true);
					profile_view.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * EventBus delivers every posted Boolean here while the activity is registered; the value is
	 * passed to the drag layout's touch mode.
	 */
	public void onEvent(Boolean isCanRefresh) {

		dragLayout.getRefreshableView().setTouchMode(isCanRefresh);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and unregistered in onPause, so events are received only while
		// the screen is in the foreground.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	private void requestData() {
		UserApiClient.getInstance().getDetails(this, getUserID(), new UIListener() {

			@Override
			public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
				if (isSuccess) {
					loadingLayout.hideLoading();
					// The field is assigned before setHeadData and initFragmentAdapter, both of
					// which read it.
					HttpUserModel userModel = (HttpUserModel) model.getDisplayData();
					FindMasterDetailActivity.this.userModel = userModel;
					// A null result means this user has no local friend row.
					friendModel = friendTable.queryByImUserName(userModel.getImUserName());
					setHeadData();
					initFragmentAdapter(getTitles());

				} else {
					// On failure the retry view stays shown, and the reply's display data is shown
					// as the toast text.
					loadingLayout.showClickView();
					ToastUtil.show(FindMasterDetailActivity.this, model.getDisplayData().toString());
				}
			}
		});
	}

	private void setHeadData() {
		// With an empty avatar URL the header keeps whatever image it already had.
		if (!TextUtils.isEmpty(userModel.getUserImgUrl())) {
			ImageLoaderUtil.getInstance().displaySmallHeadImage(this, userModel.getUserImgUrl(), headerIV);
		}
		nameTV.setText(userModel.getUserName());

		String sex = userModel.getUserGender();
		// A gender value other than the Man and WoMan values leaves the sex icon unchanged.
		if (SexType.Man.getValue().equals(sex)) {
			iv_sex.setImageResource(R.drawable.dalvebex_sex_man_img);
		} else if (SexType.WoMan.getValue().equals(sex)) {
			iv_sex.setImageResource(R.drawable.dalvebex_sex_woman_img);
		}

		// An empty background URL falls back to the default background drawable.
		if (!TextUtils.isEmpty(userModel.getUserBgImgUrl())) {
			ImageLoaderUtil.getInstance().displayMediumHeadImage(this, userModel.getUserBgImgUrl(), iv_bg);
		} else {
			iv_bg.setImageResource(R.drawable.icon_find_people_detail_default_bg);
		}

		if (friendModel != null) {
			add_friend_ll.setVisibility(View.GONE);
			master_detail_speator.setVisibility(View.GONE);
		} else {
			add_friend_ll.setVisibility(View.VISIBLE);
			master_detail_speator.setVisibility(View.VISIBLE);
		}

		// Clicks are ignored once addFriend is true.
		add_friend_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!addFriend) {
					applyFriend();
				}
			}
		});
		chat_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				toChat();
			}
		});
		// For the signed-in user's own page the whole chat and add-friend row is hidden.
		String selfUserId = UserConfig.getInstance(this).getUserID();
		if (userModel.getUserID().equals(selfUserId)) {
			master_opeator_ll.setVisibility(View.GONE);
		} else {
			master_opeator_ll.setVisibility(View.VISIBLE);
		}
		// 设置右上角按钮
		initPopWindow();
	}

	private void applyFriend() {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.show(R.string.please_wait_text);
		// The callback disables the add button and marks addFriend whether or not the request
		// succeeded; only the toast text differs.
		UserApiClient.getInstance().applyFriend(this, getUserID(), new UIListener() {

			@Override
			public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
				dialog.dismiss();
				addFriend = true;
				add_friend_tv.setTextColor(getColor(R.color.app_disable_color));
				add_friend_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_add_friend_disable), null, null, null);

				if (isSuccess) {
					ToastUtil.show(FindMasterDetailActivity.this, "好友邀请发送成功");
				} else {
					ToastUtil.show(FindMasterDetailActivity.this, model.getDisplayData().toString());
				}
			}
		});
	}

	// 聊天
	private void toChat() {

		// Chat needs an IM user name; without one the click does nothing.
		if (userModel == null || StringUtils.isEmpty(userModel.getImUserName())) {
			return;
		}

		String chatType = getIntent().getStringExtra(KEY_CHAT_TYPE);
		Intent intent = null;

		// KEY_CHAT_TYPE says which chat opened this screen. From a single chat this screen just
		// closes. From a group chat the open ChatActivity is closed as well, and a new single
		// chat is started below.
		if (!StringUtils.isEmpty(chatType)) {
			if (SMChatType.CHATTYPE_SINGLE.name().equals(chatType)) {
				finish();
				return;

			} else if (SMChatType.CHATTYPE_GROUP.name().equals(chatType)) {
				AppManager.getAppManager().finishActivity(ChatActivity.class);
				finish();
			}

		}

		// Example: when opened from a group chat, the group ChatActivity and this screen are both
		// finished, then a new ChatActivity starts with chatID set to the IM user name and
		// chatType set to CHATTYPE_SINGLE.
		intent = new Intent(this, ChatActivity.class);
		intent.putExtra("chatID", userModel.getImUserName());
		intent.putExtra("chatType", SMChatType.CHATTYPE_SINGLE.name());
		intent.putExtra("userID", userModel.getUserID());
		intent.putExtra("userName", userModel.getUserName());
		intent.putExtra("header", userModel.getUserImgUrl());

		startActivity(intent);
	}

	// 初始化popwindow的数据
	private void initPopWindow() {
		// The list is rebuilt on each call; only Friend_Delete is added, and only for an existing
		// friend.
		models = new ArrayList<RightListPopupWindow.RightListModel>();

		// 设置删除好友按钮
		if (friendModel != null) {
			// 显示popwindows按钮，隐藏分享按钮
			titleBarFragment.displayRight(true);
			models.add(new RightListModel(RightListType.Friend_Delete.getTitleRes(), RightListType.Friend_Delete.getImageRes()));
		} else {
			titleBarFragment.displayRight(false);
		}

		if (popupWindow == null) {

			// A width of 140 dp is converted to pixels for the current screen density.
			int popWidth = Tools.dip2px(this, 140f);
			popupWindow = new RightListPopupWindow(this, popWidth, models, new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					popupWindow.dismiss();
					// The clicked entry is found by position in models and matched by its title
					// resource ID.
					RightListModel rightListModel = models.get(position);
					if (rightListModel.getTitleRes() == RightListType.Friend_Share.getTitleRes()) {
						shareDialog();
					} else if (rightListModel.getTitleRes() == RightListType.Friend_Delete.getTitleRes()) {
						showHintDialog();
					}

				}
			});
		}
	}

	private void showPopupWindow(View v) {

		// The popup exists only after initPopWindow has run, i.e. after a successful load; before
		// that a tap does nothing.
		if (popupWindow != null) {
			popupWindow.show(v, -1, Tools.getWindowSize(this).widthPixels, v.getMeasuredHeight() / 2);
		}
	}

	// 弹出分享框
	private void shareDialog() {
		ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
		ParamBuilder builder = new ParamBuilder();
		builder.setShareTitle("");

		// The share image path and URL both use the avatar URL with "-medium" appended, the path
		// coming from the image loader's cache.
		builder.setShareContent(userModel.getUserDescription());
		builder.setShareImagePath(ImageLoaderUtil.getInstance().getCacheImageFile(userModel.getUserImgUrl() + "-medium").toString());
		builder.setShareImageUrl(userModel.getUserImgUrl() + "-medium");
		builder.setShareUrl("http://www.share-site.example");

		shareDialogFragment.show(getSupportFragmentManager());
	}

	private void showHintDialog() {
		HintDialog dialog = new HintDialog(this);
		// Confirm starts deleteFriend; cancel does nothing.
		dialog.setOnConfirmListener(new OnConfirmListener() {

			@Override
			public void onConfirm() {
				deleteFriend();
			}

			@Override
			public void onCancel() {
			}
		});
		dialog.show(R.string.team_delete_friend_hint_text, 0, false);
	}

	// 删除好友请求
	private void deleteFriend() {

		// A single progress dialog fragment is kept and reused across delete attempts.
		if (dialogFragment == null) {
			dialogFragment = new ProgressDialogFragment();
		}
		dialogFragment.show(getSupportFragmentManager(), R.string.team_delete_friend);

		// On success the local friend row, found by user ID, is deleted and a Chat update is
		// broadcast with its IM name, then the screen finishes with result 1007; on failure it
		// shows a toast and stays open.
		UserApiClient.getInstance().removeFriend(this, userModel.getUserID(), new UIListener() {

			@Override
			public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
				dialogFragment.dismiss();
				if (isSuccess) {
					ITable<FriendModel> friendTable = TableFactory.getInstance().getFriendTable(FindMasterDetailActivity.this);
					FriendModel friendModel = friendTable.queryById(userModel.getUserID());
					if (friendModel != null) {
						friendTable.delete(friendModel);
						UpdateBroadcastReceiver.sendReceive(FindMasterDetailActivity.this, UpdateType.Chat, friendModel.getImUserName());
					}
					Intent intent = new Intent();
					// The IM name comes from the deleted local row, or from userModel if there was
					// no row, so the caller always receives an "imUserName" extra.
					intent.putExtra("imUserName", friendModel != null ? friendModel.getImUserName() : userModel.getImUserName());
					setResult(1007, intent);
					FindMasterDetailActivity.this.finish();
				} else {
					ToastUtil.show(FindMasterDetailActivity.this, model.getDisplayData().toString());
				}
			}
		});
	}
}
