/*
 * Form screen for creating a team, with a one-cell image grid for the logo and a list of five
 * field rows (name, intro, join policy, team type, location) separated by line rows. Each row is
 * backed by a model kept in a field. Dialogs and child activities write into those models, and the
 * list is re-bound so the changes show. The right title item validates name and intro, then sends
 * everything through TeamApiClient.update, with an optional Base64 logo and coordinates. On
 * success it stores the returned team in the local TeamChatTable, may open the team page, and
 * broadcasts a practice refresh.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsBinding;
import com.dalvebex.hgzy.ui.base.PhotoActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.edit.MultiLineEditActivity;
import com.dalvebex.hgzy.ui.main.edit.SelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.find.search.SearchTeamsActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateImageAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter;
import com.dalvebex.hgzy.ui.main.me.team.manager.TeamManagerActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.scroll.ScrollListView;
import com.dalvebex.hgzy.widget.TeamApplyTypeDialog;
import com.dalvebex.libs.location.base.LocationModel;

public class TeamCreateActivity extends PhotoActivity {

    /**
     * Placeholder cell shown in the image grid until a photo is picked; getCamaraModel creates it
     * once.
     */
    private TeamCreateImageAdapter.TeamCreateImageModel createModel;
    private TeamCreateImageAdapter createAdapter;

    private ScrollListView scrollListView;
    private TeamCreateTextAdapter textAdapter;

    private TeamCreateTextAdapter.TeamCreateTextModel teamNameModel;
    private TeamCreateTextAdapter.TeamCreateTextModel teamIntroModel;
    private TeamCreateTextAdapter.TeamCreateTextModel teamApplyTypeModel;
    private TeamCreateTextAdapter.TeamCreateTextModel teamTypeModel;
    private TeamCreateTextAdapter.TeamCreateTextModel teamLocationModel;
    /**
     * Null until a photo is picked; when it is set, clickCarryOut encodes its bitmap as the team
     * logo.
     */
    private TeamCreateImageAdapter.TeamCreateImageModel teamBitmapModel;
    private ProgressDialogFragment.ProgressDialog progressDialog;

    /**
     * Caller's "tag" extra. When it equals SearchTeamsActivity's simple name, a successful create
     * opens MeTeamCreateActivity for the new team instead of just closing.
     */
    private String tag = "";
    /**
     * Set when a create request is sent and cleared only if it fails, so repeated taps cannot send
     * a second request while one is pending.
     */
    private boolean isClickCreate = false;

    /**
     * Coordinates sent with the create request. They stay 0 unless the located-position result
     * (1005) supplies them, so a province and county pick alone sends 0, 0.
     */
    private float lng;
    private float lat;

    /**
     * Last province and county picked in SelectProvinceActivity, with their codes. They are passed
     * back in when the selector is reopened so it starts from the previous choice.
     */
    private String province = "";
    private String provinceCode = "";
    private String county = "";
    private String countyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are built. It may be null if the extra is absent; the success path
        // checks it with StringUtils.isEmpty before comparing.
        tag = getIntent().getStringExtra("tag");
        setContentView(onCreateLayout());
        onInitView();
        onLoadData();
    }

    private void onLoadData() {
    }

    private int onCreateLayout() {
        return R.layout.activity_team_create_layout;
    }

    private void onInitView() {
        initTitleBar();
        initContentView();
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_team_create_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setTitleRes(R.string.team_create_title_text)
                .setRightItemTextRes(R.string.carry_out_text)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //立即创建
                        if(!isClickCreate){
                            // Ignored while a create request is in flight; see isClickCreate.
                            clickCarryOut();
                        }
                    }
                }).setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })));
    }

    private void initContentView() {
        GridView imageGV = (GridView) findViewById(R.id.gv_grid);
        createAdapter = new TeamCreateImageAdapter(this);
        // The grid starts with only the camera placeholder; onPhotoResult later replaces it with
        // the chosen picture.
        createAdapter.addModel(getCamaraModel());
        imageGV.setAdapter(createAdapter);
        imageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击相机
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Any cell, placeholder or picture, reopens photo picking, so the logo can be
                // changed again; the soft keyboard is forced hidden first.
                showPhoto(true);

            }
        });

        scrollListView = (ScrollListView) findViewById(R.id.sv_list);
        textAdapter = new TeamCreateTextAdapter(this);
        textAdapter.addModel(getTeamNameModel());
        // Rows display in the order they are added. Line rows are separators between the five
        // field rows.
        textAdapter.addModel(new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Line));
        textAdapter.addModel(getTeamIntroModel());
        textAdapter.addModel(new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Line));
        textAdapter.addModel(getTeamApplyTypeModel());
        textAdapter.addModel(new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Line));
        textAdapter.addModel(getTeamTypeModel());
        textAdapter.addModel(new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Line));
        textAdapter.addModel(getTeamLocationModel());
        textAdapter.setOnSelectLocationClick(new TeamCreateTextAdapter.OnSelectLocationClick() {
            @Override
            public void onLocationClick() {
                // If the app's last known location has a province, the user picks a point in
                // TeamLocationActivity (request 1005, which also returns coordinates). Otherwise
                // they choose a province and county by hand (request 107).
                LocationModel locationModel = ((SLApplication) getApplication()).getLocation();
                String locationProvince = locationModel.getProvince();
                Intent intent = new Intent();
                if (!StringUtils.isEmpty(locationProvince)) {
                    intent.putExtra("resultCode", 1005);
                    intent.setClass(TeamCreateActivity.this, TeamLocationActivity.class);
                    startActivityForResult(intent, 1005);
                } else {
                    intent.setClass(TeamCreateActivity.this, SelectProvinceActivity.class);
                    // The current selection is sent so the selector opens on it; before the first
                    // pick these are empty strings.
                    intent.putExtra("Province", province);
                    intent.putExtra("ProvinceCode", provinceCode);
                    intent.putExtra("County", county);
                    intent.putExtra("CountyCode", countyCode);
                    intent.putExtra("resultCode", 107);
                    startActivityForResult(intent, 107);
                }
            }

            @Override
            public void onApplyTypeClick() {
                showApplyTypeDialog();
            }

            @Override
            public void onIntroClick() {
                Intent intent = new Intent();
                intent.putExtra("count", 50);
                intent.putExtra("hintRes", R.string.team_description_hint_text);
                intent.putExtra("title", teamIntroModel.getTitleRes());
                intent.putExtra("resultCode", TeamManagerActivity.RESULT_CODE_INTRO);
                intent.putExtra("tag", TeamManagerActivity.class.getSimpleName());
                // The current intro is passed as the starting text, and the edited text comes back
                // under the same "value" key in onActivityResult. Request and expected result
                // codes are both RESULT_CODE_INTRO.
                intent.putExtra("value", teamIntroModel.getContent());
                intent.setClass(TeamCreateActivity.this, MultiLineEditActivity.class);
                startActivityForResult(intent, TeamManagerActivity.RESULT_CODE_INTRO);
            }
        });

        // The list is bound only after all rows are added. Later content changes call setAdapter
        // again instead of notifying the adapter, so the rows are rebuilt from the changed models.
        scrollListView.setAdapter(textAdapter);

    }

    /**
     * Lazily creates one placeholder model and returns the same instance on every later call.
     */
    private TeamCreateImageAdapter.TeamCreateImageModel getCamaraModel() {
        if (createModel == null) {
            createModel = new TeamCreateImageAdapter.TeamCreateImageModel(TeamCreateImageAdapter.ViewType.Camara, R.drawable.icon_team_default_logo, R.string.dalvebex_team_head_tip_text);
        }
        return createModel;
    }

    /**
     * Unlike the other getters, this builds a fresh model on every call and overwrites
     * teamBitmapModel, so the most recently picked photo is the one uploaded.
     */
    private TeamCreateImageAdapter.TeamCreateImageModel getBitmapModel(Bitmap bitmap) {
        teamBitmapModel = new TeamCreateImageAdapter.TeamCreateImageModel(TeamCreateImageAdapter.ViewType.Bitmap, bitmap);
        return teamBitmapModel;
    }

    private TeamCreateTextAdapter.TeamCreateTextModel getTeamNameModel() {
        if (teamNameModel == null) {
            // clickCarryOut reads this model's content as the team name and refuses to create
            // while it is empty.
            teamNameModel = new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Edit, R.string.team_name_text, R.string.team_name_hint_text, 12);
        }
        return teamNameModel;
    }


    private TeamCreateTextAdapter.TeamCreateTextModel getTeamIntroModel() {
        if (teamIntroModel == null) {
            // Its content is set only by the intro result in onActivityResult, and clickCarryOut
            // requires it to be non-empty.
            teamIntroModel = new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Text, R.string.team_description_text, R.string.team_description_hint_text2);
            teamIntroModel.setIntro(true);
        }
        return teamIntroModel;
    }

    private TeamCreateTextAdapter.TeamCreateTextModel getTeamApplyTypeModel() {
        if (teamApplyTypeModel == null) {
            // showApplyTypeDialog fills both its content and its applytype.
            teamApplyTypeModel = new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Text, R.string.team_applytype_text, R.string.team_applytype_hint_text, false);
            teamApplyTypeModel.setApplyType(true);
        }
        return teamApplyTypeModel;
    }

    private TeamCreateTextAdapter.TeamCreateTextModel getTeamTypeModel() {
        if (teamTypeModel == null) {
            // clickCarryOut reads the selected TeamType from this row through getType().
            teamTypeModel = new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Radio, R.string.team_type_text);
        }
        return teamTypeModel;
    }

    private TeamCreateTextAdapter.TeamCreateTextModel getTeamLocationModel() {
        if (teamLocationModel == null) {
            // Either location result in onActivityResult sets its content; if it is still empty at
            // submit time, an empty string is sent.
            teamLocationModel = new TeamCreateTextAdapter.TeamCreateTextModel(TeamCreateTextAdapter.ViewType.Text, R.string.team_location_text, R.string.team_location_selected_hint_text, true);
        }
        return teamLocationModel;
    }

    /**
     * 显示申请加入类型弹出框
     */
    private void showApplyTypeDialog() {
        TeamApplyTypeDialog dialog = new TeamApplyTypeDialog(this);
        dialog.setOnTeamApplyTypeListener(new TeamApplyTypeDialog.OnTeamApplyTypeListener() {
            @Override
            public void onSelectTeamApplyType(TeamApplyType teamApplyType) {
                // The enum is stored for the request and its label is stored as the row's content;
                // re-binding the list then shows the label.
                teamApplyTypeModel.setApplytype(teamApplyType);
                teamApplyTypeModel.setContent(getTeamApplyTypeStr(teamApplyType));
                scrollListView.setAdapter(textAdapter);
            }
        });
        dialog.show();
    }

    /**
     * Maps each of the three known TeamApplyType values to its label; any other value, null
     * included, yields an empty string. For example, Verification returns the
     * team_applytype_verfication_text string.
     */
    private String getTeamApplyTypeStr(TeamApplyType teamApplyType) {
        String result = "";
        if (teamApplyType == TeamApplyType.Default) {
            //默认允许加入
            result = getString(R.string.team_applytype_default_text);
        } else if (teamApplyType == TeamApplyType.Verification) {
            //需要验证
            result = getString(R.string.team_applytype_verfication_text);
        } else if (teamApplyType == TeamApplyType.NotAllowed) {
            //不允许加入
            result = getString(R.string.team_applytype_notalllow_text);
        }

        return result;
    }

    /**
     * 点击完成
     */
    private void clickCarryOut() {
        // Checks run in order and stop at the first failure, so an empty name shows the name-empty
        // toast even when the intro is also empty.
        if (StringUtils.isEmpty(teamNameModel.getContent())) {
            ToastUtil.show(this, R.string.team_name_empty_text);
        } else if (StringUtils.isEmpty(teamIntroModel.getContent())) {
            ToastUtil.show(this, R.string.team_description_hint_text2);
        } else {
            // The flag is raised before the request so further taps are ignored until the callback
            // clears it on failure.
            isClickCreate = true;
            // One progress dialog is created lazily and reused across attempts.
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment.ProgressDialog(this);
            }
            progressDialog.show(R.string.team_create_title_text);
            String teamName = teamNameModel.getContent();
            String teamIntro = teamIntroModel.getContent();
            String teamLocation = StringUtils.isEmpty(teamLocationModel.getContent()) ? "" : teamLocationModel.getContent();
            TeamApplyType teamApplyType = teamApplyTypeModel.getApplytype();
            TeamType teamType = teamTypeModel.getType();
            // Without a picked photo the logo is sent as an empty string. Otherwise the bitmap is
            // turned into bytes and Base64-encoded with flags 0.
            String teamImgBase64 = "";
            if (teamBitmapModel != null) {
                teamImgBase64 = Base64.encodeToString(ImageLoaderUtil.getInstance().Bitmap2Bytes(teamBitmapModel.getBitmap()), 0);
            }

            // The two empty-string arguments are passed as given. lng and lat are 0 unless a 1005
            // result set them.
            TeamApiClient.getInstance().update(TeamCreateActivity.this, "", teamName, teamImgBase64, teamIntro, "", teamLocation, teamType, teamApplyType, lng, lat, new UIListener() {
                @Override
                public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                    // The dialog is dismissed before either branch, so it does not stay up after
                    // the response.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (isSuccess) {
                        // The success result is cast to TeamGetDetailsBinding, so update must
                        // deliver that type here.
                        TeamGetDetailsBinding getDetailsBinding = (TeamGetDetailsBinding) modelBinding;
                        TeamChatModel teamChatModel = getDetailsBinding.getDisplayData();

                        TeamChatTable teamChatTable = new TeamChatTable(TeamCreateActivity.this);
                        // Before saving locally, the returned team is stamped with the current
                        // time and given the first-letter spelling of its name from Cn2Spell. It
                        // is then inserted or updated in TeamChatTable.
                        teamChatModel.setUpdatTime(System.currentTimeMillis());
                        teamChatModel.setTeamNameFrist(Cn2Spell.converterToFirst1(teamChatModel.getTeamName()));
                        teamChatTable.insertOrUpdate(teamChatModel);


                        // Only when the screen was opened from team search does it go on to
                        // MeTeamCreateActivity with the new team's ID and name; otherwise it just
                        // closes.
                        if (!StringUtils.isEmpty(tag) && tag.equals(SearchTeamsActivity.class.getSimpleName())) {
                            Intent bundle = new Intent();
                            bundle.putExtra("teamID", teamChatModel.getTeamID());
                            bundle.putExtra("teamName", teamChatModel.getTeamName());
                            bundle.setClass(TeamCreateActivity.this, MeTeamCreateActivity.class);
                            startActivity(bundle);
                            finish();
                        } else {
                            finish();
                        }

                        // finish() does not stop this method, so the practice refresh broadcast is
                        // still sent after either branch.
                        sendPracticeBroadcastReceiver(PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
                    } else {
                        // Clearing the flag lets the user try again; the server's display data is
                        // shown as the error text.
                        isClickCreate = false;
                        ToastUtil.show(TeamCreateActivity.this, modelBinding.getDisplayData().toString());
                    }
                }
            });
        }

    }

    /**
     * Puts the refresh type in an intent extra and sends it through UpdateBroadcastReceiver as a
     * Practice update.
     */
    private void sendPracticeBroadcastReceiver(String refresh_type) {
        Intent data = new Intent();
        data.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, refresh_type);
        UpdateBroadcastReceiver.sendTeamReceive(this, UpdateBroadcastReceiver.UpdateType.Practice, data);
    }


    @Override
    public void onPhotoResult(Bitmap bitmap, String imagePath) {
        // Clearing first keeps the grid at a single cell: the chosen picture replaces the camera
        // placeholder or an earlier picture.
        createAdapter.clearModel();
        createAdapter.addModel(getBitmapModel(bitmap));
        createAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is taken only when its code matches the request: 102 intro, 1005 located
        // position, 107 picked province and county (no coordinates).
        if (requestCode == TeamManagerActivity.RESULT_CODE_INTRO && resultCode == TeamManagerActivity.RESULT_CODE_INTRO) {
            String teamDescription = data.getStringExtra("value");
            teamIntroModel.setContent(teamDescription);
            scrollListView.setAdapter(textAdapter);
        } else if (requestCode == 1005 && resultCode == 1005) {
            // Coordinates missing from the result default to 0.
            lng = data.getFloatExtra("lng", 0);
            lat = data.getFloatExtra("lat", 0);
            teamLocationModel.setContent(data.getStringExtra("address"));
            scrollListView.setAdapter(textAdapter);
        } else if (requestCode == 107 && resultCode == 107) {
            province = data.getStringExtra("Province");
            provinceCode = data.getStringExtra("ProvinceCode");
            county = data.getStringExtra("County");
            countyCode = data.getStringExtra("CountyCode");
            // The row shows province and county joined by a space; for example, values P and C
            // give "P C".
            teamLocationModel.setContent(province + " " + county);
            scrollListView.setAdapter(textAdapter);
        }
    }
}
