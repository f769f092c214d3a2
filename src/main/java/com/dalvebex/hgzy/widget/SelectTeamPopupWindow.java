/*
 * Shows a popup holding a row of team logos and reports which team the user taps. The constructor
 * inflates the content view once and adds one item per TeamChatModel. Each call to showPopWindow
 * wraps that same content view in a new PopupWindow whose size comes from the screen width.
 * Because hidePopWindow both closes and forgets the popup, calling showPopWindow while the popup
 * is visible only dismisses it, so the call works as a toggle. The context must be an Activity,
 * since the screen width is read through a cast.
 */
package com.dalvebex.hgzy.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.shapeimageview.RoundedImageView;

import java.util.List;

@SuppressLint("InflateParams")
public class SelectTeamPopupWindow {
    private PopupWindow mPopWindow;
    private View view;
    private Context context;
    /**
     * The item row is built from this list once, in the constructor, so later changes to the list
     * do not rebuild the row.
     */
    private List<TeamChatModel> teamChatModels;

    private LinearLayout select_team_ll;

    /**
     * The listener is attached only inside initPopWindow, so it takes effect from the next
     * showPopWindow call onward.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private PopupWindow.OnDismissListener onDismissListener;
    private OnActionTeamSelectListener onActionTeamSelectListener;

    public SelectTeamPopupWindow(Context context, List<TeamChatModel> teams, OnActionTeamSelectListener onActionTeamSelectListener) {
        this.context = context;
        this.teamChatModels = teams;
        this.onActionTeamSelectListener = onActionTeamSelectListener;
        initView();
    }

    private Resources getResources() {
        return context.getResources();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_select_team_popup, null);
        select_team_ll = (LinearLayout) view.findViewById(R.id.select_team_ll);
        setImageView();
    }

    /**
     * A gravity of -1 shows the popup as a drop-down under the anchor view, with x and y as
     * offsets. Any other value is passed to showAtLocation. The height is one fifth of the width
     * left after 10dp, plus 20dp. For example, with 1080 px and density 3 it is (1080 - 30) / 5 +
     * 60 = 270 px.
     */
    public void showPopWindow(View view, int gravity, int x, int y) {
        // When the popup is already showing, this call only dismisses it and returns.
        if (!hidePopWindow()) {
            int WindthScreen = Tools.getWindowSize((Activity) context).widthPixels;
            int height = (WindthScreen - Tools.dip2px(context, 10)) / 5 + Tools.dip2px(context, 20);
            initPopWindow(this.view, WindthScreen, height);
            if (-1 == gravity) {
                mPopWindow.showAsDropDown(view, x, y);
            } else {
                mPopWindow.showAtLocation(view, gravity, x, y);
            }
        }
    }

    /**
     * Returns true only when a visible popup was dismissed. Clearing mPopWindow makes the next
     * show build a fresh PopupWindow around the reused content view.
     */
    public boolean hidePopWindow() {
        boolean flag = false;
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            mPopWindow = null;
            flag = true;
        }
        return flag;
    }

    private void initPopWindow(View contentView, int width, int height) {
        // The last argument makes the popup focusable, which lets the content view receive the
        // back key handled below.
        mPopWindow = new PopupWindow(contentView, width, height, true);

        mPopWindow.setAnimationStyle(R.style.JobShowPopAnimationFade);
        // 设置PopupWindow外部区域是否可触摸
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.photo_fragment_bg));
        // The content view has to be focusable for the key listener to get events.
        contentView.setFocusable(true); // 设置PopupWindow可获得焦点
        contentView.setFocusableInTouchMode(true);
        if (onDismissListener != null) {
            mPopWindow.setOnDismissListener(onDismissListener);
        }
        // On back, the result of hidePopWindow is returned, so the event is consumed only when a
        // popup was actually dismissed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return hidePopWindow();
                }
                return false;
            }
        });
    }

    private void setImageView() {
        // Clearing first keeps the row from holding duplicate items if this runs again.
        select_team_ll.removeAllViews();
        for (int i = 0; i < teamChatModels.size(); i++) {
            final TeamChatModel teamChatModel = teamChatModels.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_select_team_popup_item, select_team_ll, false);
            RoundedImageView item_image = (RoundedImageView) itemView.findViewById(R.id.item_image);
            ViewGroup.LayoutParams layoutParams = item_image.getLayoutParams();
            int WindthScreen = Tools.getWindowSize((Activity) context).widthPixels;
            // Each image is square. Its side is one fifth of the screen width minus 10dp, then
            // 10dp less. For example, (1080 - 30) / 5 - 30 = 180 px at density 3, which leaves
            // room inside the popup's height.
            int width = (WindthScreen - Tools.dip2px(context, 10)) / 5 - Tools.dip2px(context, 10);
            layoutParams.width = width;
            layoutParams.height = width;
            item_image.setLayoutParams(layoutParams);
            String url = teamChatModel.getTeamLogoUrl();
            // A null or empty logo URL falls back to the default team icon.
            if (!StringUtils.isEmpty(url)) {
                ImageLoaderUtil.getInstance().displaySmallTeamImage(context, url, item_image);
            } else {
                item_image.setImageResource(R.drawable.icon_team_default_logo);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when no listener was supplied. Otherwise the popup closes
                    // before the chosen model is handed back.
                    if (onActionTeamSelectListener != null) {
                        mPopWindow.dismiss();
                        onActionTeamSelectListener.selectTeamClick(teamChatModel);
                    }
                }
            });
            select_team_ll.addView(itemView);
        }
    }

    public interface OnActionTeamSelectListener {
        public void selectTeamClick(TeamChatModel teamChatModel);
    }
}
