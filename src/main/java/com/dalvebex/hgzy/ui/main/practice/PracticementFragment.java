/*
 * Shows the practice-management screen for one team at a time, built from the teams cached in the
 * local TeamChatTable. onInitView sets up the views, then asks the server for the user's team
 * list; on success resetTeamInfoData reads the teams back from the table and makes the first one
 * current. getTeamDetailTime then either refetches that team's details from the server or uses the
 * cached row, and resetTeamInfo draws the logo, notice badge, check-in label and description. The
 * current team in httpTeamModel is shared state that every click handler reads, and it changes on
 * popup selection, detail refresh, reload, or a refresh broadcast.
 */
package com.dalvebex.hgzy.ui.main.practice;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.find.search.SearchTeamsActivity;
import com.dalvebex.hgzy.ui.main.job.InvRecPositionActivity;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.me.profile.MeListActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamShowActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamMemberActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamNotityActivity;
import com.dalvebex.hgzy.ui.main.me.team.file.TeamFileActivity;
import com.dalvebex.hgzy.ui.main.me.team.log.TeamLogActivity;
import com.dalvebex.hgzy.ui.main.me.team.manager.TeamManagerActivity;
import com.dalvebex.hgzy.ui.main.practice.adapter.PracticeManagementAdapter;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.LoadingTeamLayout;
import com.dalvebex.hgzy.views.shapeimageview.RoundedImageView;
import com.dalvebex.hgzy.widget.SelectTeamPopupWindow;
import com.sm.lib.chat.IMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实习管理
 */
public class PracticementFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The broadcast callback reloads team data only when its refresh-type extra equals one of
     * these three strings.
     */
    public static String PRACTICE_REFRESH_TYPE_CREATE = "practiceCreate";
    public static String PRACTICE_REFRESH_TYPE_DISSOLVE = "practiceDissolve";
    public static String PRACTICE_REFRESH_TYPE_EXIT = "practiceExit";

    private UserConfig userConfig;
    private TextView tvPracticeCheckIn;//老师的考勤||学生的考勤状态
    private TextView tvPracticeClassName;//班级简介
    private Button btnPracticeTeamChat;
    private GridView gvPractice;
    private RelativeLayout btnPracticeNotice;//班级公告
    private RelativeLayout btnPracticeLog;//班级日志
    /**
     * Dim overlay behind the team popup: shown when the popup opens and hidden again on selection
     * or dismiss.
     */
    private ImageView transprent_iv;//pop透明背景
    private LoadingTeamLayout loadingLayout;

    private TextView tv_practice_notice_count;//公告数
    private RoundedImageView team_logo_iv;
    private TextView tvPracticeTeamName;
    private ImageView ivPracticeTeamSearch;

    private PracticeManagementAdapter practiceManagementAdapter;
    private SelectTeamPopupWindow selectTeamPopWindow;

    /**
     * The team currently on screen; replaced on popup selection, after a detail fetch, and on each
     * reload, where it resets to the first cached team.
     */
    private TeamChatModel httpTeamModel; /*团队数据*/
    /**
     * Snapshot of the local table taken in resetTeamInfoData; its size decides whether the team
     * popup is built and whether tapping the title opens it.
     */
    private List<TeamChatModel> teamList;//团队数据
    private TeamChatTable teamChatTable;
    private TeamNotifyTable teamNotifyTable;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_practice_management_layout;
    }

    @Override
    public void onInitView(View v) {
        // The tables are created before any network call because the list and detail callbacks
        // read from and write to them.
        teamChatTable = new TeamChatTable(getActivity());
        teamNotifyTable = new TeamNotifyTable(getActivity());
        initLoadingView();
        initContentView();
        initListener();

        // The team list is requested only when a key is stored; otherwise the loading state from
        // initLoadingView stays on screen.
        String key = HttpConfig.getInstance().getKey(getActivity());
        if (!StringUtils.isEmpty(key)) {
            getTeamList();
        }
        initUpdateBroadcastReceiver();
    }

    /**
     * 初始化广播
     */
    private void initUpdateBroadcastReceiver() {
        // Registers only while the fragment is attached, since the receiver needs the activity as
        // its context.
        if (getActivity() != null && isAdded()) {
            UpdateBroadcastReceiver.getIntance().registerReceive(getActivity(), UpdateBroadcastReceiver.practiceAction);
            UpdateBroadcastReceiver.getIntance().setOnPracticeRefreshUpdateListener(new UpdateBroadcastReceiver.OnRefreshTeamUpdateListener() {
                @Override
                public void callBack(Intent data) {
                    String refresh_type = data.getStringExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE);
                    // Any of the three refresh types rereads the teams from the local table rather
                    // than asking the server again.
                    if (refresh_type.equals(PRACTICE_REFRESH_TYPE_CREATE) || refresh_type.equals(PRACTICE_REFRESH_TYPE_DISSOLVE) || refresh_type.equals(PRACTICE_REFRESH_TYPE_EXIT)) {
                        resetTeamInfoData();
                    }
                }
            });
        }
    }

    /**
     * Only looks up views and creates helpers; the adapter is attached to the grid later in
     * initPracticeFunctions, once a team exists.
     */
    private void initContentView() {
        /**修改标题栏样式**/
        tvPracticeTeamName = (TextView) getLayoutView().findViewById(R.id.tv_practice_team_name);
        // Starts with the down arrow; resetTeamInfoData swaps in a transparent drawable when the
        // user has only one team.
        resetTeamNameArrowRes(R.drawable.icon_white_bottom_arrow_img);
        transprent_iv = (ImageView) getLayoutView().findViewById(R.id.transprent_iv);
        transprent_iv.setVisibility(View.GONE);

        tvPracticeTeamName.setOnClickListener(this);
        tvPracticeCheckIn = (TextView) getLayoutView().findViewById(R.id.tv_practice_check_in);
        tvPracticeClassName = (TextView) getLayoutView().findViewById(R.id.tv_practice_class_name);
        btnPracticeTeamChat = (Button) getLayoutView().findViewById(R.id.btn_practice_team_chat);
        btnPracticeNotice = (RelativeLayout) getLayoutView().findViewById(R.id.rl_practice_notice);
        ivPracticeTeamSearch = (ImageView) getLayoutView().findViewById(R.id.iv_practice_team_search);
        team_logo_iv = (RoundedImageView) getLayoutView().findViewById(R.id.team_logo_iv);
        tv_practice_notice_count = (TextView)getLayoutView(). findViewById(R.id.tv_practice_notice_count);
        btnPracticeLog = (RelativeLayout)getLayoutView(). findViewById(R.id.rl_practice_log);
        gvPractice = (GridView) getLayoutView().findViewById(R.id.gv_practice);

        userConfig = UserConfig.getInstance(getActivity());
        practiceManagementAdapter = new PracticeManagementAdapter(getActivity());
    }

    /**
     * 重置团队名称旁的图标
     *
     * @param arrowRes 团队名称右侧的 drawable
     */
    public void resetTeamNameArrowRes(int arrowRes) {
        // The drawable goes on the right side of the team name.
        tvPracticeTeamName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowRes), null);
        // A 5 dp gap, converted to pixels, separates the name from the arrow.
        tvPracticeTeamName.setCompoundDrawablePadding(Tools.dip2px(getActivity(), 5));
    }

    /**
     * 添加监听事件
     */
    private void initListener() {
        // The team name's listener is set in initContentView and grid items are wired in
        // initPracticeFunctions, so only the remaining clickable views are handled here.
        ivPracticeTeamSearch.setOnClickListener(this);
        tvPracticeCheckIn.setOnClickListener(this);
        btnPracticeTeamChat.setOnClickListener(this);
        btnPracticeNotice.setOnClickListener(this);
        btnPracticeLog.setOnClickListener(this);
    }


    /**
     * 初始化实习管理功能入口
     */
    private void initPracticeFunctions() {
        // Runs on every resetTeamInfoData, so adapter and listener are set again after each
        // reload. Items are handled by position 0 to 5, so the adapter's item order must match
        // these cases.
        gvPractice.setAdapter(practiceManagementAdapter);
        gvPractice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:/*团队成员*/
                        Intent teamMemberIntent = new Intent(getActivity(), TeamMemberActivity.class);
                        teamMemberIntent.putExtra("teamID", httpTeamModel.getTeamID());
                        startActivityForResult(teamMemberIntent, 1002);
                        break;
                    case 1:/*团队展示*/
                        Intent showIntent = new Intent(getActivity(), MeTeamShowActivity.class);
                        showIntent.putExtra("TeamModel",httpTeamModel); //团队对象数据
                        showIntent.putExtra("teamID", httpTeamModel.getTeamID()); //团队ID
                        startActivity(showIntent);

                        break;
                    case 2: /*才艺展示*/
                        // The task list goes out as the "value" extra only when it is non-null;
                        // the other extras are always sent.
                        List<String> userTasks = userConfig.getUserTasks();
                        Intent meLiveIntent = new Intent(getActivity(), MeListActivity.class);
                        meLiveIntent.putExtra("key", "userTasks");
                        meLiveIntent.putExtra("count", 20);
                        meLiveIntent.putExtra("title", R.string.dalvebex_me_profile_live);
                        if (userTasks != null) {
                            meLiveIntent.putStringArrayListExtra("value", (ArrayList<String>) userConfig.getUserTasks());
                        }
                        meLiveIntent.putExtra("buttonRes", R.string.dalvebex_me_profile_add_live);
                        startActivityForResult(meLiveIntent, 109);
                        break;
                    case 3:/*共享文件*/
                        Intent sharedFileIntent = new Intent(getActivity(), TeamFileActivity.class);
                        sharedFileIntent.putExtra("teamID",httpTeamModel.getTeamID());
                        startActivity(sharedFileIntent);
                        break;
                    case 4:/*邀请记录*/
                        startActivity(new Intent(getActivity(), InvRecPositionActivity.class));
                        break;
                    case 5:/*团队管理*/
                        /**检查权限*/
                        Boolean isAdmin = httpTeamModel.getAdmin();
                        Boolean isLeader = httpTeamModel.getLeader();
                        if (!isAdmin && !isLeader) {
                            Toast.makeText(getActivity(), "您还不是团队的管理员，没有此权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent manageIntent = new Intent(getActivity(), TeamManagerActivity.class);
                        manageIntent.putExtra("TeamModel",httpTeamModel); //团队对象数据
                        // The "resultCode" extra carries the same value as the request code used
                        // below.
                        manageIntent.putExtra("resultCode",100);
                        manageIntent.putExtra("teamID",httpTeamModel.getTeamID()); //团队ID

                        startActivityForResult(manageIntent, 100);
                        break;
                }
            }
        });
    }


    private void initLoadingView() {
        // The null check makes the layout wrap happen once; the wrapper then starts in its loading
        // state.
        if (loadingLayout == null) {
            loadingLayout = LoadingTeamLayout.wrap(getLayoutView().findViewById(R.id.ll_practice_total));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Reload hides the retry view and repeats the whole team-list request.
                    loadingLayout.hideClickView();
                    getTeamList();
                }
            });
            loadingLayout.setEmptyOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored user type string is parsed as an integer; a value of 2 opens team
                    // creation, any other value opens team search.
                    Integer userType = Integer.parseInt(userConfig.getUserType());

                    // 按用户类型跳转到创建团队或查找团队
                    if (userType.intValue() == 2) {
                        startActivity(new Intent(getActivity(), TeamCreateActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), SearchTeamsActivity.class));
                    }
                }
            });
            loadingLayout.showLoading();
        }
    }

    /**
     * 初始化团队选择弹出窗
     */
    private void initSelectTeamPopupWindow() {
        // Called only when the user has more than one team; the popup lists the current teamList
        // snapshot.
        resetTeamNameArrowRes(R.drawable.icon_white_bottom_arrow_img);
        selectTeamPopWindow = new SelectTeamPopupWindow(getActivity(), teamList, new SelectTeamPopupWindow.OnActionTeamSelectListener() {
            @Override
            public void selectTeamClick(TeamChatModel teamChatModel) {
                resetTeamNameArrowRes(R.drawable.icon_white_bottom_arrow_img);
                transprent_iv.setVisibility(View.GONE);
                // The selected team is reread from the local table by ID, so its stored update
                // time decides below whether details are refetched.
                httpTeamModel = teamChatTable.queryById(teamChatModel.getTeamID());
                resetTeamName();
                getTeamDetailTime();
            }
        });
        // Dismissal without a selection also needs the overlay hidden and the arrow reset, so the
        // same cleanup is repeated here.
        selectTeamPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                transprent_iv.setVisibility(View.GONE);
                resetTeamNameArrowRes(R.drawable.icon_white_bottom_arrow_img);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_practice_team_chat:
                // Chat opens only when the team has a group ID; otherwise the click does nothing.
                if (!StringUtils.isEmpty(httpTeamModel.getTeamGroupID())) {
                    Intent teamChatIntent = new Intent(getActivity(), ChatActivity.class);
                    teamChatIntent.putExtra("chatID", httpTeamModel.getTeamGroupID());
                    teamChatIntent.putExtra("chatType", IMessage.SMChatType.CHATTYPE_GROUP.name());
                    startActivityForResult(teamChatIntent, 200);
                }
                break;
            case R.id.rl_practice_notice:
                /*团队公告*/
                Intent noticeIntent = new Intent(getActivity(), TeamNotityActivity.class);
                noticeIntent.putExtra("teamID", httpTeamModel.getTeamID());
                noticeIntent.putExtra("isLeader", httpTeamModel.getLeader());
                startActivityForResult(noticeIntent, 1010);
                break;
            case R.id.rl_practice_log:
                /*班级日志*/
                Intent logIntent = new Intent(getActivity(), TeamLogActivity.class);
                logIntent.putExtra("teamID", httpTeamModel.getTeamID());
                logIntent.putExtra("isLeader", httpTeamModel.getLeader());
                logIntent.putExtra("teamName", httpTeamModel.getTeamName());
                startActivity(logIntent);
                break;
            case R.id.iv_practice_team_search:
                /*查找小组*/
                startActivity(new Intent(getActivity(), SearchTeamsActivity.class));
                break;
            case R.id.tv_practice_team_name:
                /**显示团队列表*/
                if (teamList != null && teamList.size() > 1) {
                    transprent_iv.setVisibility(View.VISIBLE);
                    // The arrow points up while the popup is open and is reset to down on
                    // selection or dismiss.
                    resetTeamNameArrowRes(R.drawable.icon_white_up_arrow_img);
                    selectTeamPopWindow.showPopWindow(v, -1, 0, 0);
                }
                break;
            case R.id.tv_practice_check_in:
                // Leaders open the sign-in list; other members sign in if not yet signed, else get
                // a toast that they already have.
                if (httpTeamModel.getLeader()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PracticeSignListActivity.class);
                    intent.putExtra("teamID", httpTeamModel.getTeamID());
                    startActivity(intent);
                } else {
                    if (!httpTeamModel.getSign()) {
                        teamSign(httpTeamModel.getTeamID());
                    } else {
                        ToastUtil.show(getActivity(), R.string.team_signed_tips_text);
                    }
                }
                break;
        }
    }

    /**
     * 团队签到
     *
     * @param teamID
     */
    private void teamSign(String teamID) {
        // The request carries the current time formatted by TimesUtils and the application's last
        // stored location, each converted to a string.
        String signTimeStamp = TimesUtils.getDateTimeStr(new Date());
        String longitude = String.valueOf(SLApplication.getApplication().getLocation().getLongitude());
        String latitude = String.valueOf(SLApplication.getApplication().getLocation().getLatitude());
        String signLocation = String.valueOf(SLApplication.getApplication().getLocation().getAddress());
        TeamApiClient.getInstance().sign(getActivity(), teamID, signTimeStamp, longitude, latitude, signLocation, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    ToastUtil.show(getActivity(), R.string.team_sign_tips_text);
                    // teamSign is only reached when the sign flag is false, so the toggle sets it
                    // to true; the label is redrawn and the cached row updated so later reads from
                    // the table keep the signed state.
                    httpTeamModel.setSign(!httpTeamModel.getSign());
                    setRightSign();
                    TeamChatModel httpTeamModelData = teamChatTable.queryById(httpTeamModel.getTeamID());
                    httpTeamModelData.setSign(httpTeamModel.getSign());
                    teamChatTable.update(httpTeamModelData);
                } else {
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                }
            }
        });
    }

    /**
     * 设置团队签到标记
     */
    private void setRightSign() {
        // Leaders always see the view-sign-ins label; only non-leaders see signed or not-signed
        // text.
        if (httpTeamModel.getLeader()) {
            tvPracticeCheckIn.setText(R.string.team_look_sign_text);
        } else {
            tvPracticeCheckIn.setText(httpTeamModel.getSign()?R.string.team_signed_text:R.string.team_sign_text);
        }
    }


    /**
     * 获取用户班级列表
     */
    private void getTeamList() {
        // On success the teams are read back from teamChatTable, not from modelBinding; on failure
        // the error text is toasted and the retry view shown.
        TeamApiClient.getInstance().getByUser(getActivity(), "", new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    resetTeamInfoData();
                } else {
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }


    /**
     * 重置班级信息数据
     */
    private void resetTeamInfoData() {
        // Shared by the list-load success, the refresh broadcast and the notice-screen result, so
        // all three redraw from the same cached data.
        teamList = teamChatTable.queryByAllTeam();
        if (teamList != null && teamList.size() > 0) {
            if (teamList.size() > 1) {
                initSelectTeamPopupWindow();
            } else {
                // With a single team the arrow is replaced by a transparent drawable, matching the
                // title tap doing nothing.
                resetTeamNameArrowRes(R.drawable.photo_transparent);
            }

            // The first cached team becomes current, so any reload drops a previous popup
            // selection.
            httpTeamModel = teamList.get(0);
            initPracticeFunctions();
            resetTeamName();
            getTeamDetailTime();
            loadingLayout.hideLoading();

        } else {
            // No cached teams: the empty view is shown for the parsed user type, and its click is
            // handled in initLoadingView.
            loadingLayout.showEmptyView(Integer.parseInt(UserConfig.getInstance(getActivity()).getUserType()));
        }
    }

    /**
     * 公告消息数
     */
    private void setTeamNotifyCount() {
        // The badge shows the server's notice total minus notices stored locally for the team.
        // Example: total 7 with 4 stored shows 3; with 7 or more stored the badge is hidden. A
        // null stored list counts as zero.
        int currentCount = 0;
        //班级公告数本地缓存
        List<TeamNotifyModel> storedNotices = teamNotifyTable.queryByTeamID(httpTeamModel.getTeamID());
        if (storedNotices != null) {
            currentCount = storedNotices.size();
        }
        //总公告数
        int totalCount = httpTeamModel.getTeamNoticeCount();
        //计算公告数是否相同
        int newNoticeCount = totalCount - currentCount;
        if (newNoticeCount <= 0) {
            tv_practice_notice_count.setVisibility(View.GONE);
        } else {
            tv_practice_notice_count.setText(String.valueOf(newNoticeCount));
            tv_practice_notice_count.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新间隔时间，超过10分钟 从更新团队详情数据
     */
    private void getTeamDetailTime() {
        // Minutes since the team's stored update time, using integer division. Example: 12 min 30
        // s is 750000 ms, giving 12, which is over 10, so details are refetched; exactly 10
        // minutes uses the cache. An update time of 0 gives a very large value and forces a fetch.
        long currentTime = System.currentTimeMillis();
        long UpdatTime = httpTeamModel.getUpdatTime();
        int chaTime = (int) ((currentTime - UpdatTime) / 1000 / 60);
        Log.i(PracticementFragment.class.getSimpleName(), "chaTime:" + chaTime + "--UpdatTime:" + UpdatTime);
        if (chaTime > 10) {
            getTeamDetails(httpTeamModel.getTeamID());
        } else {
            resetTeamInfo();
        }
    }

    /**
     * 获取团队详情
     *
     * @param teamID
     */
    private void getTeamDetails(String teamID) {
        TeamApiClient.getInstance().getDetails(getActivity(), teamID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    // The response replaces the current team and is stamped with the current time,
                    // so reselecting it within 10 minutes uses the cached row; the first-letter
                    // spelling of the name is stored with it.
                    httpTeamModel = (TeamChatModel) modelBinding.getDisplayData();
                    httpTeamModel.setUpdatTime(System.currentTimeMillis());
                    httpTeamModel.setTeamNameFrist(Cn2Spell.converterToFirst1(httpTeamModel.getTeamName()));//汉字转为拼音
                    teamChatTable.insertOrUpdate(httpTeamModel);
                    // Only success redraws; on failure the screen keeps the info drawn before.
                    resetTeamInfo();
                }
            }
        });
    }

    /**
     * 重置团队名称
     */
    private void resetTeamName() {
        String teamName = httpTeamModel.getTeamName();
        // A null name leaves the previous title text in place.
        if (teamName != null) {
            tvPracticeTeamName.setText(teamName);
        }
    }

    /**
     * 重置团队信息
     */
    private void resetTeamInfo() {
        // Each part below reads httpTeamModel, so all of it is skipped when no team is current.
        if (httpTeamModel != null) {
            setTeamNotifyCount();
            //logo
            String teamLogoUrl = httpTeamModel.getTeamLogoUrl();
            if (!StringUtils.isEmpty(teamLogoUrl)) {
                ImageLoaderUtil.getInstance().displaySmallTeamImage(getActivity(), teamLogoUrl, team_logo_iv);
            } else {
                team_logo_iv.setImageResource(R.drawable.icon_team_default_logo);
            }

            //管理员
            boolean isAdmin = httpTeamModel.getAdmin();
            boolean isLeader = httpTeamModel.getLeader();
            // The adapter gets one flag that is true for a leader or an admin.
            practiceManagementAdapter.setLeader(isLeader || isAdmin);

            //签到状态
            setRightSign();

            //班级简介
            tvPracticeClassName.setText(StringUtils.isEmpty(httpTeamModel.getTeamDescription()) ? "您还没有设置团队简介" : httpTeamModel.getTeamDescription());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the notice screen's request code, with a matching result code, triggers a reload;
        // results for the other requests started here are not handled.
        if (requestCode == 1010 && resultCode == 1010) {
            resetTeamInfoData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initUpdateBroadcastReceiver registered, so no refresh reaches a dead screen.
        UpdateBroadcastReceiver.getIntance().unRegisterReceive(getActivity());
        // Clearing the listener drops the receiver's reference to this fragment's anonymous
        // callback.
        UpdateBroadcastReceiver.getIntance().setOnPracticeRefreshUpdateListener(null);
    }

}
