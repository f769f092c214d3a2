/*
 * Shows the people-you-may-know list fetched by getMayKnow. Before the rows are added, each user
 * is marked as not invited in FriendStrangerAdapter's shared invitedByUserID map. A row's invite
 * button sends that person's phone through TeamApiClient.invite, and on success the user is marked
 * as invited and the list is redrawn. Tapping the avatar opens the profile, and tapping anywhere
 * else on the row opens MutualFriendFragment for that user. Startup follows the same order as
 * MutualFriendFragment: onInitView creates the title and overlay, then onLoadData starts the
 * request and builds the list.
 */
package com.dalvebex.hgzy.ui.main.me.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.FriendStrangerAdapter;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能认识的人UI
 */
public class StrangerFragment extends AnimationFragment {

    private ListView strangeLV;
    private FriendStrangerAdapter friendAdapter;
    private LoadingLayout loadingLayout;


    @Override
    protected void onLoadData() {
        getStrangerModel();
        initContentView();
    }

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_stranger_layout;
    }

    @Override
    public void onInitView(View root) {
        initTitleBar();
        initLoadingView();
    }

    private void initLoadingView() {
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(getLayoutView().findViewById(R.id.ll_content));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingLayout.hideClickView();
                    getStrangerModel();
                }
            });
            // The overlay stays visible until getStrangerModel's callback hides it or shows the
            // reload view.
            loadingLayout.showLoading();
        }
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_me_strange, DefaultTitleBarFragment
                .newInstance(
                        new DefaultTitleBarFragment
                                .Builder()
                                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                                .setTitleRes(R.string.me_stranger_title_text)));
    }

    private void initContentView() {
        strangeLV = (ListView) getLayoutView().findViewById(R.id.lv_strange);
        friendAdapter = new FriendStrangerAdapter(getActivity());
        strangeLV.setAdapter(friendAdapter);
        // The adapter reports two separate taps per row: the invite button and the avatar.
        friendAdapter.setOnFriendItemClickListener(new FriendStrangerAdapter.OnFriendItemClickListener() {
            @Override
            public void onInviteClick(FriendModel model) {
                //发出邀请
                ArrayList<String> phoneList=new ArrayList<String>();
                // The invite request gets a list holding one entry, this person's phone.
                phoneList.add(model.getUserPhone());
                // The user ID is passed along so a successful invite can mark exactly this user.
                inviteFriend(phoneList,model.getUserID());
            }

            @Override
            public void onHeadClick(FriendModel model) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FindMasterDetailActivity.class);
                intent.putExtra(FindMasterDetailActivity.KEY_USER_ID,model.getUserID());
                startActivity(intent);
            }
        });
        // 点一行看与这个人的共同好友
        strangeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MutualFriendFragment fragment = new MutualFriendFragment();
                Bundle bundle = new Bundle();
                // MutualFriendFragment reads this argument in its onLoadData.
                bundle.putString("userID", friendAdapter.getItem(position).getUserID());
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        });
    }

    /**
     * Holds the last successful response from getMayKnow.
     */
    private List<FriendModel> userModels;
    private void getStrangerModel() {
        UserApiClient.getInstance().getMayKnow(getActivity(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {

                        // Any successful reply hides the overlay, even one with no list.
                        loadingLayout.hideLoading();
                        userModels = (List<FriendModel>) modelBinding.getDisplayData();
                        if (userModels != null) {
                            for (FriendModel friendModel : userModels) {
                                // invitedByUserID is a static field of FriendStrangerAdapter, keyed by
                                // user ID: false means not yet invited. inviteFriend sets it to
                                // true on success.
                                FriendStrangerAdapter.invitedByUserID.put(friendModel.getUserID(), false);
                            }
                            // addModels appends, and every flag has already been reset, so each
                            // new row starts as not invited.
                            friendAdapter.addModels(userModels);
                            friendAdapter.notifyDataSetChanged();
                        }


                } else {
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }
    /**
     * Sends the invitation for the given phones. A null or empty list shows a toast and sends
     * nothing. A failed request changes nothing, so the user stays marked as not invited. The
     * empty string is passed to invite unchanged.
     */
    private void inviteFriend(ArrayList<String> phoneList,final String userID){
        if(phoneList==null||phoneList.size()==0){
            ToastUtil.show(getActivity(),R.string.team_invite_toast_text);
            return;
        }
        TeamApiClient.getInstance().invite(
                getActivity(),
                "",
                phoneList,
                new UIListener() {
                    @Override
                    public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                        if(isSuccess){
                            FriendStrangerAdapter.invitedByUserID.put(userID, true);
                            // Redrawing the list lets the row show the new invited state.
                            friendAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }
}
