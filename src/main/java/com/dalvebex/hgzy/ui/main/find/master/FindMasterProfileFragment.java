/*
 * Shows one user's profile as a list of rows built from the HttpUserModel passed in the fragment
 * arguments under "userModel". onInitView first wires the ListView's scroll and click handling and
 * the adapter's photo, team and head callbacks, then requestData reads the model and getProfile
 * turns it into rows: a phone row, an optional separator plus team row, and a separator plus
 * task-title row. The phone, team and task row objects are cached in fields and refilled on each
 * build. A phone row click either asks to place a call or shows a toast when the number is masked.
 */
package com.dalvebex.hgzy.ui.main.find.master;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.HttpUserTaskModel;
import com.dalvebex.hgzy.network.http.base.UserPhoneType;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.ShowBigImageActivity;
import com.dalvebex.hgzy.ui.main.find.people.detail.adapter.HisProfileAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.dragTop.AttachUtil;
import com.dalvebex.hgzy.widget.HintDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FindMasterProfileFragment extends BaseFragment
{
    private ListView lv_list;

    private HisProfileAdapter hisProfileAdapter;

    /**
     * Cached row models, created on first use by getPhone, getTeam and getLive and then reused, so
     * a rebuild updates these same objects instead of making new ones.
     */
    private HisProfileAdapter.HisProfileModel profilePhoneModel;
    private HisProfileAdapter.HisProfileModel profileTeamModel;
    private HisProfileAdapter.HisProfileModel profileLiveModel;
    /**
     * Set by setAdapter before any row exists, so the item click handler can always read the user
     * ID from it.
     */
    private HttpUserModel userModel;

    @Override
    public int onCreateLayout()
    {
        return R.layout.fragment_find_master_profile_layout;
    }

    @Override
    public void onInitView(View contentView)
    {
        initContent();
        requestData();
    }

    private void initContent()
    {
        lv_list = (ListView)getLayoutView().findViewById(R.id.lv_list);

        // Each onScroll callback posts the result of AttachUtil.isAdapterViewAttach for this list
        // on the default EventBus, so subscribers are updated on every scroll step, not only when
        // the scroll state changes.
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2)
            {
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(absListView));
            }
        });


        hisProfileAdapter = new HisProfileAdapter(getActivity());

        lv_list.setAdapter(hisProfileAdapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                HisProfileAdapter.HisProfileModel profileModel = hisProfileAdapter.getItem(position);

                if (profileModel.getViewType().equals(HisProfileAdapter.ViewType.Phone))
                {
                    final String userPhone = profileModel.getText().toString();

                    // A number containing "*" is one that getProfile masked for privacy, so it is
                    // never dialled and the toast is shown instead.
                    if (!userPhone.contains("*"))
                    {
                        HintDialog hintDialog = new HintDialog(getActivity());

                        hintDialog.setOnConfirmListener(new HintDialog.OnConfirmListener()
                        {

                            @Override
                            public void onConfirm()
                            {
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer, which is why the HintDialog confirmation comes first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone));

                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void onCancel()
                            {

                            }
                        });

                        hintDialog.show(R.string.job_show_is_call, 0, false);
                    }
                    else
                    {
                        ToastUtil.show(getActivity(), "TA未公开联系方式");
                    }
                }

                // This runs for every clicked row, the phone row included: the row's class is
                // instantiated as a fragment and opened with the user ID. Any exception while
                // creating it is caught and printed, so the click then does nothing more.
                try
                {
                    BaseFragment fragment = (BaseFragment)profileModel.getClazz().newInstance();

                    if (fragment != null)
                    {
                        Bundle bundle = new Bundle();

                        bundle.putString("userID", userModel.getUserID());

                        fragment.setArguments(bundle);

                        startFragment(fragment);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        hisProfileAdapter.setOnPhotoListener(new HisProfileAdapter.OnPhotoListener()
        {
            @Override
            public void onClickPhoto()
            {

            }

            @Override
            public void onClickTeam(TeamChatModel teamChatModel)
            {
                // Despite its name this is an Intent; it opens MeTeamCreateActivity for the
                // clicked team, carrying its teamID and teamName.
                Intent bundle = new Intent();

                bundle.putExtra("teamID", teamChatModel.getTeamID());
                bundle.putExtra("teamName", teamChatModel.getTeamName());
                bundle.setClass(getActivity(), MeTeamCreateActivity.class);

                startActivity(bundle);
            }

            @Override
            public void onClickHead(String url)
            {
                // An empty head URL is ignored, so ShowBigImageActivity is only started with an
                // actual image address.
                if (!StringUtils.isEmpty(url))
                {
                    Intent intent = new Intent(getActivity(), ShowBigImageActivity.class);

                    intent.putExtra(ShowBigImageActivity.KEY_IMAGE_URL, url);

                    startActivity(intent);
                }
            }

        });
    }

    private void requestData()
    {
        // The user is taken from the arguments rather than fetched; getArguments() must hold a
        // serializable "userModel", and it is read only once, from onInitView.
        setAdapter((HttpUserModel)getArguments().getSerializable("userModel"));
    }

    private void setAdapter(HttpUserModel userModel)
    {
        this.userModel = userModel;

        // addModels appends, so calling setAdapter again would add a second set of rows after the
        // first.
        hisProfileAdapter.addModels(getProfile());

        hisProfileAdapter.notifyDataSetChanged();
    }

    private List<HisProfileAdapter.HisProfileModel> getProfile()
    {
        List<HisProfileAdapter.HisProfileModel> profileModels = new ArrayList<HisProfileAdapter.HisProfileModel>();

        userModel.getImUserName();
        String phone = userModel.getUserPhone();

        if (!StringUtils.isEmpty(phone))
        {

            int isPhonePrivacy = userModel.getIsPhonePrivacy();

            //隐私号码隐藏中间四位
            if (isPhonePrivacy == UserPhoneType.Private.getType())
            {
                // Keeps the first three characters and everything from index 7, so "13812345678"
                // becomes "138****5678"; this assumes the number has at least seven characters.
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
        }

        // The phone row is always the first row, even when the phone is empty and so not masked.
        profileModels.add(getPhone(phone));
        // The separator and team row are added only for a non-empty team list, so a user without
        // teams goes straight from phone row to separator and task row.
        if (userModel.getTeams() != null && userModel.getTeams().size() != 0) {
            //中间竖线
            profileModels.add(getLine());
            //团队列表
            profileModels.add(getTeam(userModel.getTeams()));
        }

        //中间竖线
        profileModels.add(getLine());
        // The task-title row is always last and always follows a separator.
        profileModels.add(getLive(userModel.getUserTasks()));

        return profileModels;
    }

    private HisProfileAdapter.HisProfileModel getLine()
    {
        HisProfileAdapter.HisProfileModel model = new HisProfileAdapter.HisProfileModel();

        model.setViewType(HisProfileAdapter.ViewType.Line);

        return model;
    }

    /**
     * The title resource and view type are set only once; each call just replaces the displayed
     * number on the shared model.
     */
    private HisProfileAdapter.HisProfileModel getPhone(String phone)
    {
        if (profilePhoneModel == null)
        {
            profilePhoneModel = new HisProfileAdapter.HisProfileModel();

            profilePhoneModel.setViewType(HisProfileAdapter.ViewType.Phone);
            profilePhoneModel.setTitleRes(R.string.ta_phone_text);
        }

        profilePhoneModel.setText(phone);

        return profilePhoneModel;
    }

    private HisProfileAdapter.HisProfileModel getTeam(List<TeamChatModel> teamChatModeList)
    {
        if (profileTeamModel == null)
        {
            profileTeamModel = new HisProfileAdapter.HisProfileModel();

            profileTeamModel.setViewType(HisProfileAdapter.ViewType.Image);
            profileTeamModel.setTitleRes(R.string.ta_team_text);
        }

        profileTeamModel.setTeamList(teamChatModeList);

        return profileTeamModel;
    }

    /**
     * Only the task titles are kept, in list order. An empty or missing task list gives an empty
     * multi-text row.
     */
    private HisProfileAdapter.HisProfileModel getLive(List<HttpUserTaskModel> modelList)
    {
        if (profileLiveModel == null)
        {
            profileLiveModel = new HisProfileAdapter.HisProfileModel();

            profileLiveModel.setViewType(HisProfileAdapter.ViewType.MultiText);
            profileLiveModel.setTitleRes(R.string.ta_live_text);
        }

        // A fresh list is built on every call, so titles from an earlier build are replaced, not
        // merged.
        List<String> multiStrs = new ArrayList<String>();

        if (modelList != null)
        {
            for (HttpUserTaskModel multiStrModel : modelList)
            {
                multiStrs.add(multiStrModel.getTitle());
            }
        }

        profileLiveModel.setMultiText(multiStrs);

        return profileLiveModel;
    }
}
