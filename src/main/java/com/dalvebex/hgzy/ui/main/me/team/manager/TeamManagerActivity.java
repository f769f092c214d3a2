/*
 * Runs the team settings screen. It fetches the team's details by the "teamID" intent extra, then
 * builds a list of rows from them: icon, name, description, notice, identity-auth mode and team
 * type, plus admin and leader-change rows for the leader only. Each row carries a result code that
 * serves as the click-dispatch key and as the request code for the editor it opens. Edits come
 * back through onActivityResult, the apply-type and team-type dialogs, or onPhotoResult, and each
 * one calls updateTeam. updateTeam sends the whole team state read from the row models, then
 * copies the server reply into the local TeamChatTable and sends a broadcast. httpTeamModel must
 * be loaded before any row getter, dissolve or update runs.
 */
package com.dalvebex.hgzy.ui.main.me.team.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.AppManager;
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
import com.dalvebex.hgzy.ui.main.me.team.MeTeamFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.manager.adapter.TeamManagerAdapter;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.widget.HintDialog;
import com.dalvebex.hgzy.widget.TeamApplyTypeDialog;
import com.dalvebex.hgzy.widget.TeamTypeDialog;

public class TeamManagerActivity extends PhotoActivity {
	/**
	 * Request and result codes. A row's code picks its branch in the click switch, is the request
	 * code for startActivityForResult, and is the result code onActivityResult expects back from
	 * the editor. RESULT_CODE_ICON is also the result this screen returns when closed with back.
	 */
	private static final int RESULT_CODE_ICON = 100;
	private static final int RESULT_CODE_NAME = 101;
	public static final int RESULT_CODE_INTRO = 102;

	private static final int RESULT_CODE_NORTICE = 103;

	private static final int RESULT_CODE_AUTH = 104;

	private static final int RESULT_CODE_ADMIN = 105;
	private static final int RESULT_CODE_IDENTITY_AUTH = 106;
	private static final int RESULT_CODE_TEAMTYPE = 107;
	private static final int RESULT_CODE_PUSH = 108;
	private static final int RESULT_CODE_CHANGELEADER = 109;
	private static final int RESULT_CODE_AREA = 110;
	
	private String province = "";// 省
	private String provinceCode = "";
	private String county = "";// 市
	private String countyCode = "";
	private ListView listLV;// 管理列表
	private TeamManagerAdapter managerAdapter;// 管理适配器

	private Button teamBT;// 解散按钮
	private Intent intent;
	/**
	 * Row models are built lazily from httpTeamModel and then cached, so a rebuilt adapter reuses
	 * them; updateTeam reads the current values from these models, not from httpTeamModel.
	 */
	private TeamManagerAdapter.TeamManagerModel teamIconModel;// 头像
	private TeamManagerAdapter.TeamManagerModel teamNameModel;// 名称
	private TeamManagerAdapter.TeamManagerModel teamDescriptionModel;// 简介

	private TeamManagerAdapter.TeamManagerModel teamAnnouncementModel;// 公告

	private TeamManagerAdapter.TeamManagerModel teamApplyAuthModel;// 申请认证
	private TeamManagerAdapter.TeamManagerModel teamIdentityAuthModel;// 身份认证
	private TeamManagerAdapter.TeamManagerModel teamAdminModel;// 管理员
	private TeamManagerAdapter.TeamManagerModel teamTypeModel;// 群类型
	private TeamManagerAdapter.TeamManagerModel teamPushModel;// 消息推送
	private TeamManagerAdapter.TeamManagerModel teamLeaderModel;// 群主变更

	private LoadingLayout loadingLayout;
	private ProgressDialogFragment dialogFragment;
	private String teamID = "";
	/**
	 * Details from the last successful getDetails call; null until then, and the row getters,
	 * dissolveTeam and the broadcasts dereference it.
	 */
	private TeamChatModel httpTeamModel;
	/**
	 * Apply type saved before an identity-auth change so a failed update can restore it; null when
	 * no such change is pending.
	 */
	private String lastTeamApplyType;// 更新前的申请类型
	private TeamChatTable teamChatTable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateLayout());
		
		onInitView();
		
		// Runs after onInitView so teamID has been read from the intent and the loading view
		// exists before the request goes out.
		onLoadData();
	}

	private void onLoadData() {
		// The table must exist before any updateTeam callback, because the success path queries
		// and writes it.
		teamChatTable = new TeamChatTable(this);
		
		getInfoData();
	}

	private int onCreateLayout() {
		return R.layout.activity_me_team_manager_layout;
	}

	private void onInitView() {
		intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the empty default.
		teamID = intent.getStringExtra("teamID");
		initTitleBar();
		initLoadingView();
		initContentView();
	}

	private void initTitleBar() {
		replaceFragment(R.id.fl_me_team_manager_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The back arrow and the hardware back key both finish with
						// RESULT_CODE_ICON, so the caller sees the same result either way.
						setResult(RESULT_CODE_ICON);
						finish();
					}
				}).setTitleRes(R.string.team_defailt_text)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CODE_ICON);
			finish();
			// Back is handled here: the screen finishes without reaching super's default back
			// handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initContentView() {
		listLV = (ListView) findViewById(R.id.lv_list);
		listLV.setDivider(getResources().getDrawable(R.drawable.list_view_line));
		listLV.setDividerHeight(2);
		teamBT = (Button) findViewById(R.id.bt_team);
		teamBT.setText(R.string.team_disband_text);
		teamBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disbanding goes through a confirmation dialog; only its confirm callback calls
				// dissolveTeam.
				showHintDialog(R.string.team_disband_hint_ext);
			}
		});
		listLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatch is by the row's result code, not by position, because the leader-only
				// rows shift positions for other members. The switch either adds extras or opens a
				// picker. The icon, identity-auth and type rows have no activity class, so only
				// their switch case acts.
				TeamManagerAdapter.TeamManagerModel teamManagerModel = managerAdapter.getItem(position);
				Intent intent = new Intent();
				int resultCode = teamManagerModel.getResultCode();
				switch (resultCode) {
				case RESULT_CODE_ICON:
					showPhoto(true);
					break;
				case RESULT_CODE_NAME:
					// The name editor gets a "count" extra of 30; the description and notice
					// editors get 50 plus a hint string.
					intent.putExtra("count", 30);
					break;
				case RESULT_CODE_INTRO:
					intent.putExtra("count", 50);
					intent.putExtra("hintRes", R.string.team_description_hint_text);
					break;
				case RESULT_CODE_NORTICE:
					intent.putExtra("count", 50);
					intent.putExtra("hintRes", R.string.team_proclamation_hint_text);
					break;
				case RESULT_CODE_ADMIN:
				case RESULT_CODE_CHANGELEADER:
					// The admin and leader-change screens get the team id and the row's title;
					// they go through the plain startActivity branch below.
					intent.putExtra("teamID", httpTeamModel.getTeamID());
					intent.putExtra("title", teamManagerModel.getTitleRes());
					break;
				case RESULT_CODE_IDENTITY_AUTH:
					showApplyTypeDialog();
					break;
				case RESULT_CODE_TEAMTYPE:
					showTypeDialog();
					break;
				}
				Class<?> clazz = teamManagerModel.getClazz();
				if (clazz != null) {
					// 认证、管理员、群主变更页面不回传结果
					if (clazz.getSimpleName().equals(TeamAuthActivity.class.getSimpleName()) || clazz.getSimpleName().equals(TeamAdminActivity.class.getSimpleName())
							|| clazz.getSimpleName().equals(TeamLeaderChangeActivity.class.getSimpleName())) {
						intent.setClass(TeamManagerActivity.this, clazz);
						startActivity(intent);
					} else {
						// Editor rows also get the row's result code, a tag naming this screen and
						// the current text as "value". Because resultCode doubles as the request
						// code, onActivityResult can match both values.
						intent.putExtra("title", teamManagerModel.getTitleRes());
						intent.putExtra("resultCode", resultCode);
						intent.putExtra("tag", TeamManagerActivity.class.getSimpleName());
						intent.putExtra("value", teamManagerModel.getContent());
						intent.setClass(TeamManagerActivity.this, clazz);
						startActivityForResult(intent, resultCode);
					}
				}
			}
		});
	}

	private void initLoadingView() {
		// The null check ensures the wrapper is created and its reload listener attached only
		// once.
		if (loadingLayout == null) {
			loadingLayout = LoadingLayout.wrap(findViewById(R.id.me_team_manager_ll));
			loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Retry hides the retry view and re-runs the same details request.
					loadingLayout.hideClickView();
					getInfoData();
				}
			});
			loadingLayout.showLoading();
		}
	}
	

	private void getInfoData() {
		
		TeamApiClient.getInstance().getDetails(this, teamID, new UIListener() {
			
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				// Every success rebuilds the adapter, but the cached row models keep any edits
				// made before a reload.
				if (isSuccess) {
					httpTeamModel = (TeamChatModel) modelBinding.getDisplayData();
					listLV.setAdapter(getManagerAdapter());
					// The disband button shows only for the leader, matching the leader-only rows
					// in getManagerAdapter.
					if (httpTeamModel.getLeader()) {
						teamBT.setVisibility(View.VISIBLE);
					} else {
						teamBT.setVisibility(View.GONE);
					}
					loadingLayout.hideLoading();
				} else {
					// On failure the binding's display data is shown as the error text, and the
					// retry view is offered.
					ToastUtil.show(TeamManagerActivity.this, modelBinding.getDisplayData().toString());
					loadingLayout.showClickView();
				}
			}
		});
	}
	
	
	protected void dissolveTeam() {
		// One progress dialog instance is kept and reused across dissolve attempts.
		if (dialogFragment == null) {
			dialogFragment = new ProgressDialogFragment();
		}
		dialogFragment.show(getSupportFragmentManager(), R.string.please_wait_text);
		
		TeamApiClient.getInstance().dissolve(this, httpTeamModel.getTeamID() , new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				dialogFragment.dismiss();
				if (isSuccess) {
					ToastUtil.show(TeamManagerActivity.this, R.string.team_disband_suc_text);
					
					// On success this screen and any open MeTeamCreateActivity are finished. Then
					// MeTeam receivers get a dissolve refresh with the team id, and practice
					// receivers get a dissolve refresh after the local row is deleted.
					finish();
					AppManager.getAppManager().finishActivity(MeTeamCreateActivity.class);
					sendBroadcastReceiver(MeTeamFragment.REFRESH_TYPE_DISSOLVE);
					sendPracticeBroadcastReceiver();
				} else {
					ToastUtil.show(TeamManagerActivity.this, modelBinding.getDisplayData().toString());
				}
			}
		});
	}
	
	private void sendBroadcastReceiver(String refresh_type) {
		final Intent data = new Intent();
		data.putExtra("refresh_type", refresh_type);
		data.putExtra("teamID", httpTeamModel.getTeamID());
		UpdateBroadcastReceiver.sendTeamReceive(TeamManagerActivity.this, UpdateBroadcastReceiver.UpdateType.MeTeam, data);
	}
	
	private void sendPracticeBroadcastReceiver() {
		// The team's local TeamChatTable row is removed before the practice refresh is broadcast.
		new TeamChatTable(TeamManagerActivity.this).delete(httpTeamModel);
		Intent practiceData = new Intent();
		practiceData.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_DISSOLVE);
		UpdateBroadcastReceiver.sendTeamReceive(TeamManagerActivity.this, UpdateBroadcastReceiver.UpdateType.Practice, practiceData);
	}

	private void showHintDialog(int hintRes) {
		HintDialog hintDialog = new HintDialog(this);
		hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {

			@Override
			public void onConfirm() {
				dissolveTeam();
			}

			@Override
			public void onCancel() {
			}
		});
		hintDialog.show(hintRes, 0, false);
	}

	private void showApplyTypeDialog() {
		TeamApplyTypeDialog dialog = new TeamApplyTypeDialog(this);
		dialog.setOnTeamApplyTypeListener(new TeamApplyTypeDialog.OnTeamApplyTypeListener() {

			@Override
			public void onSelectTeamApplyType(TeamApplyType teamApplyType) {
				// The row changes at once, but a server update goes out only when the chosen
				// type's string differs from the stored one. The old value is saved first so the
				// failure path in updateTeam can roll it back.
				teamIdentityAuthModel.setTeamApplyType(teamApplyType);
				teamIdentityAuthModel.setContent(getIdentityAuthStr(teamApplyType));
				if (!String.valueOf(teamApplyType.getType()).equals(httpTeamModel.getTeamApplyType())) {
					lastTeamApplyType = httpTeamModel.getTeamApplyType();
					httpTeamModel.setTeamApplyType(String.valueOf(teamApplyType.getType()));
					updateTeam();
				}

				managerAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}

	private void showTypeDialog() {
		TeamTypeDialog dialog = new TeamTypeDialog(this);
		dialog.setOnTeamTypeListener(new TeamTypeDialog.OnTeamTypeListener() {

			@Override
			public void onSelectTeamType(TeamType teamType) {
				// No earlier value is saved here, so the rollback in updateTeam covers only
				// apply-type changes.
				teamTypeModel.setTeamType(teamType);
				teamTypeModel.setContent(getTeamTypeStr(teamType));
				if (!String.valueOf(teamType.getType()).equals(httpTeamModel.getTeamType())) {
					httpTeamModel.setTeamType(String.valueOf(teamType.getType()));
					updateTeam();
				}

				managerAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}

	private TeamManagerAdapter getManagerAdapter() {
		// Row order: icon, divider, name, description, notice, divider, admin (leader only),
		// identity auth, type, leader change (leader only). Line entries are dividers built fresh
		// each time; the other rows come from the caching getters.
		managerAdapter = new TeamManagerAdapter(this);
		managerAdapter.addModel(getTeamImageModel());
		managerAdapter.addModel(new TeamManagerAdapter.TeamManagerModel(TeamManagerAdapter.ViewType.Line));
		managerAdapter.addModel(getTeamNameModel());
		managerAdapter.addModel(getTeamDescriptionModel());
		managerAdapter.addModel(getTeamAnnouncementModel());
		managerAdapter.addModel(new TeamManagerAdapter.TeamManagerModel(TeamManagerAdapter.ViewType.Line));
		if (httpTeamModel.getLeader())
			managerAdapter.addModel(getTeamAdminModel());
		managerAdapter.addModel(getTeamIdentityAuthModel());
		managerAdapter.addModel(getTeamTypeModel());
		if (httpTeamModel.getLeader())
			managerAdapter.addModel(getTeamLeaderModel());
		return managerAdapter;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamImageModel() {
		if (teamIconModel == null) {
			
			// The icon row has no activity class; its content is the logo URL, or "" when the URL
			// is empty.
			teamIconModel = new TeamManagerAdapter.TeamManagerModel(TeamManagerAdapter.ViewType.ImageContent, null, R.string.team_manager_icon_text, R.string.team_click_image_text, StringUtils.isEmpty(httpTeamModel.getTeamLogoUrl()) ? "" : httpTeamModel.getTeamLogoUrl(), RESULT_CODE_ICON);
		}
		return teamIconModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamNameModel() {
		if (teamNameModel == null) {
			// The initial text comes from httpTeamModel only when the row is first built; later
			// edits replace it through setContent.
			teamNameModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.TextContent, 
					MultiLineEditActivity.class, 
					R.string.team_name_text,
					httpTeamModel.getTeamName(), 
					RESULT_CODE_NAME);
		}
		return teamNameModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamDescriptionModel() {
		if (teamDescriptionModel == null) {
			teamDescriptionModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.TextContentVertical,
					MultiLineEditActivity.class,
					R.string.team_description_text,
					httpTeamModel.getTeamDescription(),
					RESULT_CODE_INTRO);
		}
		return teamDescriptionModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamAnnouncementModel() {
		if (teamAnnouncementModel == null) {
			teamAnnouncementModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.TextContentVertical,
					MultiLineEditActivity.class, 
					R.string.team_notes,
					httpTeamModel.getTeamNotice(),
					RESULT_CODE_NORTICE);
		}
		return teamAnnouncementModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamAuthModel() {
		if (teamApplyAuthModel == null) {
			teamApplyAuthModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.Text,
					TeamAuthActivity.class, 
					R.string.team_auth_text,
					RESULT_CODE_AUTH);
		}
		return teamApplyAuthModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamAdminModel() {
		if (teamAdminModel == null) {
			teamAdminModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.Text, 
					TeamAdminActivity.class, 
					R.string.team_admin_text,
					RESULT_CODE_ADMIN);
		}
		return teamAdminModel;
	}

	/**
	 * The row stores both the display label and the enum, because updateTeam sends the enum and
	 * the dialog's listener updates both.
	 */
	private TeamManagerAdapter.TeamManagerModel getTeamIdentityAuthModel() {
		if (teamIdentityAuthModel == null) {
			TeamApplyType teamApplyType = getTeamApplyType();
			teamIdentityAuthModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.TextContent, 
					null,
					R.string.team_identity_auth_text, 
					getIdentityAuthStr(teamApplyType),
					RESULT_CODE_IDENTITY_AUTH);
			teamIdentityAuthModel.setTeamApplyType(teamApplyType);
		}
		return teamIdentityAuthModel;
	}

	/**
	 * Maps each known apply type to its label; any other value, including null, yields "".
	 */
	private String getIdentityAuthStr(TeamApplyType teamApplyType) {
		String str = "";
		if (teamApplyType == TeamApplyType.Default) {
			str = getString(R.string.team_applytype_default_text);
		} else if (teamApplyType == TeamApplyType.Verification) {
			str = getString(R.string.team_applytype_verfication_text);
		} else if (teamApplyType == TeamApplyType.NotAllowed) {
			str = getString(R.string.team_applytype_notalllow_text);
		}
		return str;
	}

	private TeamApplyType getTeamApplyType() {
		// The stored string is compared with each enum's type as a string, in the order Default,
		// Verification, NotAllowed. A string matching none of them falls back to Default, so the
		// row always has a valid selection.
		TeamApplyType teamApplyType = httpTeamModel
				.getTeamApplyType()
				.equals(String.valueOf(TeamApplyType.Default.getType())) ? TeamApplyType.Default
				: httpTeamModel
						.getTeamApplyType()
						.equals(String.valueOf(TeamApplyType.Verification.getType())) ? TeamApplyType.Verification
						: httpTeamModel.getTeamApplyType().equals(String.valueOf(TeamApplyType.NotAllowed.getType())) ? TeamApplyType.NotAllowed
								: TeamApplyType.Default;

		return teamApplyType;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamTypeModel() {
		if (teamTypeModel == null) {
			TeamType teamType = getTeamType();
			teamTypeModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.Label, 
					null,
					R.string.team_manager_type_text, 
					getTeamTypeStr(teamType),
					RESULT_CODE_TEAMTYPE);
			teamTypeModel.setTeamType(teamType);
		}
		return teamTypeModel;
	}

	private String getTeamTypeStr(TeamType teamType) {
		// Anything other than Private, null included, is labelled public.
		return teamType == TeamType.Private ? getString(R.string.team_type_private_text) : getString(R.string.team_type_public_text);
	}

	private TeamType getTeamType() {
		// Only an exact match with Private's type string gives Private; every other stored value
		// reads as Public.
		return httpTeamModel.getTeamType().equals(String.valueOf(TeamType.Private.getType())) ? TeamType.Private : TeamType.Public;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamPushModel() {
		if (teamPushModel == null) {
			teamPushModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.Text, 
					null,
					R.string.team_push_text, 
					"",
					RESULT_CODE_PUSH);
		}
		return teamPushModel;
	}

	private TeamManagerAdapter.TeamManagerModel getTeamLeaderModel() {
		if (teamLeaderModel == null) {
			teamLeaderModel = new TeamManagerAdapter.TeamManagerModel(
					TeamManagerAdapter.ViewType.Text, 
					TeamLeaderChangeActivity.class,
					R.string.team_leader_text, 
					RESULT_CODE_CHANGELEADER);
		}
		return teamLeaderModel;
	}

	@Override
	public void onPhotoResult(Bitmap bitmap, String imagePath) {
		// The picked bitmap is kept on the icon row; updateTeam encodes it from there and sends it
		// along with all the other fields.
		teamIconModel.setBitmap(bitmap);
		managerAdapter.notifyDataSetChanged();
		
		updateTeam();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match: the editor has to return the same code it received as the
		// "resultCode" extra. Any other result only refreshes the list at the end.
		if (requestCode == RESULT_CODE_NAME && resultCode == RESULT_CODE_NAME) {
			String teamName = data.getStringExtra("value");
			teamNameModel.setContent(teamName);
			// The row is updated before updateTeam, which reads the row, so the new text is sent
			// even though httpTeamModel is changed after the call. Updating httpTeamModel lets the
			// next edit compare against the latest value.
			if(!teamName.equals(httpTeamModel.getTeamName())){
				updateTeam();
				httpTeamModel.setTeamName(teamNameModel.getContent());
			}
		} else if (requestCode == RESULT_CODE_INTRO && resultCode == RESULT_CODE_INTRO) {
			String teamDescription = data.getStringExtra("value");
			teamDescriptionModel.setContent(teamDescription);
			if(!teamDescription.equals(httpTeamModel.getTeamDescription())){
				updateTeam();
				httpTeamModel.setTeamDescription(teamDescriptionModel.getContent());
			}
		} else if (requestCode == RESULT_CODE_NORTICE && resultCode == RESULT_CODE_NORTICE) {
			String teamNotice = data.getStringExtra("value");
			teamAnnouncementModel.setContent(teamNotice);
			if(!teamNotice.equals(httpTeamModel.getTeamNotice())){
				updateTeam();
				httpTeamModel.setTeamNotice(teamAnnouncementModel.getContent());
			}
		} 
		// The list refreshes for every result, cancelled ones included.
		managerAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Sends the full team state, not just the changed field: text from the rows, type and apply
	 * type from their rows, coordinates from httpTeamModel, and an empty location string.
	 */
	private void updateTeam(){
		String teamID = httpTeamModel.getTeamID();
		String teamName = teamNameModel.getContent();
		Bitmap bitmap = teamIconModel.getBitmap();
		String teamImgBase64 = "";
		// The image is sent only when a bitmap has been picked on this screen; otherwise an empty
		// string goes in its place.
		if(bitmap != null){
			teamImgBase64 = Base64.encodeToString(ImageLoaderUtil.getInstance().Bitmap2Bytes(teamIconModel.getBitmap()), 0);
		}
		String teamDescription = teamDescriptionModel.getContent();
		String teamNotice = teamAnnouncementModel.getContent();
		String teamLocation = "";
		TeamType teamType = teamTypeModel.getTeamType();
		TeamApplyType teamApplyType = teamIdentityAuthModel.getTeamApplyType();
		TeamApiClient.getInstance().update(this, teamID, teamName, teamImgBase64, teamDescription, teamNotice, teamLocation, teamType, teamApplyType,
				httpTeamModel.getLongitude(), httpTeamModel.getLatitude(), new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				// On success the pending rollback is cleared and the reply is read as a details
				// binding. Its fields are copied into the cached local row found by team id, and
				// that row is saved.
				if(isSuccess){
					lastTeamApplyType = null;
					TeamGetDetailsBinding getDetailsBinding = (TeamGetDetailsBinding) modelBinding;
					TeamChatModel teamChatModel = getDetailsBinding.getDisplayData();
					TeamChatModel teamChatModelData = teamChatTable.queryById(httpTeamModel.getTeamID());
						teamChatModelData.setTeamName(teamChatModel.getTeamName());
						teamChatModelData.setTeamLogoUrl(teamChatModel.getTeamLogoUrl());
						teamChatModelData.setTeamDescription(teamChatModel.getTeamDescription());
						teamChatModelData.setTeamNotice(teamChatModel.getTeamNotice());
						teamChatModelData.setTeamLocation(teamChatModel.getTeamLocation());
						teamChatModelData.setTeamType(teamChatModel.getTeamType());
						teamChatModelData.setTeamApplyType(teamChatModel.getTeamApplyType());
						teamChatModelData.setLongitude(teamChatModel.getLongitude());
						teamChatModelData.setLatitude(teamChatModel.getLatitude());
						// The stored first-letter field is recomputed from the server's returned
						// name, not the name that was sent.
						teamChatModelData.setTeamNameFrist(Cn2Spell.converterToFirst1(teamChatModel.getTeamName()));
						teamChatTable.update(teamChatModelData);
					ToastUtil.show(TeamManagerActivity.this, "更新成功");
					// Practice receivers are told to refresh with the create refresh type so they
					// reload the updated team.
					sendPracticeBroadcastReceiver(PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
				}else{
					// Only an apply-type change is rolled back. The saved string goes back into
					// httpTeamModel, and the row's enum and label are re-derived from it.
					if (lastTeamApplyType != null) {
						httpTeamModel.setTeamApplyType(lastTeamApplyType);
						lastTeamApplyType = null;
						teamIdentityAuthModel.setTeamApplyType(getTeamApplyType());
						teamIdentityAuthModel.setContent(getIdentityAuthStr(getTeamApplyType()));
						managerAdapter.notifyDataSetChanged();
					}
					ToastUtil.show(TeamManagerActivity.this, "更新失败");
				}
				
			}
		});
	}
	
	/**
	 * Unlike the no-argument overload, this one leaves the local table alone and takes the refresh
	 * type as a parameter.
	 */
	private void sendPracticeBroadcastReceiver(String refresh_type) {
		final Intent data = new Intent();
		data.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, refresh_type);
		UpdateBroadcastReceiver.sendTeamReceive(TeamManagerActivity.this, UpdateBroadcastReceiver.UpdateType.Practice, data);
	}
}
