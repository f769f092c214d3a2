/*
 * Shows one job show post with its comments in a single list backed by DynamicAdapter. On create,
 * it builds the title bar and then the loading layout. The loading layout shows a spinner and
 * requests the details for the ID passed in the Intent. On success the models fill the lazily
 * created adapter. On failure, or when the ID is missing, a reload view appears whose click
 * repeats the request. The adapter's action listener handles tags, sharing (with delete, save and
 * report), likes, comments and replies. It keeps a `position` field holding the row last acted on,
 * which later dialog and network callbacks read. Changes are announced through
 * UpdateBroadcastReceiver so other show lists can refresh.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.activity.ActivityApiClient;
import com.dalvebex.hgzy.network.http.activity.getDetails.GetDetailsBinding;
import com.dalvebex.hgzy.network.http.activity.sendComment.SendCommentBinding;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.ui.base.ActionUtils;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ShareDialogFragment;
import com.dalvebex.hgzy.ui.base.ShowBigImageActivity;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.ui.main.report.ReportFragment;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.SaveImageAsyncTask;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.listview.ListViewForScrollView;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.garvolix.label.tagview.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情页
 */
public class JobShowDetailActivity extends BaseActivity {

	/**
	 * Intent extra key for the show ID that requestData sends to the details request.
	 */
	public static final String KEY_JOB_SHOW_ID = "jobShowID";

	private ActionUtils actionUtils;

	private LoadingLayout loadingLayout;

	/**
	 * 公共缓存管理者
	 */
	private UserConfig userConfig;

	private ListViewForScrollView commentLV;

	private DynamicAdapter dynamicAdapter;

	/**
	 * actionUtils and userConfig are set before onInitView and onLoadData, because the adapter
	 * callbacks triggered from the loaded data use both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateLayout());
		actionUtils = new ActionUtils();
		userConfig = UserConfig.getInstance(this);
		onInitView();
		onLoadData();
	}

	private void onLoadData() {
		initLoadingLayout();
	}

	private int onCreateLayout() {
		return R.layout.activity_job_show_detail_layout;
	}

	private void onInitView() {
		initTitleBar();
		initContentView();
	}

	private void initTitleBar() {
		DefaultTitleBarFragment titleBarFragment = DefaultTitleBarFragment
				.newInstance(new DefaultTitleBarFragment.Builder()
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setTitleRes(R.string.practice_function_show)
						.setLeftOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								finish();
							}
						}));
		replaceFragment(R.id.fl_job_show_detail_title, titleBarFragment);
	}

	private void initContentView() {
		commentLV = (ListViewForScrollView) findViewById(R.id.lv_comment);
	}

	private void initLoadingLayout() {
		// The null check makes the wrap, the spinner and the first request happen once; later
		// attempts come only from the reload click.
		if (loadingLayout == null) {
			loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_content));
			loadingLayout
					.setReloadOnClickViewListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// A retry hides the reload view and requests again without showing the
							// spinner a second time.
							loadingLayout.hideClickView();
							requestData();
						}
					});
			loadingLayout.showLoading();
			requestData();
		}
	}

	private void requestData() {
		Intent intent = getIntent();
		if (intent != null) {
			String jobShowID = intent.getStringExtra(KEY_JOB_SHOW_ID);
			// A null or empty ID sends no request and shows the reload view; clicking reload then
			// reaches this same branch again.
			if (TextUtils.isEmpty(jobShowID)) {
				loadingLayout.showClickView();
			} else {
				ActivityApiClient.getInstance().getDetails(this, jobShowID,
						new UIListener() {

							@Override
							public void callBack(
									IModelBinding<?, ?> modelBinding,
									boolean success) {
								if (success) {
									loadingLayout.hideLoading();
									GetDetailsBinding binding = (GetDetailsBinding) modelBinding;
									List<DynamicModel> dynamicModels = binding
											.getDisplayData();
									if (dynamicModels != null
											&& dynamicModels.size() != 0) {
										getAdapter().addModels(dynamicModels);
									}
									// The adapter is attached even when the response has no
									// models, so the list still gets an empty adapter.
									commentLV.setAdapter(getAdapter());
								} else {
									loadingLayout.showClickView();
								}
							}
						});
			}
		}
	}

	/**
	 * Creates the adapter on first use in detail mode and attaches the listeners; later calls
	 * return the same instance, so data added through it persists.
	 */
	private DynamicAdapter getAdapter() {
		if (dynamicAdapter == null) {
			dynamicAdapter = new DynamicAdapter(this);
			dynamicAdapter.setDetail(true);
			dynamicAdapter.setOnActionListener(new DynamicAdapter.OnActionListener() {
				// Shared by the callbacks below: onShare, onLike, onComment and onCommentsReply
				// set it. The share dialog's delete, save and report actions read it later, so
				// they act on the row whose share dialog was opened last.
				private int position;

				@Override
				public void onTagClick(TagInfo tag) {
					Intent intent = new Intent();
					intent.setClass(JobShowDetailActivity.this,
							JobShowTagActivity.class);
					intent.putExtra(JobShowTagActivity.KEY_TAG, tag.title);
					startActivity(intent);
				}

				@Override
				public void onShare(int position) {
					this.position = position;
					DynamicModel dynamicModel = dynamicAdapter
							.getItem(position);
					String userID = dynamicModel.getCreateBy();
					boolean isShowDelete = false;
					// The delete option is offered only when the logged-in user's ID equals the
					// post creator's ID.
					if (userConfig.getUserID().equals(userID)) {
						isShowDelete = true;
					}
					// The share text is the post description, or the creator name followed by "的秀"
					// when the description is empty. The image path is the cache file of the
					// "-medium" image variant, and the link carries the post's activity ID.
					actionUtils.share(
							getSupportFragmentManager(),
							new ShareDialogFragment.ParamBuilder()
									.setShareTitle(
											getString(R.string.app_name))
									.setShareContent(
											!StringUtils.isEmpty(dynamicModel
													.getActDescription()) ? dynamicModel
													.getActDescription()
													: dynamicModel.getCreator()
															+ "的秀")
									.setShareImagePath(
											ImageLoaderUtil
													.getInstance()
													.getCacheImageFile(
															dynamicModel
																	.getActImageUrl()
																	+ "-medium")
													.toString())
									.setShareImageUrl(
											dynamicModel.getActImageUrl()
													+ "-medium")
									.setShareUrl(
											"http://www.share-host.example:8088/share/?actId="
													+ dynamicModel.getActID())
									.setShowDelete(isShowDelete)
									.setShowReport(true)
									.setShowSave(true)
									.setShowOpeator(false)
									.setOnDeleteListener(
											new ShareDialogFragment.OnDeleteListener() {
												@Override
												public void onDelete() {
													deleteJobShow();
												}

												@Override
												public void SaveImage() {
													saveJobShowImage();
												}

												@Override
												public void ReportImage() {
													reportJobShowImage();
												}
											}));
				}

				@Override
				public void onLike(final int index) {
					// index and position hold the same row here; the refresh callback below reads
					// index through its closure.
					this.position = index;
					actionUtils
							.like(JobShowDetailActivity.this,
									dynamicAdapter.getItem(position).getActID(),
									new ActionUtils.OnUIRefreshListener() {
										@Override
										public void onUIRefresh() {
											DynamicModel model = dynamicAdapter
													.getItem(index);
											List<ActivityUserModel> actLikeUser = model
													.getActLikeUser();
											// When the post has no like-user list, nothing
											// changes, not even the like flag or the count.
											if (actLikeUser != null) {
												// 点击了该条目后需要对UI做出一些变化，如果之前为未点赞状态，点击后，点赞个数需+1显示，反之-1显示.
												if (model.getLike()) {
													for (ActivityUserModel userModel : actLikeUser) {
														if (userConfig
																.getUserName()
																.equals(userModel
																		.getUserName())) {
															actLikeUser
																	.remove(userModel);
															// The loop has to stop right after the removal,
															// because continuing a for-each over a list just
															// modified would throw
															// ConcurrentModificationException.
															break;
														}
													}
													model.setActLikeCount(model
															.getActLikeCount() - 1);
													ToastUtil
															.show(JobShowDetailActivity.this,
																	R.string.like_cancel_success_text);
												} else {
													ActivityUserModel userModel = new ActivityUserModel();
													userModel
															.setUserName(userConfig
																	.getUserName());
													actLikeUser
															.add(userModel);
													model.setActLikeCount(model
															.getActLikeCount() + 1);
													ToastUtil
															.show(JobShowDetailActivity.this,
																	R.string.like_success_text);
												}
												model.setLike(!model.getLike());
												dynamicAdapter
														.notifyDataSetChanged();
												// Tells the team show list that a like changed.
												UpdateBroadcastReceiver
														.sendReceive(
																JobShowDetailActivity.this,
																UpdateBroadcastReceiver.UpdateType.TeamShow,
																"");
											}
										}
									});

				}

				@Override
				public void onHeadImageClick(int position) {
					DynamicModel dynamicModel = dynamicAdapter
							.getItem(position);
					Intent intent = new Intent();
					intent.setClass(JobShowDetailActivity.this,
							FindMasterDetailActivity.class);
					intent.putExtra(FindMasterDetailActivity.KEY_USER_ID,
							dynamicModel.getCreateBy());
					startActivity(intent);
				}

				@Override
				public void onItemClick(int position) {
					DynamicModel dynamicModel = dynamicAdapter
							.getItem(position);
					String imageUrl = dynamicModel.getActImageUrl();
					// The big image view opens only when the row has an image URL.
					if (!StringUtils.isEmpty(imageUrl)) {
						Intent intent = new Intent(JobShowDetailActivity.this,
								ShowBigImageActivity.class);
						intent.putExtra(ShowBigImageActivity.KEY_IMAGE_URL,
								imageUrl);
						startActivity(intent);
					}
				}

				@Override
				public void onLongImageClick(int position) {
					// 不需要实现的逻辑
				}

				@Override
				public void onClickTopic(int position) {
					// 不需要实现的逻辑
				}

				@Override
				public void onComment(int moduleIndex) {
					this.position = moduleIndex;
					String hintText = getString(R.string.talk_about_text);
					// A new top-level comment passes null as the parent comment ID;
					// onCommentsReply passes the replied comment's ID instead.
					actionUtils.comment(
							JobShowDetailActivity.this,
							hintText,
							dynamicAdapter.getItem(position).getActID(),
							null, getUIListener(false));
				}

				@Override
				public void onCommentsReply(int moduleIndex) {
					this.position = moduleIndex;
					CommentModel commentModel = dynamicAdapter
							.getItem(position).getCommentModel();
					// A reply needs a comment model on the row; the hint shows the reply label
					// followed by the commenter's name.
					if (commentModel != null) {
						String hintText = getString(R.string.reply_text)
								+ commentModel.getCommentUserName();
						actionUtils.comment(
								JobShowDetailActivity.this,
								hintText,
								dynamicAdapter.getItem(position).getActID(),
								commentModel.getCommentID(),
								getUIListener(true));
					}
				}
				
				@Override
				public void onSpreadDescriptionClick(int position) {
					DynamicModel dynamicModel = dynamicAdapter.getItem(position);
					// Flips whether the description is shown in full and redraws the list.
					dynamicModel.setSpread(!dynamicModel.isSpread());
					dynamicAdapter.notifyDataSetChanged();
				}
				
				private void saveJobShowImage() {
					// Saving the image runs only when external storage is mounted; otherwise a
					// toast explains why.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						SaveImageAsyncTask imageAsyncTask = new SaveImageAsyncTask(
								JobShowDetailActivity.this);
						imageAsyncTask.execute(dynamicAdapter.getItem(position)
								.getActImageUrl());
					} else {
						ToastUtil.show(JobShowDetailActivity.this,
								R.string.sd_nokonw);
					}
				}

				private void reportJobShowImage() {
					ReportFragment reportFragment = new ReportFragment();
					Bundle bundle = new Bundle();
					// The report screen receives the post ID and the activity notice type as its
					// arguments.
					bundle.putString(ReportFragment.KEY_ITEMID, dynamicAdapter.getItem(position)
							.getActID());
					bundle.putString(ReportFragment.KEY_ITEMTYPE,
							MessageType.NOTICE_ACTIVITY
									.getType());
					reportFragment.setArguments(bundle);
					startFragment(reportFragment);
				}

				private void deleteJobShow() {
					ActivityApiClient.getInstance().delete(
							JobShowDetailActivity.this,
							dynamicAdapter.getItem(position).getActID(), new UIListener() {
								public void callBack(IModelBinding<?, ?> modelBinding,
										boolean flag) {
									if (flag) {
										ToastUtil.show(JobShowDetailActivity.this,
												"删除成功");
										DynamicModel dynamicModel = dynamicAdapter
												.getItem(position);
										// The rows to remove are the post row, one row per
										// comment, and one more row if it is still within the
										// adapter. For example, position 0 with 2 comments and 5
										// rows gives 1+2=3; since 3<5 this becomes 4, so rows 0 to
										// 3 are removed.
										int tempPostion = position + 1;
										List<CommentModel> commentList = dynamicModel.getCommentList();
										if (commentList != null) {
											tempPostion = tempPostion + commentList.size();
										}
										if (tempPostion < dynamicAdapter.getCount()) {
											tempPostion++;
										}
										List<DynamicModel>  deleteModels = new ArrayList<DynamicModel>();
										for (int i = position; i < tempPostion; i++) {
											deleteModels.add(dynamicAdapter.getItem(i));
										}
										dynamicAdapter.removeModels(deleteModels);
										dynamicAdapter.notifyDataSetChanged();
										// After a delete, the screen closes and both the job show
										// list and the team show list are told to refresh.
										finish();
										UpdateBroadcastReceiver.sendReceive(JobShowDetailActivity.this,
												UpdateBroadcastReceiver.UpdateType.JobShow, "");
										UpdateBroadcastReceiver.sendReceive(JobShowDetailActivity.this,
												UpdateBroadcastReceiver.UpdateType.TeamShow, "");
									} else {
										// On failure, the response's display data is shown as the
										// toast text.
										ToastUtil.show(JobShowDetailActivity.this,
												modelBinding.getDisplayData()
														.toString());
									}
								}
							});
				}

				private UIListener getUIListener(final boolean isReply) {
					// Captures the row now, because the shared position field can change before
					// the asynchronous comment result arrives.
					final int commentPosition = position;
					return new UIListener() {
						public void callBack(IModelBinding<?, ?> modelBinding,
								boolean flag) {
							if (flag) {
								addDynamicModel(modelBinding, commentPosition, isReply);
							} else {
								ToastUtil.show(JobShowDetailActivity.this,
										R.string.comment_fail_text);
							}
						}
					};
				}

				/**
				 * @param modelBinding
				 * @param position
				 *            模块列表位置
				 */
				private void addDynamicModel(IModelBinding<?, ?> modelBinding,
						int position, boolean isReply) {
					SendCommentBinding commentBinding = (SendCommentBinding) modelBinding;
					CommentModel commentModel = commentBinding.getDisplayData();
					if (commentModel != null) {
						DynamicModel dynamicModel = dynamicAdapter
								.getItem(position);
						List<CommentModel> commentList = dynamicModel
								.getCommentList();
						if (commentList == null) {
							commentList = new ArrayList<CommentModel>();
							dynamicModel.setCommentList(commentList);
						}
						// 位置应该在头或者评论列表的底部
						int index;
						// A reply row goes directly under the post row. A new comment row goes
						// after the existing comments. For example, with the post at 0 and 3
						// comments, a reply lands at 1 and a comment at 4.
						if (isReply) {
							index = position + 1;
						} else {
							index = position + 1 + commentList.size();
						}
						// 评论后需要对在adapter列表中共享数据的model进行修改，避免因为缓存导致评论个数显示错误
						int tempActCommentCount = dynamicAdapter.getItem(0)
								.getActCommentCount() + 1;
						// Every Dynamic row from position back to 0 gets the same new count,
						// computed once from the show's own row (row 0) plus 1.
						for (int i = position; i >= 0; i--) {
							DynamicModel model = dynamicAdapter.getItem(i);
							if (model.getViewType() == DynamicAdapter.ViewType.Dynamic) {
								model.setActCommentCount(tempActCommentCount);
							}
						}
						DynamicModel model = new DynamicModel(
								DynamicAdapter.ViewType.Comment_detail);
						model.setCommentModel(commentModel);
						// The insert index was computed from the old comment count. Adding to
						// commentList afterwards keeps its size equal to the number of comment
						// rows, which the delete range relies on.
						dynamicAdapter.addModel(index, model);
						commentList.add(commentModel);
						dynamicAdapter.notifyDataSetChanged();
						// Tells the team show list that a comment was added.
						UpdateBroadcastReceiver.sendReceive(
								JobShowDetailActivity.this,
								UpdateBroadcastReceiver.UpdateType.TeamShow, "");
					}
				}
				
			});
			dynamicAdapter
					.setOnCommentIconListener(new DynamicAdapter.OnCommentIconListener() {
						// Tapping a commenter's icon opens that user's profile.
						public void commentUserIconClick(String userId) {
							Intent intent = new Intent();
							intent.setClass(JobShowDetailActivity.this,
									FindMasterDetailActivity.class);
							intent.putExtra(
									FindMasterDetailActivity.KEY_USER_ID,
									userId);
							startActivity(intent);
						}

						public void commentLikeIconClikc(String commentId) {

						}
					});
		}
		return dynamicAdapter;
	}
}
