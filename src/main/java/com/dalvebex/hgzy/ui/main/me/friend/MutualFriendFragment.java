/*
 * Lists the friends that the current user shares with another user, whose ID arrives in the
 * "userID" argument. onInitView sets up the title and the loading overlay. onLoadData reads the
 * ID, starts the request and builds the list. When the request succeeds the callback appends the
 * result and either shows the empty view or hides the overlay. When it fails it shows a toast and
 * offers a reload. Tapping a row opens that person's profile.
 */
package com.dalvebex.hgzy.ui.main.me.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.MutualFriendAdapter;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.List;

public class MutualFriendFragment extends AnimationFragment {

    private ListView mutualfriendLV;
    private MutualFriendAdapter friendAdapter;
    private LoadingLayout loadingLayout;
    private String userID="";
    @Override
    protected void onLoadData() {
        // StrangerFragment puts the tapped person's ID under this key.
        userID = getArguments().getString("userID");
        getMutualFriendModel();
        initContentView();
    }
    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_mutualfriend_layout;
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
                    getMutualFriendModel();
                }
            });
            loadingLayout.showLoading();
        }
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_me_mutualfriend, DefaultTitleBarFragment
                .newInstance(
                        new DefaultTitleBarFragment
                                .Builder()
                                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                                .setTitleRes(R.string.me_mutualfriend_title_text)));
    }

    private void initContentView() {
        mutualfriendLV = (ListView) getLayoutView().findViewById(R.id.lv_mutualfriend);
        // Gives the list 10 dip of horizontal padding so its rows do not touch the screen edges.
        mutualfriendLV.setPadding(getResources().getDimensionPixelSize(R.dimen.app_margin_10_dip), 0, getResources().getDimensionPixelSize(R.dimen.app_margin_10_dip), 0);
        friendAdapter = new MutualFriendAdapter(getActivity());
        mutualfriendLV.setAdapter(friendAdapter);
        mutualfriendLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter directly, because no header views are added to
                // this list.
                FriendModel userModel= friendAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), FindMasterDetailActivity.class);
                intent.putExtra(FindMasterDetailActivity.KEY_USER_ID,userModel.getUserID());
                startActivity(intent);
            }
        });
    }
    private void getMutualFriendModel() {
        UserApiClient.getInstance().getMutualFriends(getActivity(),userID,new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    List<FriendModel> userModels = (List<FriendModel>) modelBinding.getDisplayData();
                    if (userModels != null) {
                        // addModels appends to the adapter's existing rows.
                        friendAdapter.addModels(userModels);
                        friendAdapter.notifyDataSetChanged();
                    }
                    // A successful reply with a null or empty list leaves the count at zero and
                    // shows the empty view instead of a blank list.
                    if (friendAdapter.getCount()==0) {
                        loadingLayout.showEmptyView();
                    } else {
                        loadingLayout.hideLoading();
                    }
                } else {
                    // On failure the payload's text is shown as the message, and the reload view
                    // calls getMutualFriendModel again.
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                    loadingLayout.showClickView();
                }
            }
        });
    }
}
