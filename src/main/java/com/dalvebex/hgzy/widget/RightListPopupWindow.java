/*
 * Shows a popup menu of icon-and-title rows built from RightListModel resource ids, and passes
 * taps to the caller's item listener. The list is filled once when the object is built. Each show
 * call creates a new focusable PopupWindow around that content and places it either as a drop-down
 * under the given view or at an absolute position. RightListType pairs a drawable with a string
 * resource for menu actions, and RightListModel carries the same pair as row data.
 */
package com.dalvebex.hgzy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class RightListPopupWindow {
    private Context context;
    private int popWidth;
    private AdapterView.OnItemClickListener listener;
    /**
     * Read only in initView, to fill the adapter.
     */
    private ArrayList<RightListModel> arrays;
    private PopupWindow popWindow;
    private View contentView;
    /**
     * Null until setBackground is called; show then falls back to the default popup drawable.
     */
    private Drawable backGround = null;

    public RightListPopupWindow(Context context, int popWidth, ArrayList<RightListModel> arrays, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.popWidth = popWidth;
        this.arrays = arrays;
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_right_list_popup, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        PopAdapter adapter = new PopAdapter(context);
        adapter.addModels(arrays);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }


    /**
     * Affects only windows created by later show calls.
     */
    public void setBackground(int id) {
        this.backGround = context.getResources().getDrawable(id);
    }

    @SuppressLint("NewApi")
    public void show(View parent, int gravity, int x, int y) {
        // -2 is WRAP_CONTENT, so the height follows the rows while the width stays fixed at
        // popWidth.
        popWindow = new PopupWindow(contentView, popWidth, -2, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        if (backGround == null) {
            popWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_popup_window_job_show));
        } else {
            popWindow.setBackgroundDrawable(backGround);
        }

        // A gravity of -1 selects showAsDropDown with x and y as offsets from parent's bottom-left
        // corner, so show(anchor, -1, 0, 8) opens 8 px below anchor. Other values go to
        // showAtLocation as a Gravity.
        if (-1 == gravity) {
            popWindow.showAsDropDown(parent, x, y);
        } else {
            popWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        // Closes only the window made by the most recent show, and does nothing before the first
        // one.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    public static class PopAdapter extends DefaultAdapter<RightListModel> {
        public PopAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == viewHolder) {
                viewHolder = new ViewHolder();
                if (view == null) {
                    view = getInflater().inflate(R.layout.layout_right_list_popup_item, null);
                }
                viewHolder.tv_text = (TextView) view.findViewById(R.id.tv_text);
                viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.driver = view.findViewById(R.id.driver);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();

            RightListModel item = getItem(position);
            viewHolder.tv_text.setText(item.getTitleRes());
            viewHolder.iv_icon.setImageResource(item.getIconRes());

            // Hides the driver view on the last row only.
            if (position == getCount() - 1) {
                viewHolder.driver.setVisibility(View.GONE);
            } else {
                viewHolder.driver.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    public static class ViewHolder {
        public TextView tv_text = null;
        ImageView iv_icon;
        View driver;
    }

    /**
     * Each constant holds an icon and a title resource; Team_Delete_Friend and Friend_Delete share
     * both ids.
     */
    public enum RightListType {
        /**
         * 申请加为好友
         */
        Team_Apply_Friend(R.drawable.icon_right_apply_friend, R.string.team_apply_friend),
        /**
         * 删除好友
         */
        Team_Delete_Friend(R.drawable.icon_right_delete_friend, R.string.team_delete_friend),
        /**
         * 分享好友
         */
        Friend_Share(R.drawable.icon_right_friend_share, R.string.share_text),
        /**
         * 删除好友
         */
        Friend_Delete(R.drawable.icon_right_delete_friend, R.string.team_delete_friend),
        /**
         * 创建班组
         */
        Team_Create(R.drawable.icon_right_create_team, R.string.create_text),
        /**
         * 退出班组
         */
        Team_Exit(R.drawable.icon_right_exit_team, R.string.team_exit_text),
        /**
         * 创建通知
         */
        Team_Notity_Create(R.drawable.icon_right_add_notify, R.string.team_notity_create_text),
        /**
         * 删除通知
         */
        Team_Notity_Delete(R.drawable.icon_right_delete, R.string.team_notity_delete_text);

        /**
         * 消息文本的资源
         */
        private int titleRes;
        /**
         * 图片资源
         */
        private int imageRes;

        /**
         * Takes the image first and the title second, the reverse of RightListModel's constructor,
         * so copying values from one to the other must swap the order.
         */
        RightListType(int imageRes, int titleRes) {
            this.imageRes = imageRes;
            this.titleRes = titleRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Row data for PopAdapter: a string resource id for the title and a drawable resource id for
     * the icon, both passed directly to the row views.
     */
    public static class RightListModel {
        private int titleRes;
        private int iconRes;

        public RightListModel(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
