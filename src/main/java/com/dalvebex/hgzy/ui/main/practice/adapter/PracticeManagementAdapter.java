/*
 * Supplies a fixed menu of six practice functions to an AdapterView, where each row is an icon and
 * a name string resource paired by array index. getView reuses rows through a ViewHolder stored in
 * the view's tag. The last entry is hidden unless setLeader(true) has been called, and setLeader
 * refreshes the list so the change shows at once.
 */
package com.dalvebex.hgzy.ui.main.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

public class PracticeManagementAdapter extends BaseAdapter {

    Context context;
    /**
     * Defaults to false, so the last function stays hidden until setLeader(true) is called.
     */
    private boolean isLeader = false;
    /**
     * Must keep the same order as names, and at least its length, because getView reads both
     * arrays with the same position.
     */
    int[] imageIds = new int[]{
            R.drawable.icon_practice_team_member,
            R.drawable.icon_practice_show,
            R.drawable.icon_practice_experience,
            R.drawable.icon_practice_shared_file,
            R.drawable.icon_practice_recruitment_information,
            R.drawable.icon_practice_team_manage};
    int[] names = new int[]{R.string.practice_function_team_member,
            R.string.practice_function_show,
            R.string.practice_function_experience,
            R.string.practice_function_shared_file,
            R.string.practice_function_recruitment_information,
            R.string.practice_function_team_manage};

    public PracticeManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calling notifyDataSetChanged makes the list rebind its rows, so the last row's visibility
     * follows the new flag straight away.
     */
    public void setLeader(boolean leader) {
        isLeader = leader;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from names, so with six names there are six rows, and position 5 is the
        // one that leader status controls.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position because rows are built from the two arrays by index, not
        // from item objects.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.practice_functions_item_layout, null);
            viewHolder.functionIcon = (ImageView) convertView.findViewById(R.id.iv_practice_function_icon);
            viewHolder.functionName = (TextView) convertView.findViewById(R.id.iv_practice_function_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.functionIcon.setImageResource(imageIds[position]);
        viewHolder.functionName.setText(names[position]);
        // 最后一项(团队管理)仅对队长可见
        if (position == getCount() - 1 && !isLeader) {
            convertView.setVisibility(View.GONE);
        } else {
            // The reset to VISIBLE is needed because a recycled view hidden as the last row could
            // be handed back for another position.
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView functionIcon;
        TextView functionName;
    }
}
