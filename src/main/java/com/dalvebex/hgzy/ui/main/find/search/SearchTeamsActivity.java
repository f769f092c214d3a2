/*
 * Searches teams by keyword and lists the results page by page, using the paging and response
 * plumbing of RefreshListViewActivity. A search from the keyboard or the search button stores the
 * trimmed keyword, clears the list and requests page 1. Each successful response appends its
 * teams, advances the page and sets whether more pages exist. Every request also sends the
 * timestamp taken when the screen opened, the user's school and the current location. Tapping a
 * row opens that team's screen, and the title bar's right item opens team creation.
 */
package com.dalvebex.hgzy.ui.main.find.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.top.TopApiClient;
import com.dalvebex.hgzy.network.http.top.found.TopFoundBinding;
import com.dalvebex.hgzy.network.http.top.found.TopFoundResult;
import com.dalvebex.hgzy.ui.base.RefreshListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.libs.location.base.LocationModel;

import java.util.Date;
import java.util.List;

/**
 * 查找团队: 按关键字搜索团队(top/found), 点击进入团队详情(在那里加入或申请); 也可以创建团队
 */
public class SearchTeamsActivity extends RefreshListViewActivity<TeamChatModel> {

    /**
     * top/found的搜索类型: 团队
     */
    private static final String TYPE_TEAM = "1";

    private TeamsAdapter teamsAdapter;
    private LoadingLayout loadingLayout;
    private EditText et_search;
    /**
     * Sent with every request; it starts empty and only search() replaces it.
     */
    private String keyword = "";
    /**
     * Set once in onCreate and never changed, so every request made by this screen, across all
     * searches and pages, sends the same start time.
     */
    private String beginTimeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_teams_layout);
        // Taken before any view setup, so it already exists for whatever request follows.
        beginTimeStamp = TimesUtils.getDateTimeStr(new Date());
        initTitleBar();
        initSearchView();
        // The loading layout has to exist before it is handed to onInitView; search() also relies
        // on it.
        initLoadingLayout();
        onInitView(loadingLayout);
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_teams_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.find_practice_team)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightItemTextRes(R.string.team_create_title_text)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 从这里创建的团队, 创建后进入团队详情
                        Intent intent = new Intent(SearchTeamsActivity.this, TeamCreateActivity.class);
                        // The tag extra carries this class's simple name, telling the creation
                        // screen which screen opened it.
                        intent.putExtra("tag", SearchTeamsActivity.class.getSimpleName());
                        startActivity(intent);
                    }
                })));
    }

    private void initSearchView() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void initLoadingLayout() {
        // The guard makes the wrap and its listener happen only once.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_content));
            loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingLayout.hideClickView();
                    // Retry restarts from page 1 with the keyword currently stored.
                    setPage(1);
                    requestData(true);
                }
            });
            loadingLayout.showLoading();
        }
    }

    /**
     * 按新的关键字从第一页查
     */
    private void search() {
        keyword = et_search.getText().toString().trim();
        // Old rows are removed before the request, so results for two keywords never mix.
        teamsAdapter.clearModel();
        teamsAdapter.notifyDataSetChanged();
        loadingLayout.showLoading();
        // Resetting is required because callBack advances the page after every non-empty result.
        setPage(1);
        requestData(true);
    }

    @Override
    public void initRefreshView() {
        super.initRefreshView();
        getRefreshListView().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamChatModel teamChatModel = teamsAdapter.getItem(position);
                Intent intent = new Intent(SearchTeamsActivity.this, MeTeamCreateActivity.class);
                // The row's team id and name go as the teamID and teamName extras.
                intent.putExtra("teamID", teamChatModel.getTeamID());
                intent.putExtra("teamName", teamChatModel.getTeamName());
                startActivity(intent);
            }
        });
    }

    @Override
    public DefaultAdapter<TeamChatModel> getAdapter() {
        // Created lazily and cached, so the base class and the handlers here share one instance.
        if (teamsAdapter == null) {
            teamsAdapter = new TeamsAdapter(this);
        }
        return teamsAdapter;
    }

    @Override
    public void requestData(boolean isShowLoading) {
        // 学生按所在学校, 老师按任教学校
        UserConfig userConfig = UserConfig.getInstance(this);
        // Any user type other than the teacher constant uses the user's own school. A school that
        // StringUtils.isEmpty accepts is sent as an empty string.
        String schoolName = LoginNextProfileActivity.USER_TEACHER_TYPE.equals(userConfig.getUserType()) ? userConfig.getTeacherSchool() : userConfig.getUserSchool();
        // Longitude and latitude are read fresh for every page.
        LocationModel location = SLApplication.getApplication().getLocation();
        // This activity is passed as the listener, so the response comes back through callBack
        // below.
        TopApiClient.getInstance().foundTeams(this, getPage(), beginTimeStamp, TYPE_TEAM, keyword,
                StringUtils.isEmpty(schoolName) ? "" : schoolName, location.getLongitude(), location.getLatitude(), this);
    }

    @Override
    public void callBack(IModelBinding<?, ?> modelBinding, boolean success) {
        super.callBack(modelBinding, success);
        // Only success is handled here; on failure the rows, page and more-data flag stay as they
        // were, apart from whatever the base class does.
        if (success) {
            TopFoundResult result = ((TopFoundBinding) modelBinding).getDisplayData();
            // Each level of the response may be null. A missing result or team list gives no
            // teams, and below it also clears the more-data flag.
            TopFoundResult.TeamFindResultData teamList = result.getResult() != null ? result.getResult().getTeamList() : null;
            List<TeamChatModel> teams = teamList != null ? teamList.getContent() : null;
            if (teams != null && teams.size() > 0) {
                teamsAdapter.addModels(teams);
                teamsAdapter.notifyDataSetChanged();
                // The page advances only when teams arrived. For example, page 2 returning three
                // teams makes the next request page 3, while an empty page 2 is requested again.
                setPage(getPage() + 1);
            }
            // More data is allowed only when a team list came back and is not marked as the last
            // one.
            setHasMoreData(teamList != null && !teamList.isLast());
            resetLoadingView();
        }
    }

    /**
     * 团队行: 头像、名称、简介
     */
    static class TeamsAdapter extends DefaultAdapter<TeamChatModel> {

        TeamsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: the three views are looked up once per inflated row and reused
            // whenever the row is recycled.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_item_teams, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.logoIV = (ImageView) convertView.findViewById(R.id.team_image_iv);
                viewHolder.nameTV = (TextView) convertView.findViewById(R.id.team_name_tv);
                viewHolder.descriptionTV = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TeamChatModel model = getItem(position);
            // Rows without a logo URL get the default logo set explicitly; otherwise a recycled
            // row would keep the previous team's image.
            if (!StringUtils.isEmpty(model.getTeamLogoUrl())) {
                ImageLoaderUtil.getInstance().displaySmallTeamImage(getContext(), model.getTeamLogoUrl(), viewHolder.logoIV);
            } else {
                viewHolder.logoIV.setImageResource(R.drawable.icon_team_default_logo);
            }
            viewHolder.nameTV.setText(model.getTeamName());
            viewHolder.descriptionTV.setText(model.getTeamDescription());
            return convertView;
        }

        class ViewHolder {
            ImageView logoIV;
            TextView nameTV;
            TextView descriptionTV;
        }
    }
}
