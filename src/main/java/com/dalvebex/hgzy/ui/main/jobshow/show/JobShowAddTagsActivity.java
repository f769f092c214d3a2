/*
 * Publishes a show post made of a cropped photo, a description and tags. onCreate builds a title
 * bar whose right item calls publish, then reads the cropped bitmap from the ClipImageCache
 * singleton. addTag keeps the tags list and the TextViews in tagsLL in step, and tapping a tag
 * view removes both. publish requires a photo or a description, turns each tag into a map with a
 * computed position, and sends everything through AddCmd behind a progress dialog. The success
 * runnable broadcasts TeamShow and JobShow refreshes and closes the screen; the failure runnable
 * toasts the server's display data.
 */
package com.dalvebex.hgzy.ui.main.jobshow.show;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.activity.add.AddCmd;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment.ProgressDialog;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.JsonRequestParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布实习秀：裁剪好的照片（在ClipImageCache里）、描述和标签，发布到activity/add
 */
public class JobShowAddTagsActivity extends BaseActivity {

	/**
	 * Read once in initContentView; when null the image view is hidden and publish then requires a
	 * description instead.
	 */
	private Bitmap photo;
	private EditText descriptionET;
	private EditText tagET;
	private LinearLayout tagsLL;
	/**
	 * Insertion order decides each tag's vertical position in publish; addTag keeps entries
	 * unique.
	 */
	private List<String> tags = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_show_add_tags_layout);
		initTitleBar();
		initContentView();
	}

	private void initTitleBar() {
		replaceFragment(R.id.fl_job_show_add_tags_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setTitleRes(R.string.practice_function_show)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.setRightItemTextRes(R.string.me_publish_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						publish();
					}
				})));
	}

	private void initContentView() {
		// The cropping step must have stored the bitmap in the shared cache before this activity
		// starts, or no photo is shown.
		photo = ClipImageCache.getInstance().getBitmap();
		ImageView imageIV = (ImageView) findViewById(R.id.iv_image);
		if (photo != null) {
			imageIV.setImageBitmap(photo);
		} else {
			imageIV.setVisibility(View.GONE);
		}
		descriptionET = (EditText) findViewById(R.id.et_content);
		tagET = (EditText) findViewById(R.id.et_job_show_tag);
		tagsLL = (LinearLayout) findViewById(R.id.ll_dynamic_tags);
		findViewById(R.id.bt_job_show_add_tag).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addTag(tagET.getText().toString().trim());
			}
		});
	}

	/**
	 * 空的不加，同名的提示已有。点一下已加的标签把它去掉
	 */
	private void addTag(final String tag) {
		// Blank or whitespace-only input is ignored without feedback, because the caller trims it
		// first.
		if (StringUtils.isEmpty(tag)) {
			return;
		}
		// Duplicate check is exact and case-sensitive, so "Java" and "java" both get added.
		if (tags.contains(tag)) {
			ToastUtil.show(this, R.string.add_tags_exist_text);
			return;
		}
		tags.add(tag);
		// The input is cleared only after a tag is accepted, so a rejected duplicate stays in the
		// field for editing.
		tagET.setText("");
		final TextView tagTV = new TextView(this);
		int padding = Tools.dip2px(this, 4);
		// Right padding is twice the other sides, e.g. 4dp, 4dp, 8dp, 4dp.
		tagTV.setPadding(padding, padding, padding * 2, padding);
		tagTV.setTextColor(0xFF3A7BD5);
		tagTV.setText(tag);
		tagTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures both the tag string and its view, so removal needs no
				// lookup; remove(Object) drops the single matching entry because duplicates were
				// refused.
				tags.remove(tag);
				tagsLL.removeView(tagTV);
			}
		});
		tagsLL.addView(tagTV);
	}

	private void publish() {
		String description = descriptionET.getText().toString().trim();
		// 至少要有照片或者描述
		if (photo == null && StringUtils.isEmpty(description)) {
			ToastUtil.show(this, R.string.add_img_tags_hint_text);
			return;
		}
		// 标签在图上从上往下排，指向左边
		List<Map<String, Object>> actTags = new ArrayList<Map<String, Object>>();
		// Tags are spread evenly down the image without touching the edges: with 3 tags, y is 1/4,
		// 2/4 and 3/4, i.e. 0.25, 0.5 and 0.75, all at horizontal centre x = 0.5.
		for (int i = 0; i < tags.size(); i++) {
			Map<String, Object> tagModel = new HashMap<String, Object>();
			tagModel.put("title", tags.get(i));
			tagModel.put("x", 0.5f);
			tagModel.put("y", (i + 1) / (float) (tags.size() + 1));
			tagModel.put("direction", 0);
			actTags.add(tagModel);
		}
		JsonRequestParameters parameters = new JsonRequestParameters();
		// photo can still be null here when only a description was entered.
		parameters.put(AddCmd.KEY_ACTIMGBASE64, Base64.bitmapToBase64(photo));
		parameters.put(AddCmd.KEY_ACTDESCRIPTION, description);
		parameters.put(AddCmd.KEY_ACTTAGS, actTags);
		parameters.put(AddCmd.KEY_PRIVACY, "0");
		parameters.put(AddCmd.KEY_PRICEINFO, "");
		// Both result runnables dismiss this dialog, so it never stays open after a reply.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.show(R.string.please_wait_text);
		HttpCommand httpCmd = AddCmd.create(this, parameters);
		// The Handler is created on the thread that calls publish, which is the click thread, so
		// both runnables can touch views and call finish.
		httpCmd.setCompleteListener(new DefaultHttpComplete(this, new Handler(),
				new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						dialog.dismiss();
						// 团队秀和秀列表重新加载
						UpdateBroadcastReceiver.sendReceive(JobShowAddTagsActivity.this,
								UpdateBroadcastReceiver.UpdateType.TeamShow, "");
						UpdateBroadcastReceiver.sendReceive(JobShowAddTagsActivity.this,
								UpdateBroadcastReceiver.UpdateType.JobShow, "");
						finish();
					}
				}, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
					@Override
					public void run() {
						dialog.dismiss();
						ToastUtil.show(JobShowAddTagsActivity.this, getBinding().getDisplayData().toString());
					}
				}));
		// execute is called only after the listener is set, so a fast reply still reaches the
		// callbacks.
		httpCmd.execute();
	}
}
