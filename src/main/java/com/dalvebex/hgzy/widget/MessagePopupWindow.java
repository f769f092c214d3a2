/*
 * Shows a popup list of plain strings next to a parent view and passes row taps to the caller's
 * item listener. The list content is fixed when the object is built. Each show call wraps the same
 * content view in a new focusable PopupWindow that is popWidth wide, with a height that follows
 * the content. The gravity argument chooses between a drop-down under the parent and an absolute
 * placement, and dismiss closes the last window created.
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
import com.dalvebex.hgzy.network.http.base.MessageListType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MessagePopupWindow {
    private Context context;
    private View parent;
    private int popWidth;
    private AdapterView.OnItemClickListener listener;
    /**
     * Read only in initView, to fill the adapter.
     */
    private ArrayList<String> arrays;
    private PopupWindow popWindow;
    private View contentView;
    /**
     * Optional background override. It stays null until setBackground is called, and show then
     * falls back to a default drawable.
     */
    private Drawable backGround = null;

    public MessagePopupWindow(Context context, View parent, int popWidth, ArrayList<String> arrays, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.parent = parent;
        this.popWidth = popWidth;
        this.arrays = arrays;
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_message_popup, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        PopAdapter adapter = new PopAdapter(context);
        adapter.addModels(arrays);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }


    /**
     * Takes a drawable resource id and affects only windows created by later show calls.
     */
    public void setBackground(int id) {
        this.backGround = context.getResources().getDrawable(id);
    }

    @SuppressLint("NewApi")
    public void show(int gravity, int x, int y) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the list; the final
        // true makes the window focusable.
        popWindow = new PopupWindow(contentView, popWidth, -2, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        if (backGround == null) {
            popWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_popup_window_job_show));
        } else {
            popWindow.setBackgroundDrawable(backGround);
        }
        
        // A gravity of -1 anchors the popup below parent with x and y as offsets, so show(-1, 0,
        // 10) drops it 10 px below parent's bottom-left corner. Any other value is passed to
        // showAtLocation as a Gravity.
        if (-1 == gravity) {
            popWindow.showAsDropDown(parent, x, y);
        } else {
            popWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        // Does nothing before the first show; after that, it closes only the most recent window.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    public static class PopAdapter extends DefaultAdapter<String> {
        public PopAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == viewHolder) {
                viewHolder = new ViewHolder();
                if (view == null) {
                    view = getInflater().inflate(R.layout.layout_message_popup_item, null);
                }
                viewHolder.tv_text = (TextView) view.findViewById(R.id.tv_text);
                viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.driver = view.findViewById(R.id.driver);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();

            String name = getItem(position);
            viewHolder.tv_text.setText(name);
            if (name.equals(MessageListType.FRIEND_LIST.getType())) {
                viewHolder.iv_icon.setImageResource(R.drawable.icon_jobshow_friend_img);
            } else if (name.equals(MessageListType.TEAM_LIST.getType())) {
                viewHolder.iv_icon.setImageResource(R.drawable.icon_jobshow_team_img);
            }

            // The driver view is hidden on the last row and shown on all others.
            if (position == getCount() - 1) {
                viewHolder.driver.setVisibility(View.GONE);
            } else {
                viewHolder.driver.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * Holder for PopAdapter rows, stored as each row's tag.
     */
    public static class ViewHolder {
        public TextView tv_text = null;
        ImageView iv_icon;
        View driver;
    }
}
