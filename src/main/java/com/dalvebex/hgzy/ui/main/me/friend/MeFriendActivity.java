/*
 * Shows the user's friend screen as a pinned-header list: a phone section with a contacts entry
 * and a people-you-may-know entry, followed by a friends section. onCreate inflates the layout,
 * adds a search bar, wraps the content in a loading overlay and builds the list, then loads.
 * Loading first reads friends stored locally and then asks the server through getMyFriends, whose
 * success rebuilds the whole adapter. friendsModels keeps the friend rows of the last load, so
 * search can filter them without a new query. Taps open the contacts or stranger screens or a
 * profile, and a profile that returns result code 1007 removes that friend.
 */
package com.dalvebex.hgzy.ui.main.me.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.find.master.FindMasterDetailActivity;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.ContactAdapter;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.MeFriendAdapter;
import com.dalvebex.hgzy.utils.LoadAsyncTask;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.hgzy.views.pinnedheaderview.PinnedHeaderListView;
import com.dalvebex.hgzy.views.pinnedheaderview.PullToRefreshPinnedHeaderListView;
import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;
import com.dalvebex.hgzy.views.search.SearchView;
import com.dalvebex.libs.db.UIListener;

import java.util.ArrayList;
import java.util.List;

public class MeFriendActivity extends BaseActivity {

    private PullToRefreshPinnedHeaderListView friendLV;
    private LoadingLayout loadingLayout;
    private MeFriendAdapter friendAdapter;
    /**
     * Holds only Friend rows, with no title or contact rows. addFriendModel fills it, searchFriend
     * filters it and onActivityResult prunes it. It holds the same objects that are added to the
     * adapter, so one object can be removed from both by reference.
     */
    private List<MeFriendAdapter.MeFriendModel> friendsModels = new ArrayList<>();
    /**
     * Kept so initSearchBar can check whether the root view is a LinearLayout and insert the
     * search bar into it.
     */
    private View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand rather than passed as a layout id, so this activity holds a
        // reference to it that it can change.
        contentView = getLayoutInflater().inflate(onCreateLayout(), null);
        setContentView(contentView);
        // onInitView must run before onLoadData, because the load callbacks use loadingLayout,
        // friendAdapter and friendLV, which are created there.
        onInitView();
        onLoadData();
    }


    private void onLoadData() {
        getFriendModelData();
    }

    private int onCreateLayout() {
        return R.layout.activity_me_friend_layout;
    }

    private void onInitView() {
        initTitleBar();
        initSearchBar();
        initLoadingView();
        initContentView();
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_me_friend_title, DefaultTitleBarFragment
                .newInstance(
                        new DefaultTitleBarFragment
                                .Builder()
                                .setTitleRes(R.string.me_friend_text)
                                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                                .setLeftOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })));
    }

    private void initLoadingView() {
        // The guard keeps a second call from wrapping the content view twice.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_cotent));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reload after a failure only repeats the server request; the local query is
                    // not run again.
                    loadingLayout.hideClickView();
                    getFriendModel();
                }
            });
            // The overlay stays visible until the local query returns and getFriendModelData hides
            // it.
            loadingLayout.showLoading();
        }
    }

    private void initSearchBar() {
        // The search bar is only added when the root is a LinearLayout; for any other root the
        // screen has no search.
        if (contentView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) contentView;
            SearchView searchSV = new SearchView(this);
            // Pressing search and every text change both run the same filter, so the list updates
            // as the user types.
            searchSV.setOnSearchListener(new SearchView.OnSearchListener() {
                @Override
                public void onClickSearch(String text) {
                    searchFriend(text);
                }
            });

            searchSV.setOnTextChageedListener(new SearchView.OnTextChageedListener() {
                @Override
                public void onTextChanged(String text) {
                    searchFriend(text);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchSV.setLayoutParams(layoutParams);
            // The bar's position depends on the child count. With two children it goes between
            // them at index 1, under the first child. With one child it goes on top at index 0.
            // With any other count it is not added.
            if (linearLayout.getChildCount() == 2) {
                linearLayout.addView(searchSV, 1);
            } else if (linearLayout.getChildCount() == 1) {
                linearLayout.addView(searchSV, 0);
            }
        }

    }

    private void initContentView() {
        friendLV = (PullToRefreshPinnedHeaderListView) findViewById(R.id.lv_friend);
        // Only pull-down refresh is enabled, so the empty onPullUpToRefresh below is never needed.
        friendLV.setPullLoadEnabled(false);
        friendLV.setPullRefreshEnabled(true);
        friendLV.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider_color));
        friendLV.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.app_margin_1_dip));
        friendAdapter = new MeFriendAdapter(this);
        // The contact rows are added before the adapter is attached, so the phone section is
        // visible even before any friend data arrives.
        addContactModel();
        friendLV.getRefreshableView().setAdapter(friendAdapter);
        friendLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Pull-down reloads from the server. The callback calls onPullDownRefreshComplete
                // to stop the indicator.
                getFriendModel();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {

            }
        });

        // Clicks inside a Stranger row come through this adapter listener with the row position
        // and an index into that row's stranger list.
        friendAdapter.setOnFriendItemClickListener(new MeFriendAdapter.OnFriendItemClickListener() {
            @Override
            public void onItemClick(int rowPosition, int strangerIndex) {
                // strangerIndex equal to the stranger list size marks the extra trailing item, which
                // opens StrangerFragment; smaller values index that list. With 3 strangers, 0 to 2
                // open a profile and 3 opens the list.
                MeFriendAdapter.MeFriendModel friendModel = friendAdapter.getItem(rowPosition);
                if (friendModel.getStrangerModels().size() == strangerIndex) {
                    StrangerFragment fragment = new StrangerFragment();
                    startFragment(fragment);
                } else {
                    FriendModel strangerModel = friendModel.getStrangerModels().get(strangerIndex);
                    Intent intent = new Intent();
                    intent.setClass(MeFriendActivity.this, FindMasterDetailActivity.class);
                    // A stranger's profile is started without a request code, so closing it never
                    // triggers the removal in onActivityResult.
                    intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, strangerModel.getUserID());
                    startActivity(intent);
                }
            }
        });

        // Whole-row taps. A Contact row opens ContactFragment and a Friend row opens the profile;
        // Title and Stranger rows do nothing here.
        friendLV.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeFriendAdapter.MeFriendModel meFriendModel = friendAdapter.getItem(position);
                if (meFriendModel.getViewType() == MeFriendAdapter.ViewType.Contact) {
                    ContactFragment fragment = new ContactFragment();
                    startFragment(fragment);
                } else if (meFriendModel.getViewType() == MeFriendAdapter.ViewType.Friend) {
                    Intent intent = new Intent();
                    intent.setClass(MeFriendActivity.this, FindMasterDetailActivity.class);
                    intent.putExtra(FindMasterDetailActivity.KEY_USER_ID, meFriendModel.getFriendModel().getUserID());
                    // Request code 1007 is the one onActivityResult checks before removing a
                    // friend.
                    startActivityForResult(intent,1007);
                }
            }
        });
    }

    /**
     * Adds the phone title row, the contacts entry and the people-you-may-know entry. Every
     * rebuild calls this right after clearModel, so the contacts section always stays first.
     */
    private void addContactModel() {
        friendAdapter.addModel(new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Title, getString(R.string.me_mobile_phone_text), getString(R.string.me_mobile_phone_text)));
        friendAdapter.addModel(new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Contact, getString(R.string.me_contact_text), R.drawable.icon_me_contact, getString(R.string.me_mobile_phone_text)));
        friendAdapter.addModel(new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Stranger, getString(R.string.me_stranger_text), getString(R.string.me_mobile_phone_text)));
    }

    /**
     * Shows cached friends first, then always asks the server. The cached rows are appended after
     * the contact rows that initContentView already added, and a successful server reply later
     * replaces all of them.
     */
    private void getFriendModelData() {
        //1 获得本地数据
        TableFactory.getInstance().getFriendTable(this).asyncQueryByAll(new UIListener<List<FriendModel>>() {
            @Override
            public void onSuccess(List<FriendModel> result) {
                // The overlay is hidden even when the local table holds nothing, so the contact
                // section can be used at once.
                loadingLayout.hideLoading();
                if (result != null) {
                    addFriendModel(result);
                }
                friendAdapter.notifyDataSetChanged();
                // The server request starts only after the local rows are shown, so the local rows
                // never overwrite a fresher server result.
                getFriendModel();
            }
        });
    }

    /**
     * Appends a friends Title row and then one Friend row per entry. It clears friendsModels but
     * not the adapter, so callers must clear the adapter first or have only contact rows in it.
     * Example: three friends add four adapter rows and leave friendsModels with three entries.
     */
    private void addFriendModel(List<FriendModel> userModels){
        friendsModels.clear();
        friendAdapter.addModel(new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Title, getResources().getString(R.string.me_friend_text), getResources().getString(R.string.me_friend_text)));
        for (int i = 0; i < userModels.size(); i++) {
            FriendModel darenModel = userModels.get(i);
            MeFriendAdapter.MeFriendModel friendModel = new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Friend, darenModel,
                    getResources().getString(R.string.me_friend_text));
            friendAdapter.addModel(friendModel);
            friendsModels.add(friendModel);
        }
    }

    private void getFriendModel() {
        UserApiClient.getInstance().getMyFriends(this, new com.dalvebex.hgzy.network.http.UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                // Called before the success check, so the refresh indicator stops whether the
                // request succeeds or fails.
                friendLV.onPullDownRefreshComplete();
                if (isSuccess) {
                    //2.清除本地数据
                    friendAdapter.clearModel();
                    //3 增加联系人
                    addContactModel();
                    //4 获取网络数据
                    List<FriendModel> userModels = (List<FriendModel>) modelBinding.getDisplayData();
                    // When the server returns no list, only the phone section is shown after the
                    // rebuild.
                    if (userModels != null)
                        addFriendModel(userModels);
                    friendAdapter.notifyDataSetChanged();
                } else {
                    try {
                        // A String payload is shown as the server's message; any other payload
                        // falls back to the fixed text. The try block means an exception here
                        // cannot stop showClickView from offering a reload, and the existing rows
                        // stay on screen.
                        ToastUtil.show(MeFriendActivity.this, modelBinding.getDisplayData() != null && modelBinding.getDisplayData() instanceof String ? modelBinding.getDisplayData().toString() : "数据加载失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadingLayout.showClickView();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter from friendsModels as the phone section plus the friends that match.
     * onLoading builds the rows and onLoaded then notifies the list. A non-empty query keeps a
     * friend whose name or phone contains it as a case-sensitive substring. Example: query "13"
     * keeps name "A13" or phone "1380", and drops name "Li" with phone "150".
     */
    private void searchFriend(String item) {
        LoadAsyncTask<ContactAdapter.ViewTypeModel> loadAsyncTask = new LoadAsyncTask<>(new LoadAsyncTask.OnLoadListener() {
            @Override
            public void onLoading() {
                //3.清除本地数据
                friendAdapter.clearModel();
                //4 通讯录的好友数据
                addContactModel();
                //5 社区的好友数据
                if (friendsModels != null) {
                    // The friends title is added even when no friend matches, so the section
                    // header stays visible.
                    friendAdapter.addModel(new MeFriendAdapter.MeFriendModel(MeFriendAdapter.ViewType.Title,
                            getString(R.string.me_friend_text), getString(R.string.me_friend_text)));
                    for (MeFriendAdapter.MeFriendModel meFriendModel : friendsModels) {
                        // An empty query keeps every friend, which restores the full list when the
                        // text is cleared.
                        if (!StringUtils.isEmpty(item)) {
                            String userPhone = meFriendModel.getFriendModel().getUserPhone();
                            String userName = meFriendModel.getFriendModel().getUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                // The name does not contain the query, so the phone is checked
                                // next.
                                if (userName.indexOf(item) == -1) {
                                    if (userPhone != null && !TextUtils.isEmpty(userPhone) && userPhone.indexOf(item) != -1) {
                                        friendAdapter.addModel(meFriendModel);
                                    }
                                } else {
                                    friendAdapter.addModel(meFriendModel);
                                }
                            } else if (!TextUtils.isEmpty(userPhone) && userPhone.indexOf(item) != -1) {
                                // The name is empty, so only the phone can match.
                                friendAdapter.addModel(meFriendModel);
                            }
                        } else {
                            friendAdapter.addModel(meFriendModel);
                        }
                    }
                }
            }

            @Override
            public void onLoaded() {
                friendAdapter.notifyDataSetChanged();
            }
        });
        loadAsyncTask.execute("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a Friend profile opened with request code 1007 that also returned result code
        // 1007 and an "imUserName" extra.
        if(requestCode==1007&&resultCode==1007){
            String imUserName = data.getStringExtra("imUserName");
            for(MeFriendAdapter.MeFriendModel meFriendModel:friendAdapter.getModels()){
                FriendModel model = meFriendModel.getFriendModel();
                // Rows without a FriendModel are skipped.
                if(model!=null){
                    if(imUserName.equals(model.getImUserName())){
                        friendAdapter.removeModel(meFriendModel);
                        // Removing the friend from friendsModels as well keeps a later search from
                        // showing it again.
                        friendsModels.remove(meFriendModel);
                        // The loop stops at the first friend whose IM user name matches, so only
                        // one row is removed.
                        break;
                    }
                }
            }
            friendAdapter.notifyDataSetChanged();

        }
    }
}
