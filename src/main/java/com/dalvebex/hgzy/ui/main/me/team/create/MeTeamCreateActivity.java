/*
 * Shows a team's detail screen. It reads the team id from the launching intent, loads the team's
 * details and then its member list, and fills one list adapter with info, announcement, member and
 * action rows in that order. The details response held in httpTeamModel drives everything after
 * it: the title bar's sign item, which action rows appear, and whether the bottom button opens
 * chat or applies to join. Members can only be requested after the details arrive, because
 * getMembers reads the team id and member flag from that model. Child screens report back through
 * matching request and result codes, which refresh the notice count, the member rows or the whole
 * list.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.message.GroupCenter;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamAnnouncementModel;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamInfoModel;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.ViewType;
import com.dalvebex.hgzy.ui.main.me.team.create.model.GetTeamMemberListModel;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.ui.main.me.team.file.TeamFileActivity;
import com.dalvebex.hgzy.ui.main.me.team.log.TeamLogActivity;
import com.dalvebex.hgzy.ui.main.me.team.manager.TeamManagerActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticeSignListActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.libs.location.base.LocationModel;
import com.sm.lib.chat.IMessage.SMChatType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的创建类
 */
public class MeTeamCreateActivity extends BaseActivity {

    private ListView lv_list;// 列表控件

    private MeTeamCreateAdapter createAdapter;// 适配器

    private Button add_team_btn;// 加入团队

    private TeamChatModel httpTeamModel;// 团队聊天模型

    private LoadingLayout loadingLayout;// 加载控件

    private String teamID;// 团队id

    private DefaultTitleBarFragment titleFragment;// 自定义放标题栏fragment

    /**
     * Starts at 0 and becomes 100 only after the manager screen returns 100; it is handed back to
     * the caller on the back key or the back icon.
     */
    private int resultCode;// 数据标示

    private MeTeamCreateModel teamInfoModel;

    /**
     * Created once, on the first load with members; a member refresh changes its count in place
     * instead of adding another title row.
     */
    private MeTeamCreateModel teamMemberTitleModel;

    /**
     * The member row already in the adapter; a member refresh swaps its list so no new row is
     * added.
     */
    private MeTeamCreateModel teamMemberModel;

    /**
     * Rebuilt whenever the action rows are built; onActivityResult updates this same instance's
     * count after the notice screen returns.
     */
    private MeTeamCreateModel meTeamNotifyModel;

    /**
     * Local notice rows; their count for this team is subtracted from the server's notice count to
     * give the unread figure.
     */
    private TeamNotifyTable teamNotifyTable;

    /**
     * Local copy of the user's teams, written after a direct join and after signing in.
     */
    private TeamChatTable teamChatTable;

    /**
     * Tells getMembers whether to append new member rows (false) or update the cached ones (true);
     * getInfoData resets it to false.
     */
    private boolean isRefreshMember;// 是否刷新成员

    /**
     * Refreshed from the "isChat" intent extra each time the chat button is pressed.
     */
    private boolean isChat = false;// 为true时点击聊天直接关闭当前界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up before data loads because the request callbacks use the adapter, the
        // loading layout and the title fragment.
        setContentView(onCreateLayout());
        onInitView();
        onLoadData();
    }

    private void onLoadData() {
        // The tables are opened before the first request, since building the notify row reads
        // teamNotifyTable.
        teamNotifyTable = new TeamNotifyTable(this);
        teamChatTable = new TeamChatTable(this);
        getInfoData();//获取团队详情数据
    }

    private int onCreateLayout() {
        return R.layout.activity_me_team_create_layout;
    }

    private void onInitView() {
        initTitleBar();//初始化标题栏
        initContentView();//初始化布局
        initLoadingView();//初始化loading
    }

    private void getBundleData() {
        // Null when the launching intent carries no "teamID" extra.
        teamID = getIntent().getStringExtra("teamID");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Runs first in onInitView, so teamID is set before getInfoData sends it.
        getBundleData();
        // The fragment is built only once and then placed into the title container.
        if (titleFragment == null) {
            titleFragment = DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                    .setLeftItemLeftImageRes(R.drawable.icon_back_black)//设置返回键的背景图
                    .setTitleRes(R.string.team_detail_text)//设置标题
                    .setLeftOnClickListener(new OnClickListener() {
                        public void onClick(View arg0) {
                            
                            // Hands back the current code, 100 after the manager screen returned
                            // 100 and 0 otherwise.
                            setResult(resultCode);
                            finish();
                        }
                    })
                    .setRightItemBgImageRes(R.drawable.photo_transparent)
                    .setRightOnClickListener(new OnClickListener() {
                        public void onClick(View arg0) {
                            // The right item acts only for members, once the details are loaded.
                            // The leader opens the sign list, and any other member signs in unless
                            // already signed.
                            if(httpTeamModel != null && httpTeamModel.getMember()) {
                                if(httpTeamModel.getLeader()) {//如果是队长的话
                                    Intent intent = new Intent();
                                    intent.setClass(MeTeamCreateActivity.this, PracticeSignListActivity.class);
                                    intent.putExtra("teamID", httpTeamModel.getTeamID());
                                    startActivity(intent);
                                } else {
                                    if(!httpTeamModel.getSign()) {//如果未签到的话
                                    teamSign(teamID);
                                    } else {
                                        ToastUtil.show(MeTeamCreateActivity.this, R.string.team_signed_tips_text);
                                    }
                                }
                            }
                        }
                    }));
        }
        replaceFragment(R.id.fl_me_team_create_title, titleFragment);
    }

    /**
     * 监听返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the same result as the back icon before the screen closes.
            setResult(resultCode);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置右标题栏
     * @param titleRes
     */
    private void setRightTitleText(int titleRes) {
        // Only called from setRightSign, which runs after the details load, when titleFragment
        // already exists.
        titleFragment.resetRightItemText(titleRes);
    }

    /**
     * 初始化加载背景
     */
    private void initLoadingView() {
        if (loadingLayout == null) {
            // Wraps the content container; the loading state lasts until the member list loads
            // successfully.
            loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_team_detail_content));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Retry clears every row first, so the reload does not stack a second info row
                    // and duplicate sections.
                    loadingLayout.hideClickView();
                    //清空数据
                    createAdapter.clearModel();
                    //获取团队详情数据
                    getInfoData();
                }
            });
            // Shown only once, when the layout is first created.
            loadingLayout.showLoading();
        }
    }

    /**
     * 初始化布局
     */
    private void initContentView() {
        add_team_btn = (Button) findViewById(R.id.add_team_btn);

        lv_list = (ListView) findViewById(R.id.lv_list);
        createAdapter = new MeTeamCreateAdapter(this);
        // Starts empty; rows arrive only from the request callbacks.
        createAdapter.clearModel();
        lv_list.setAdapter(createAdapter);
        createAdapter.setOnActionListener(new MeTeamCreateAdapter.OnActionListener() {

            @Override
            public void onLocationClick(float longitude, float latitude, String address) {
                // Opens the map only when both coordinates are nonzero and the app's own location
                // has a province; for example a team at (0, 0), or a location with an empty
                // province, does nothing.
                LocationModel location = ((SLApplication) getApplication()).getLocation();
                String province = location.getProvince();
                if(latitude != 0 && longitude != 0 && !StringUtils.isEmpty(province)) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", latitude);
                    intent.putExtra("lng", longitude);
                    intent.putExtra("address", address);
                    intent.setClass(MeTeamCreateActivity.this, TeamLookLocationActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAddMember() {
                Intent intent = new Intent();
                // The friend screen gets only the team id.
                intent.putExtra("teamID", teamID);
                intent.setClass(MeTeamCreateActivity.this, TeamFriendActivity.class);
                startActivity(intent);
            }

            @Override
            public void onGetMember() {
                Intent intent = new Intent();
                intent.putExtra("teamID", teamID);
                intent.setClass(MeTeamCreateActivity.this, TeamMemberActivity.class);
                // Request 1002; when the member screen also returns 1002, only the member rows are
                // refreshed.
                startActivityForResult(intent, 1002);
            }

            @Override
            public void onGetMemberDetail(String userID) {
                Intent intent = new Intent();
                intent.setClass(MeTeamCreateActivity.this, FindMasterDetailActivity.class);
                intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, userID);
                startActivity(intent);
            }

        });
        lv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that carry a target class are matched to it by simple name, and each target
                // gets its own extras and request code: notices get 1010 and the leader flag, the
                // show screen gets the whole team model, and the manager gets 100 both as an extra
                // and as the request code.
                MeTeamCreateModel teamModel = createAdapter.getItem(position);
                final Class<?> clazz = teamModel.getClazz();
                if(clazz != null) {
                    Intent intent = new Intent();
                    // Each branch reads httpTeamModel, which is set once the details have loaded.
                    if(clazz.getSimpleName().equals(TeamNotityActivity.class.getSimpleName())) {
                        intent.putExtra("teamID", httpTeamModel.getTeamID());
                        intent.putExtra("isLeader", httpTeamModel.getLeader());
                        intent.setClass(MeTeamCreateActivity.this, clazz);
                        startActivityForResult(intent, 1010);
                    } else if(clazz.getSimpleName().equals(MeTeamShowActivity.class.getSimpleName())) {
                        intent.putExtra("TeamModel", httpTeamModel);
                        intent.putExtra("teamID", httpTeamModel.getTeamID());
                        intent.setClass(MeTeamCreateActivity.this, clazz);
                        startActivity(intent);
                    }else if(clazz.getSimpleName().equals(TeamManagerActivity.class.getSimpleName())) {
                        intent.putExtra("resultCode", 100);
                        intent.putExtra("teamID", httpTeamModel.getTeamID());
                        intent.setClass(MeTeamCreateActivity.this, clazz);
                        startActivityForResult(intent, 100);
                    } else if(clazz.getSimpleName().equals(TeamFileActivity.class.getSimpleName())) {
                        intent.putExtra("teamID", httpTeamModel.getTeamID());
                        intent.setClass(MeTeamCreateActivity.this, clazz);
                        startActivity(intent);
                    }
                } else {
                    // Rows without a class, such as lines, titles or the log row, are matched by
                    // title; only the file and log titles start a screen, and the log screen also
                    // gets the leader flag and team name.
                    Intent intent = new Intent();
                    intent.putExtra("teamID", httpTeamModel.getTeamID());
                    if(teamModel.getTitleRes() == R.string.team_file_text) {
                        intent.setClass(MeTeamCreateActivity.this, TeamFileActivity.class);
                        startActivity(intent);
                    }
                    if(teamModel.getTitleRes() == R.string.team_log_text) {
                        intent.setClass(MeTeamCreateActivity.this, TeamLogActivity.class);
                        intent.putExtra("isLeader", httpTeamModel.getLeader());
                        intent.putExtra("teamName", httpTeamModel.getTeamName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取团队详情数据(请求)
     */
    private void getInfoData() {
        // Marks this as a full load, so the member callback appends rows rather than updating
        // cached ones.
        isRefreshMember = false;
        TeamApiClient.getInstance().getDetails(this, teamID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
                if (isSuccess) {
                    // Replaced on every load; all later clicks and callbacks read this instance.
                    httpTeamModel = (TeamChatModel) model.getDisplayData();
                    //加载团队信息布局
                    createAdapter.addModel(getTeamInfoModel(httpTeamModel));
                    // The announcement title and body are added only when the team has a non-empty
                    // notice.
                    if(!StringUtils.isEmpty(httpTeamModel.getTeamNotice())) {
                        createAdapter.addModel(getTeamAnnouncementTitleModel());
                        createAdapter.addModel(getTeamAnnouncementModel());
                    }
                    createAdapter.notifyDataSetChanged();
                    //获取成员数据
                    getMembers();
                } else {
                    // Shows the response's message, or a fixed network-error text when there is no
                    // model, then offers a retry.
                    ToastUtil.show(MeTeamCreateActivity.this,
                            model != null ? model.getDisplayData().toString() : "网络连接异常");
                    loadingLayout.showClickView();
                }
            }
        });
    }

    /**
     * 获取用戶列表数据(请求)
     */
    private void getMembers() {
        TeamApiClient.getInstance().getMembers(this, httpTeamModel.getTeamID(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
                if (isSuccess) {
                    // Loading is hidden only here; a failure in either request leaves the retry
                    // view instead.
                    loadingLayout.hideLoading();
                    GetTeamMemberListModel listModel = (GetTeamMemberListModel) model.getDisplayData();
                    // Order is leader, then admins, then plain members; any missing part is
                    // skipped, so an empty response gives an empty list.
                    List<TeamMemberModel> meTeamMemberList = new ArrayList<TeamMemberModel>();
                    if(listModel != null) {
                        if(listModel.getTeamLeader() != null) {
                            meTeamMemberList.add(listModel.getTeamLeader());
                        }
                        if(listModel.getTeamAdmins() != null) {
                            meTeamMemberList.addAll(listModel.getTeamAdmins());
                        }
                        if(listModel.getTeamMembers() != null) {
                            meTeamMemberList.addAll(listModel.getTeamMembers());
                        }
                    }
                    // A full load appends new rows; a refresh from the member screen changes the
                    // cached models in place.
                    if(!isRefreshMember) {
                        // For example, with 7 people the title shows 7 and the row shows the first
                        // 4 to a member or the first 5 to anyone else; with 3 people all 3 are
                        // shown.
                        if(meTeamMemberList != null && meTeamMemberList.size() != 0) {
                            createAdapter.addModel(getTeamMemberTitleModel(meTeamMemberList.size()));
                            createAdapter.addModel(getTeamMemberModel(httpTeamModel.getMember() ? 
                                    meTeamMemberList.size() > 4 ? meTeamMemberList.subList(0, 4): meTeamMemberList : 
                                        meTeamMemberList.size() > 5 ?meTeamMemberList.subList(0, 5) : meTeamMemberList));
                        }
                        // Appended after the member rows, so the action rows always sit below the
                        // members on a full load.
                        setAdapterModel();//添加图标数据
                    } else {
                        // Relies on the title and member models made by an earlier full load that
                        // had members.
                        teamMemberTitleModel.setMemberCount(meTeamMemberList.size());
                        teamMemberModel.setMeTeamMemberList(httpTeamModel.getMember() ? 
                                meTeamMemberList.size() > 4 ? meTeamMemberList.subList(0, 4): meTeamMemberList : 
                                    meTeamMemberList.size() > 5 ?meTeamMemberList.subList(0, 5) : meTeamMemberList);
                    }
                    createAdapter.notifyDataSetChanged();
                    // The bottom button is set up only after members load, so its label and click
                    // action wait for both requests.
                    teamJoinChat();//设置底部按钮
                } else {
                    ToastUtil.show(MeTeamCreateActivity.this, model.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }

    /**
     * 设置选项图标
     */
    private void setAdapterModel() {
        // Members get a divider, show, notify, file and log rows, and the manager row is added
        // only for the leader or an admin; non-members get none of these.
        if(httpTeamModel.getMember()) {//团队成员
            //分隔线
            createAdapter.addModel(new MeTeamCreateModel(ViewType.Line));
            createAdapter.addModel(getTeamShowModel());
            createAdapter.addModel(getTeamNotifyModel());
            if(httpTeamModel.getLeader() || httpTeamModel.getAdmin()) {//队长和管理员
                createAdapter.addModel(getTeamManagerModel());
            }
            createAdapter.addModel(getTeamFile());
            createAdapter.addModel(getTeamLog());
        }
        // Three line rows always close the list, for members and non-members alike.
        createAdapter.addModel(new MeTeamCreateModel(ViewType.Line));
        createAdapter.addModel(new MeTeamCreateModel(ViewType.Line));
        createAdapter.addModel(new MeTeamCreateModel(ViewType.Line));
    }

    /**
     * 聊天或者申请按钮
     */
    private void teamJoinChat() {
        // Members always get the chat label; for others the label depends on the apply type string
        // compared with each enum value as text.
        if(httpTeamModel.getMember()) {
            //团队成员显示按钮是聊天
            add_team_btn.setText(R.string.team_chat_text);
        } else {
            String teamApplyType = httpTeamModel.getTeamApplyType();
            if(String.valueOf(TeamApplyType.Default.getType()).equals(teamApplyType)) {
                add_team_btn.setText(R.string.team_default_join_text);
            } else if(String.valueOf(TeamApplyType.Verification.getType()).equals(teamApplyType)) {
                add_team_btn.setText(R.string.team_apply_join_text);
            } else {//不允许添加
                // Any apply type other than the two known ones turns the button off and grays it
                // out.
                add_team_btn.setClickable(false);
                add_team_btn.setEnabled(false);
                add_team_btn.setText(R.string.team_noallow_joint_text);
                add_team_btn.setBackgroundColor(getColor(R.color.app_bg_gray_color));
            }
        }
        // The click re-reads httpTeamModel, so after a direct join and reload the same button
        // opens the chat.
        add_team_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(httpTeamModel.getMember()) {
                    teamChat();//团队聊天
                } else {
                    teamApplyJoin();//申请加入
                }
            }
        });
    }

    /**
     * 申请或者加入事件(网络请求)
     */
    private void teamApplyJoin() {
        // The request sends teamID, the id read from the intent.
        TeamApiClient.getInstance().apply(this, teamID, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
                if(isSuccess) {
                    // Picks the outcome by the apply type of the details loaded before the
                    // request.
                    String teamApplyType = httpTeamModel.getTeamApplyType();
                    if(String.valueOf(TeamApplyType.Default.getType()).equals(teamApplyType)) {
                        // A direct join clears the rows and reloads the screen as a member; since
                        // the reload is asynchronous, the toast and the stored row below still use
                        // the details already held.
                        createAdapter.clearModel();
                        getInfoData();
                        ToastUtil.show(MeTeamCreateActivity.this, getString(R.string.team_join_suc_text, httpTeamModel.getTeamName()));
                        TeamChatModel teamChatModel = new TeamChatModel(httpTeamModel.getTeamID(), httpTeamModel.getTeamName(), 
                                httpTeamModel.getTeamLogoUrl(), httpTeamModel.getTeamGroupID(), Cn2Spell.converterToFirst1(httpTeamModel.getTeamName()));
                        // Stores the joined team locally with its logo, group id and a
                        // first-letter spelling of its name.
                        teamChatTable.insertOrUpdate(teamChatModel);
                        GroupCenter.getInstance().init(MeTeamCreateActivity.this);
                        // The practice home reloads its teams from the table.
                        Intent practiceData = new Intent();
                        practiceData.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
                        UpdateBroadcastReceiver.sendTeamReceive(MeTeamCreateActivity.this, UpdateBroadcastReceiver.UpdateType.Practice, practiceData);
                    } else if(String.valueOf(TeamApplyType.Verification.getType()).equals(teamApplyType)) {
                        ToastUtil.show(MeTeamCreateActivity.this, R.string.team_apply_join_suc_text);
                    }
                } else {
                    ToastUtil.show(MeTeamCreateActivity.this, model.getDisplayData().toString());
                }
            }
        });
    }

    /**
     * 团队聊天
     */
    private void teamChat() {
        // When the opener set "isChat", this screen simply closes instead of opening another chat
        // screen.
        isChat = getIntent().getBooleanExtra("isChat", false);
        if(isChat) {
            finish();
        } else {
            // Without a group id the button does nothing.
            if(!StringUtils.isEmpty(httpTeamModel.getTeamGroupID())) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatID", httpTeamModel.getTeamGroupID());
                intent.putExtra("chatType", SMChatType.CHATTYPE_GROUP.name());
                startActivityForResult(intent, 200);
            }
        }
    }


    /**
     * 签到点击事件
     * @param teamID
     */
    private void teamSign(String teamID) {
        // Sends the current time as text and the app's current longitude, latitude and address,
        // each turned into a string.
        String timeStamp = TimesUtils.getDateTimeStr(new Date());
        String longitude = String.valueOf(SLApplication.getApplication().getLocation().getLongitude());
        String latitude = String.valueOf(SLApplication.getApplication().getLocation().getLatitude());
        String location = String.valueOf(SLApplication.getApplication().getLocation().getAddress());
        TeamApiClient.getInstance().sign(this, teamID, timeStamp, longitude, latitude, location, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> model, boolean isSuccess) {
                if(isSuccess) {
                    ToastUtil.show(MeTeamCreateActivity.this, R.string.team_sign_tips_text);
                    //设置签到状态
                    httpTeamModel.setSign(!httpTeamModel.getSign());
                    //刷新右侧签到文字
                    setRightSign(httpTeamModel.getSign());
                    // The stored team row, when there is one, is updated too, so the local copy
                    // keeps the same sign state.
                    TeamChatModel httpTeamModelData = teamChatTable.queryById(httpTeamModel.getTeamID());
                    if (httpTeamModelData != null) {
                        httpTeamModelData.setSign(httpTeamModel.getSign());
                        teamChatTable.update(httpTeamModelData);//更改数据库
                    }
                } else {
                    ToastUtil.show(MeTeamCreateActivity.this, model.getDisplayData().toString());
                }
            }
        });
    }

    /**
     * 设置签到
     * @param member
     */
    private void setRightSign(Boolean member) {
        // True gives the leader the view-sign text and others signed or sign text; false leaves
        // the item transparent and makes it unclickable.
        if(member) {
            if(httpTeamModel.getLeader()) {//队长
                setRightTitleText(R.string.team_look_sign_text);
            } else {
                setRightTitleText(httpTeamModel.getSign() ? R.string.team_signed_text : R.string.team_sign_text);
            }
        } else {
            titleFragment.resetRightItemBgImage(R.drawable.photo_transparent);
            titleFragment.resetRightClickable(false);
        }
    }

    /**
     * 获取团队信息模型
     * @return
     */
    private MeTeamCreateModel getTeamInfoModel(TeamChatModel httpTeamModel) {
        // Updates the title bar as a side effect, using the member flag from the fresh details.
        setRightSign(httpTeamModel.getMember());//设置签到
        // The same info row instance is reused across reloads; only its inner info model is
        // replaced.
        if(teamInfoModel == null) {
            teamInfoModel = new MeTeamCreateModel(ViewType.Info);
        }
        teamInfoModel.setMeTeamInfoModel(buildTeamInfoModel(httpTeamModel));
        return teamInfoModel;
    }

    /**
     * 设置团队信息
     * @param httpTeamModel
     * @return
     */
    private MeTeamInfoModel buildTeamInfoModel(TeamChatModel httpTeamModel) {
        MeTeamInfoModel infoModel = new MeTeamInfoModel();
        infoModel.setSign(httpTeamModel.getSign());
        infoModel.setTeamID(httpTeamModel.getTeamID());
        infoModel.setTeamImagePath(httpTeamModel.getTeamLogoUrl());
        infoModel.setTeamName(httpTeamModel.getTeamName());
        // Only a type string equal to the private type's value gets the private label; any other
        // value, unknown ones included, is shown as public.
        if(httpTeamModel.getTeamType().equals(String.valueOf(TeamType.Private.getType()))) {
            infoModel.setTeamType(getString(R.string.team_type_private_text));
        } else {
            infoModel.setTeamType(getString(R.string.team_type_public_text));
        }
        infoModel.setTeamDescription(httpTeamModel.getTeamDescription());
        infoModel.setTeamLocation(httpTeamModel.getTeamLocation());
        infoModel.setIsCertified(httpTeamModel.getIsCertified());
        infoModel.setMember(httpTeamModel.getMember());
        infoModel.setLatitude(httpTeamModel.getLatitude());
        infoModel.setLongitude(httpTeamModel.getLongitude());
        return infoModel;
    }

    /**
     * 公告标题
     * @return
     */
    private MeTeamCreateModel getTeamAnnouncementTitleModel() {
        // A new title row each call, so a reload after clearModel does not reuse a row from the
        // earlier list.
        return new MeTeamCreateModel(ViewType.Title, R.string.team_notes);
    }

    /**
     * 获取团队公告的模型
     * @return
     */
    private MeTeamCreateModel getTeamAnnouncementModel() {
        MeTeamAnnouncementModel announcementModel = new MeTeamAnnouncementModel();
        announcementModel.setContent(httpTeamModel.getTeamNotice());
        return new MeTeamCreateModel(ViewType.Announcement, announcementModel);
    }

    /**
     * 团队成员标题
     * @param memberCount 
     * @return
     */
    private MeTeamCreateModel getTeamMemberTitleModel(int memberCount) {
        // The count is fixed when the model is first created; later calls return the same instance
        // without changing it.
        if(teamMemberTitleModel == null) {
            teamMemberTitleModel = new MeTeamCreateModel(ViewType.Title, R.string.team_member_text, memberCount);
        }
        return teamMemberTitleModel;
    }

    /**
     * 团队成员的模型
     * @param meTeamMemberList
     * @return
     */
    private MeTeamCreateModel getTeamMemberModel(List<TeamMemberModel> meTeamMemberList) {
        // Reused across loads; its view type, member list and info are set again on each call, so
        // the row reflects the latest member flag.
        if(teamMemberModel == null) {
            teamMemberModel = new MeTeamCreateModel();
        }
        teamMemberModel.setViewType(ViewType.Member);
        teamMemberModel.setMeTeamMemberList(meTeamMemberList);
        teamMemberModel.setMeTeamInfoModel(buildTeamInfoModel(httpTeamModel));
        return teamMemberModel;
    }

    /**
     * 团队管理模型
     * @return
     */
    private MeTeamCreateModel getTeamManagerModel() {
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_defailt_text, TeamManagerActivity.class);
    }

    /**
     * 展示模型
     * @return
     */
    private MeTeamCreateModel getTeamShowModel() {
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_show_text, MeTeamShowActivity.class);
    }

    /**
     * 通告模型
     * @return
     */
    private MeTeamCreateModel getTeamNotifyModel() {
        List<TeamNotifyModel> storedNotices = teamNotifyTable.queryByTeamID(teamID);
        // Unread count is the server's notice count minus the notices stored for this team; for
        // example 5 on the server and 3 stored gives 2, and a null query counts as 0 stored.
        int notifyCount = httpTeamModel.getTeamNoticeCount() - ((storedNotices != null) ? storedNotices.size() : 0);
        meTeamNotifyModel = new MeTeamCreateModel(ViewType.Notify, R.string.team_show_notify, notifyCount, TeamNotityActivity.class);
        return meTeamNotifyModel;
    }

    /**
     * 团队签到模型
     * @return
     */
    private MeTeamCreateModel getTeamSignModel() {
        // Carries no target class, so a click would fall to the title check in the item listener.
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_sign_title_text, null);
    }

    /**
     * 共享位置模型
     * @return
     */
    private MeTeamCreateModel getTeamShareLocationModel() {
        // A check row with no target class; nothing in the item listener matches its title.
        return new MeTeamCreateModel(ViewType.Check, R.string.team_share_location_text, null);
    }

    /**
     * 聊天记录模型
     * @return
     */
    private MeTeamCreateModel getTeamChatRecordModel() {
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_chat_record_text, null);
    }

    /**
     * 导入成员模型
     * @return
     */
    private MeTeamCreateModel getTeamImportMemberModel() {
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_import_member_text, null);
    }

    /**
     * 团队文件模型
     * @return
     */
    private MeTeamCreateModel getTeamFile() {
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_file_text, TeamFileActivity.class);
    }

    /**
     * 团队日志模型
     * @return
     */
    private MeTeamCreateModel getTeamLog() {
        // Passes no class on purpose of routing: the item listener's title branch opens the log
        // screen with the leader flag and team name.
        return new MeTeamCreateModel(ViewType.ContentText, R.string.team_log_text, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the request and result codes to match; other results change nothing.
        if(requestCode == 1010 && resultCode == 1010) {
            List<TeamNotifyModel> storedNotices = teamNotifyTable.queryByTeamID(teamID);
            // Recomputed with the same formula as getTeamNotifyModel, since the notice screen may
            // have stored more notices.
            int notifyCount = httpTeamModel.getTeamNoticeCount() - ((storedNotices != null) ? storedNotices.size() : 0);
            meTeamNotifyModel.setNoticeCount(notifyCount);
            createAdapter.notifyDataSetChanged();
        } else if(requestCode == 1002 && resultCode == 1002) {
            // Only the member rows are refreshed; the info and action rows stay as they are.
            isRefreshMember = true;
            getMembers();
        } else if(requestCode == 100 && resultCode == 100) {
            // Keeps 100 so it is handed back on exit, then rebuilds the whole list from fresh
            // details.
            this.resultCode = resultCode;
            createAdapter.clearModel();
            getInfoData();
        }
    }

}
