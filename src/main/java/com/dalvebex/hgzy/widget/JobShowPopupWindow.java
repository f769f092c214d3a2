/*
 * Shows a focusable popup that lists team chat models below an anchor view, and passes row taps to
 * the item listener given at construction. The content view and its list adapter are built once in
 * the constructor. Each showPopWindow call refills the adapter, then either dismisses an open
 * popup or builds a fresh PopupWindow around the same content view. hidePopWindow clears the
 * window reference, so a dismissed window is never reused, and the back key on the content view
 * also goes through hidePopWindow.
 */
package com.dalvebex.hgzy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.http.base.JobShowListType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.Tools;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class JobShowPopupWindow {
    /**
     * Inflated once and handed to every PopupWindow this class creates, so its list and listener
     * carry over between shows.
     */
    private View view;
    /**
     * Non-null only while a popup is showing, because hidePopWindow sets it back to null after
     * dismissing.
     */
    private PopupWindow mPopWindow;
    private Context context;// 上下文
    /**
     * Read only when a window is built, so it must be set before showPopWindow to apply to that
     * window.
     */
    private PopupWindow.OnDismissListener onDismissListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private JobShowPopupAdapter adapter;
    /**
     * Holds the last list passed to showPopWindow and is returned by getTeamList; setTeamList
     * alone does not refresh the adapter.
     */
    private ArrayList<TeamChatModel> teamList;

    public ArrayList<TeamChatModel> getTeamList() {
        return teamList;
    }

    public void setTeamList(ArrayList<TeamChatModel> teamList) {
        this.teamList = teamList;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public JobShowPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        initView();
    }

    private Resources getResources() {
        return context.getResources();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_jobshow_popup, null);
        ListView listLV = (ListView) view.findViewById(R.id.lv_list);
        adapter = new JobShowPopupAdapter(context);
        listLV.setAdapter(adapter);
        // Rows are wired to the constructor's listener here, so the row listener stays the same
        // for the life of this object.
        listLV.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 显示
     */
    public void showPopWindow(View pView, ArrayList<TeamChatModel> teamList) {
        // The adapter is refilled even when this call ends up closing an open popup, so the list
        // is current the next time it opens.
        this.teamList = teamList;
        adapter.clearModel();
        adapter.addModels(teamList);
        adapter.notifyDataSetChanged();

        // Works as a toggle: if a popup was open it is only closed, and nothing new is shown on
        // this call.
        if (!hidePopWindow()) {
            int windowWidth = Tools.dip2px(context, 160);
            int windowHeight = Tools.dip2px(context, 260);
            // 初始化
            initPopWindow(view, windowWidth, windowHeight);
            // 1. 获取窗体上的控件位置
            int[] originalXY = new int[2];
            // Centers the window horizontally under pView. With windowWidth 320, pView 200 wide
            // and its left edge at 100, x is 100 - (320 - 200) / 2 = 40, and y is pView's top plus
            // its measured height.
            pView.getLocationOnScreen(originalXY);
            // 2. 出现的位置, 正中下方
            mPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY,
                    originalXY[0] - (windowWidth - pView.getMeasuredWidth()) / 2,
                    originalXY[1] + pView.getMeasuredHeight());
        }
    }

    /**
     * 隐藏
     */
    public boolean hidePopWindow() {
        // Returns true only when it actually dismissed a showing popup; both the toggle in
        // showPopWindow and the back-key handler rely on this.
        boolean result = false;
        if (mPopWindow != null && mPopWindow.isShowing()) {
            result = true;
            mPopWindow.dismiss();// 隐藏
            mPopWindow = null;
        }
        return result;
    }

    /**
     * 初始化
     */
    private void initPopWindow(View contentView, int width, int height) {
        // The final true makes the popup focusable, which lets the content view receive the back
        // key handled below.
        mPopWindow = new PopupWindow(contentView, width, height, true);
        mPopWindow.setAnimationStyle(R.style.JobShowPopAnimationFade);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.photo_transparent));

        // The content view must be focusable for its key listener to get events while the popup
        // holds focus.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        if (onDismissListener != null)
            mPopWindow.setOnDismissListener(onDismissListener);

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consumes the back key only if a popup was dismissed; otherwise the key falls
                    // through to normal handling.
                    return hidePopWindow();
                }
                return false;
            }
        });
    }

    /**
     * Each row shows the team name with an icon chosen by comparing that name to the all-list and
     * friend-list types; any other name gets the team icon.
     */
    public class JobShowPopupAdapter extends DefaultAdapter<TeamChatModel> {
        public JobShowPopupAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates against the parent without attaching, and caches the row views in a
            // ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_jobshow_popup_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_text);
                viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.driver = convertView.findViewById(R.id.driver);
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();

            TeamChatModel team = getItem(position);
            String teamName = team.getTeamName();
            viewHolder.textView.setText(teamName);
            if (teamName.equals(JobShowListType.ALL_LIST.getType())) {
                viewHolder.iv_icon.setImageResource(R.drawable.icon_jobshow_all_img);
            } else if (teamName.equals(JobShowListType.FRIEND_LIST.getType())) {
                viewHolder.iv_icon.setImageResource(R.drawable.icon_jobshow_friend_img);
            } else {
                viewHolder.iv_icon.setImageResource(R.drawable.icon_jobshow_team_img);
            }

            // The driver view is hidden on the last row only; both branches are set because
            // recycled rows may carry the other state.
            if (position == getCount() - 1) {
                viewHolder.driver.setVisibility(View.GONE);
            } else {
                viewHolder.driver.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView textView;
            ImageView iv_icon;
            View driver;
        }
    }
}
