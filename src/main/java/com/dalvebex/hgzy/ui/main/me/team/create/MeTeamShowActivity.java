/*
 * Shows a team's internship-show feed under a title bar with a back button, plus a floating arc
 * menu for adding a new post. The team ID from the launching intent goes into a pull-to-refresh
 * JobShowTeamFragment. The shared UpdateBroadcastReceiver singleton calls back into that fragment
 * when a team-show refresh is broadcast. Menu taps require a stored key, phone and user name, then
 * open the camera or album through PhotoActivity, whose result leads to the tag screen. onDestroy
 * detaches the listener from the singleton.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.ui.base.PhotoActivity;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowTeamFragment;
import com.dalvebex.hgzy.ui.main.jobshow.show.JobShowAddTagsActivity;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.XCArcMenuView;

/**
 * 团队实习秀
 */
public class MeTeamShowActivity extends PhotoActivity {

    private JobShowTeamFragment teamFragment;
    private XCArcMenuView suspendView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateLayout());
        onInitView();
        onLoadData();
    }

    private void onLoadData() {
    }

    private int onCreateLayout() {
        return R.layout.fragment_me_team_show_layout;
    }

    /**
     * The content fragment must be created before the broadcast listener is set, because the
     * listener calls teamFragment.doPullRefresh() and would find the field still null otherwise.
     */
    private void onInitView() {
        initTitleBar();
        initContentView();
        initSuspension();
        initUpdateBroadcastReceiver();
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_me_team_show_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setTitleRes(R.string.team_practice_show_text)));
    }

    private void initContentView() {
        teamFragment = new JobShowTeamFragment();
        // Pull-down refresh and the arguments are set before replaceFragment attaches the
        // fragment.
        teamFragment.setPullDownToRefresh(true);
        Bundle args = new Bundle();
        // The intent's "teamID" extra is passed to the fragment as its team ID; if the extra is
        // absent, null is stored.
        args.putString(JobShowTeamFragment.KEY_TEAM_ID,getIntent().getStringExtra("teamID"));
        teamFragment.setArguments(args);
        replaceFragment(R.id.fl_me_team_show_content, teamFragment);
    }

    private void initUpdateBroadcastReceiver() {
        UpdateBroadcastReceiver.getIntance().registerReceive(this, UpdateBroadcastReceiver.teamShowAction);
        UpdateBroadcastReceiver.getIntance().setOnTeamShowRefreshUpdateListener(new UpdateBroadcastReceiver.OnRefreshUpdateListener() {
            @Override
            public void callBack(UpdateBroadcastReceiver.UpdateType updateType, String tag) {
                // Only TeamShow updates whose tag is exactly the empty string refresh the feed;
                // any other tag, null included, is ignored.
                if (updateType == UpdateBroadcastReceiver.UpdateType.TeamShow && "".equals(tag)) {
                    teamFragment.doPullRefresh();
                }
            }
        });
    }

    /**
     * 初始化悬浮按钮
     */
    private void initSuspension() {
        suspendView = (XCArcMenuView) findViewById(R.id.arcmenu2);
        suspendView.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {

            @Override
            public void onClick(View view, int pos) {
                String key = UserConfig.getInstance(MeTeamShowActivity.this).getKey();
                String phone = UserConfig.getInstance(MeTeamShowActivity.this).getUserPhone();
                String userName = UserConfig.getInstance(MeTeamShowActivity.this).getUserName();
                // If any one of the three stored values is empty, the user counts as logged out
                // and is sent to the login flow instead of the photo actions.
                if (StringUtils.isEmpty(key) ||
                        StringUtils.isEmpty(phone) ||
                        StringUtils.isEmpty(userName)) {
                    SLApplication.getApplication().joinLogin(MeTeamShowActivity.this);
                } else {
                    switch (view.getId()) {
                        case R.id.ib_job_show_photograph:
                            Toast.makeText(MeTeamShowActivity.this, "相机", Toast.LENGTH_LONG).show();
                            // Only the camera path checks for external storage; the album path
                            // opens without that check.
                            if (isSdCardExist()) {
                                openCamera();
                            } else {
                                ToastUtil.show(MeTeamShowActivity.this, "对不起，请先插入SD卡");
                            }
                            break;
                        case R.id.ib_job_show_photo:
                            Toast.makeText(MeTeamShowActivity.this, "相册", Toast.LENGTH_LONG).show();
                            openPhoto();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onPhotoResult(Bitmap bitmap, String imagePath) {
        // The picked bitmap and its path are not put into this intent, so the tag screen starts
        // with no extras.
        Intent intent = new Intent(this, JobShowAddTagsActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Collapses the arc menu if it was left open when the screen goes away.
        if (suspendView.isOpen()) {
            suspendView.toggleMenu(0);
        }

        // The receiver is a shared singleton, so clearing its team-show listener stops later
        // broadcasts from reaching this destroyed activity and its fragment.
        UpdateBroadcastReceiver.getIntance().setOnTeamShowRefreshUpdateListener(null);
    }
}
