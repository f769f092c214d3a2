/*
 * Shows a post-login screen with upload-contact tips and a grid of users fetched from the user
 * API. Tapping a user opens their detail activity, and the next button starts a contact upload and
 * returns to the tab bar. initContentView must bind the views and adapter before initData runs,
 * because the find callback writes into them. The loading layout stays visible until that callback
 * hides it, on success or failure.
 */
package com.dalvebex.hgzy.ui.login.next;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.network.http.user.find.UserFindBinding;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.UploadContactAsyncTask;
import com.dalvebex.hgzy.views.GridViewForScrollView;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.Date;
import java.util.List;

public class ContactFragment extends AnimationFragment {

	/**
	 * Set only once in initLoadingView; the null check there stops a later call from wrapping the
	 * container again.
	 */
	private LoadingLayout loadingLayout;
	private TextView contact_tips_content_text;
	private TextView contact_step_content_text;

	/**
	 * Holds the users returned by the find request; its count decides whether ll_near is shown.
	 */
	private NearContactAdapter contactAdapter;
	private LinearLayout ll_near;
	private GridViewForScrollView gv_grid;

	private ProgressDialogFragment.ProgressDialog progressDialog;

	/**
	 * initData sets text on views and fills the adapter, so initContentView must already have run.
	 */
	@Override
	protected void onLoadData() {
		initData();
	}

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_login_contact_layout;
	}

	@Override
	public void onInitView(View view) {
		initTitleBar();
		initContentView();
		initLoadingView();
	}

	private void initTitleBar() {
		replaceFragment(
				R.id.fl_login_contact_title,
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setTitleRes(R.string.login_contact_text)));
	}

	private void initContentView() {
		contact_tips_content_text = (TextView) getLayoutView().findViewById(R.id.contact_tips_content_text);
		contact_step_content_text = (TextView) getLayoutView().findViewById(R.id.contact_setp_content_text);
		ll_near = (LinearLayout) getLayoutView().findViewById(R.id.ll_near);
		gv_grid = (GridViewForScrollView) getLayoutView().findViewById(R.id.gv_grid);
		// 初始化Adapter
		contactAdapter = new NearContactAdapter(getActivity());
		gv_grid.setAdapter(contactAdapter);
		gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter directly, and the user's ID goes into the extra
				// that FindMasterDetailActivity reads.
				HttpUserModel userModel = contactAdapter.getItem(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), FindMasterDetailActivity.class);
				intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, userModel.getUserID());
				startActivity(intent);
			}
		});

		findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingContact();
			}
		});
	}

	private void initLoadingView() {
		if (loadingLayout == null) {
			// Wraps the content container so the loading state can cover it until data arrives.
			loadingLayout = LoadingLayout.wrap(getLayoutView().findViewById(R.id.ll_login_contact_content));
			loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					loadingLayout.hideClickView();
				}
			});
			loadingLayout.showLoading();
		}
	}

	private void initData() {
		// Html.fromHtml turns the markup in these string resources into styled text.
		contact_tips_content_text.setText(Html.fromHtml(getString(R.string.upload_contact_tips_content_text)));
		contact_step_content_text.setText(Html.fromHtml(getString(R.string.upload_contact_step_content_text)));
		getFindData();
	}

	// 搜索大师
	private void getFindData() {
		// 获取当前时间
		String beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
		// The request is stamped with the current time as formatted by TimesUtils, and the
		// listener receives the binding and a success flag.
		UserApiClient.getInstance().find(getActivity(), "", beginTimeStamp, 1, "4", new UIListener() {

			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {

				if (isSuccess) {
					UserFindBinding findBinding = (UserFindBinding) modelBinding;
					List<HttpUserModel> userModels = findBinding.getDisplayData();
					// New models go into the adapter, and notifyDataSetChanged redraws the grid.
					contactAdapter.addModels(userModels);
					contactAdapter.notifyDataSetChanged();
				} else {
					// On failure, the binding's display data is shown as the toast message.
					ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
				}

				// This runs for both outcomes, so a failed first load leaves the adapter at 0 and
				// hides the section.
				if (contactAdapter.getCount() == 0) {
					ll_near.setVisibility(View.GONE);
				} else {
					ll_near.setVisibility(View.VISIBLE);
				}
				// Loading is hidden on every response, so the screen cannot stay stuck on the
				// spinner.
				loadingLayout.hideLoading();
			}
		});
	}

	private void loadingContact() {
		// The dialog is created lazily and reused on later taps.
		if (progressDialog == null) {
			progressDialog = new ProgressDialogFragment.ProgressDialog(getActivity());
		}
		progressDialog.show(R.string.uploading_contacts_text);
		UploadContactAsyncTask contactAsyncTask = new UploadContactAsyncTask(getActivity());
		// execute returns at once, and the upload continues in the background.
		contactAsyncTask.execute(new Void[0]);
		progressDialog.dismiss();
		// Any TabBarActivity tracked by AppManager is closed first, then a fresh one starts and
		// this activity finishes.
		AppManager.getAppManager().finishActivity(TabBarActivity.class);
		startActivity(new Intent(getActivity(), TabBarActivity.class));
		getActivity().finish();
	}

}
