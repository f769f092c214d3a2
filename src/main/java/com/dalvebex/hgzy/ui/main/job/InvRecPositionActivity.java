/*
 * Lists team-related notices from the local message table and opens the team screen for a tapped
 * notice. loadRecodes calls the notice API's read. In its callback, whatever the outcome, it
 * queries every stored message, keeps the three team notice types and appends them to the adapter.
 * The loading layout then shows its empty view when nothing matched and hides itself otherwise;
 * tapping the empty view runs the load again.
 */
package com.dalvebex.hgzy.ui.main.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.db.message.MessageTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.network.http.notice.NoticeApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.List;

/**
 * 邀请记录: 通知（notice/read 后的本地消息表）里的团队邀请、入队申请和邀请成功记录, 点击进入该团队
 */
public class InvRecPositionActivity extends BaseActivity {

    private RecodeAdapter recodeAdapter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_recode);
        replaceFragment(R.id.fl_invitation_recode_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.invite_my_recode_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })));

        ListView listView = (ListView) findViewById(R.id.lv_recode_detail);
        recodeAdapter = new RecodeAdapter(this);
        listView.setAdapter(recodeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InvRecPositionActivity.this, MeTeamCreateActivity.class);
                // The notice's relative id is passed as the team id; no team name is sent.
                intent.putExtra("teamID", recodeAdapter.getItem(position).getRelativeID());
                startActivity(intent);
            }
        });

        loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_invite_detail));
        // Only the empty state offers a reload here; it calls the same load as the first display.
        loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecodes();
            }
        });
        loadRecodes();
    }

    private void loadRecodes() {
        NoticeApiClient.getInstance().read(this, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                // The callback ignores isSuccess and always reads the local table, so after a
                // failed call it still lists whatever was stored before.
                List<MessageModel> messages = new MessageTable(InvRecPositionActivity.this).queryByAll();
                if (messages != null) {
                    for (MessageModel message : messages) {
                        if (isInvitation(message.getNoticeType())) {
                            recodeAdapter.addModel(message);
                        }
                    }
                }
                // Notified once after the loop rather than after each added row.
                recodeAdapter.notifyDataSetChanged();
                // The adapter count decides the state; zero matches, or a null query result, shows
                // the empty view.
                if (recodeAdapter.getCount() == 0) {
                    loadingLayout.showEmptyView();
                } else {
                    loadingLayout.hideLoading();
                }
            }
        });
    }

    private static boolean isInvitation(String noticeType) {
        // Each type's string code is compared by calling equals on the constant, so a null
        // noticeType matches none of them.
        return MessageType.NOTICE_TEAM_ADD.getType().equals(noticeType)
                || MessageType.NOTICE_TEAM_APPLY.getType().equals(noticeType)
                || MessageType.NOTICE_TEAM_INVITE_SUCCESS.getType().equals(noticeType);
    }

    /**
     * 记录行: 标题、内容、时间
     */
    static class RecodeAdapter extends DefaultAdapter<MessageModel> {

        RecodeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No holder is kept; the three text views are looked up on every bind, for new and
            // recycled rows alike.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_item_invitation_recode, parent, false);
            }
            MessageModel model = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getNoticeTitle());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(model.getNoticeContent());
            ((TextView) convertView.findViewById(R.id.textView_date)).setText(model.getCreateOn());
            return convertView;
        }
    }
}
