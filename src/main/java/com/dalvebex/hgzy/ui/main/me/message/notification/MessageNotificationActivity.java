/*
 * Shows every locally stored message in one list and lets the user act on it. On creation it
 * builds the title bar and loading overlay, zeroes both the stored notice and wait counts, asks
 * the notice service to mark messages read, and once that succeeds loads all MessageTable rows
 * into a MessageWaitDoneAdapter. Agree buttons call a team or user API and delete the row from the
 * table and adapter together. After every load or removal, resetLoadView switches the overlay
 * between the empty view and the content. A failed friend request whose header code is "020621"
 * also drops its row.
 */
package com.dalvebex.hgzy.ui.main.me.message.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.db.message.MessageTable;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.network.http.notice.NoticeApiClient;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowDetailActivity;
import com.dalvebex.hgzy.ui.main.me.message.waitdone.MessageWaitDoneAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.List;

public class MessageNotificationActivity extends BaseActivity {

    /**
     * Filled by the load callback and shrunk by the button handlers. resetLoadView reads its count
     * to pick the overlay state.
     */
    private MessageWaitDoneAdapter waitDoneAdapter;

    /**
     * Wraps the content container and moves among the loading, empty, content and reload-click
     * states.
     */
    private LoadingLayout loadingLayout;
    /**
     * Local message store. A row deleted here is also removed from waitDoneAdapter so that a later
     * load does not bring it back.
     */
    private MessageTable messageTable;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must be set before the init steps, because both look up views by id.
        setContentView(onCreateLayout());
        onInitView();
        onLoadData();
    }

    private void onLoadData() {
        // Both counters are cleared on open, before the read request and whatever its result.
        PreferenceConfig.getInstance(this).setNotificationNoticeCount(0);
        PreferenceConfig.getInstance(this).setNotificationWaitCount(0);

        messageTable = new MessageTable(this);
        // The request starts before initContentView assigns waitDoneAdapter. Its callback
        // dereferences the adapter, so it must not run until initContentView has returned.
        getWaitDoneModel();
        initContentView();
    }

    private int onCreateLayout() {
        return R.layout.activity_message_notice_layout;
    }

    private void onInitView() {
        initTitleBar();
        initLoadingView();
    }

    private void initLoadingView() {
        // Guards against wrapping the container a second time.
        if (this.loadingLayout == null) {
            this.loadingLayout = LoadingLayout.wrap(this.findViewById(R.id.ll_content));
            this.loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Hides the reload view, then retries. The callback shows content, the empty
                    // view or the reload view again.
                    loadingLayout.hideClickView();
                    getWaitDoneModel();
                }
            });
            // The loading state stays until the read callback calls resetLoadView or
            // showClickView.
            this.loadingLayout.showLoading();
        }
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_message_notice_title, DefaultTitleBarFragment
                .newInstance(new DefaultTitleBarFragment.Builder().setLeftItemLeftImageRes(R.drawable.icon_back_black)
                        .setTitleRes(R.string.message_notice_text).setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same result code as the back key path, so the caller gets 1006
                        // either way.
                        MessageNotificationActivity.this.setResult(1006);
                        MessageNotificationActivity.this.finish();
                    }
                })));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so that result 1006 is set before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MessageNotificationActivity.this.setResult(1006);
            MessageNotificationActivity.this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initContentView() {
        ListView waitdoneList = (ListView) this.findViewById(R.id.lv_list);
        // Starts empty; rows arrive only through the getWaitDoneModel callback.
        this.waitDoneAdapter = new MessageWaitDoneAdapter(this);
        waitdoneList.setAdapter(waitDoneAdapter);
        this.waitDoneAdapter.setOnOperationClickListener(new MessageWaitDoneAdapter.OnOperationClickListener() {

            @Override
            public void onClickIgnore(MessageModel messageModel) {
                // Ignoring removes only the local row with no server call.
                messageTable.delete(messageModel);
                waitDoneAdapter.removeModel(messageModel);
                waitDoneAdapter.notifyDataSetChanged();
                // Removing the last row turns an otherwise blank list into the empty view.
                resetLoadView();
            }

            @Override
            public void onClickAgree(MessageModel messageModel) {
                // Selects the API call by notice type string. NOTICE_FRIEND and unlisted types do
                // nothing, and each called method removes the row only on server success.
                if (messageModel.getNoticeType().equals(MessageType.NOTICE_TEAM_ADD.getType())) {
                    // 申请加入小队
                    teamApply(messageModel);
                } else if (messageModel.getNoticeType().equals(MessageType.NOTICE_TEAM_APPLY.getType())) {
                    // 有人申请加入小队
                    teamAllow(messageModel);
                } else if (messageModel.getNoticeType().equals(MessageType.NOTICE_FRIEND_ADD.getType())) {
                    // 申请添加朋友
                    friendApply(messageModel);
                } else if (messageModel.getNoticeType().equals(MessageType.NOTICE_FRIEND.getType())) {
                    // 有人申请添加你
                }

            }
        });
        waitdoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the adapter, since no header views are added to
                // this list.
                MessageModel messageModel = waitDoneAdapter.getItem(position);
                String noticeType = messageModel.getNoticeType();
                // Separate ifs, not else-if; a type in none of the sets opens nothing. Activity
                // notices carry the job show id in relativeID.
                if (noticeType.equals(MessageType.NOTICE_ACTIVITY.getType()) ||
                        noticeType.equals(MessageType.NOTICE_ACTIVITY_COMMENT.getType()) ||
                        noticeType.equals(MessageType.NOTICE_ACTIVITY_LIKE.getType())) {
                    Intent intent = new Intent();
                    intent.putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, messageModel.getRelativeID());
                    intent.setClass(MessageNotificationActivity.this, JobShowDetailActivity.class);
                    MessageNotificationActivity.this.startActivity(intent);
                }
                // User and friend types open the sender's profile using fromUserID.
                if (noticeType.equals(MessageType.NOTICE_USER_ADD.getType()) ||
                        noticeType.equals(MessageType.NOTICE_USER_FAVORITE.getType()) ||
                        noticeType.equals(MessageType.NOTICE_FRIEND.getType()) ||
                        noticeType.equals(MessageType.NOTICE_FRIEND_ADD.getType()) ||
                        noticeType.equals(MessageType.NOTICE_FRIEND_REMOVE.getType())) {
                    Intent intent = new Intent();
                    intent.setClass(MessageNotificationActivity.this, FindMasterDetailActivity.class);
                    intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, messageModel.getFromUserID());
                    MessageNotificationActivity.this.startActivity(intent);
                }
                // Team types pass relativeID as the team id under the literal key "teamID".
                if (noticeType.equals(MessageType.NOTICE_TEAM.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_ADD.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_APPLY.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_REMOVE.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_LEAVE.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_INVITE_SUCCESS.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_INVITE_SUCCESS.getType()) ||
                        noticeType.equals(MessageType.NOTICE_TEAM_INVITE_SUCCESS.getType())) {
                    Intent bundle = new Intent();
                    bundle.putExtra("teamID", messageModel.getRelativeID());
                    bundle.setClass(MessageNotificationActivity.this, MeTeamCreateActivity.class);
                    MessageNotificationActivity.this.startActivity(bundle);
                }
            }
        });
    }

    private void getWaitDoneModel() {
        // Rows are read from the table only after this call reports success.
        NoticeApiClient.getInstance().read(this, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    // Unfiltered query, so every stored message type is listed here.
                    List<MessageModel> messageModels = messageTable.queryByAll();
                    // A null or empty result skips addModels. resetLoadView then sees a count of 0
                    // and shows the empty view.
                    if (messageModels != null && messageModels.size() != 0) {
                        waitDoneAdapter.addModels(messageModels);
                    }
                    waitDoneAdapter.notifyDataSetChanged();
                    resetLoadView();
                } else {
                    // On failure the server's text is toasted and the reload view is offered.
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }

    private void resetLoadView() {
        // For example, with 3 rows it hides the overlay; after the last of them is removed the
        // count is 0 and the empty view appears.
        if (waitDoneAdapter.getCount() == 0) {
            loadingLayout.showEmptyView();
        } else {
            loadingLayout.hideLoading();
        }
    }

    private void friendApply(final MessageModel messageModel) {
        // Sends the sender's id. On success the row goes from the table and the list and a fixed
        // confirmation text is shown.
        UserApiClient.getInstance().applyFriend(MessageNotificationActivity.this, messageModel.getFromUserID(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    messageTable.delete(messageModel);
                    waitDoneAdapter.removeModel(messageModel);
                    waitDoneAdapter.notifyDataSetChanged();
                    resetLoadView();
                    ToastUtil.show(MessageNotificationActivity.this, "添加好友成功");
                } else {
                    if (modelBinding != null) {
                        // A failed request returns a DefaultFailModelBinding; after a connection
                        // failure its header is a local one with no code.
                        DefaultFailModelBinding failBinding = (DefaultFailModelBinding) modelBinding;
                        // The header holds the server's result code for the failed call.
                        BaseHttpHeaderResult mResult = failBinding.getmResult();
                        // Only this exact code also removes the row. A local header with no code
                        // yields null, "020621".equals(null) is false, and the row stays in the
                        // list.
                        if ("020621".equals(mResult.getCode())) {
                            messageTable.delete(messageModel);
                            waitDoneAdapter.removeModel(messageModel);
                            waitDoneAdapter.notifyDataSetChanged();
                        }
                        // Runs whether or not the row was removed, so an emptied list shows the
                        // empty view.
                        resetLoadView();
                    }
                    // The server's display text is toasted in every failure case.
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                }
            }
        });
    }

    private void teamApply(final MessageModel messageModel) {
        // Sends relativeID as the team id. The server's text is shown for both outcomes, and the
        // row is removed only on success.
        TeamApiClient.getInstance().apply(this, messageModel.getRelativeID(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    messageTable.delete(messageModel);
                    waitDoneAdapter.removeModel(messageModel);
                    waitDoneAdapter.notifyDataSetChanged();
                    resetLoadView();
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                } else {
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                }
            }
        });
    }

    private void teamAllow(final MessageModel messageModel) {
        // Sends the team id (relativeID) with the sender's id (fromUserID), and removes the row
        // only when the server reports success.
        TeamApiClient.getInstance().allow(this, messageModel.getRelativeID(), messageModel.getFromUserID(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    messageTable.delete(messageModel);
                    waitDoneAdapter.removeModel(messageModel);
                    waitDoneAdapter.notifyDataSetChanged();
                    resetLoadView();
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                } else {
                    ToastUtil.show(MessageNotificationActivity.this, modelBinding.getDisplayData().toString());
                }
            }
        });
    }

}
