/*
 * Shows a centered, full-width dialog that lists every TeamLogType value by its display text and
 * hands the tapped type to an optional listener. Everything is built in the constructor rather
 * than in onCreate, so the list exists as soon as the dialog object does.
 */
package com.dalvebex.hgzy.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamLogType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

import java.util.ArrayList;

public class LogTypeDialog extends Dialog {
    private ListView dialog_list_lv;
    /**
     * Can be set after construction, because the click handler reads the field only when a row is
     * tapped.
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    private OnListItemClickListener onListItemClickListener;
    public LogTypeDialog(Context context) {

        super(context);
        setContentView(R.layout.dialog_log_type_layout);
        initWindowParams();
        initContentView();
    }

    /**
     * The window fills the width and takes the content's height, centered; a back press or a touch
     * outside cancels it.
     */
    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.PhotoStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initContentView() {
        dialog_list_lv = (ListView) findViewById(R.id.dialog_list_lv);
        final DialogAdapter adapter = new DialogAdapter(getContext());
        ArrayList<TeamLogType> logTypes = new ArrayList<>();
        // Rows follow the enum's declaration order, so reordering TeamLogType reorders the list.
        for (TeamLogType type :TeamLogType.values()){
            logTypes.add(type);
        }
        adapter.addModels(logTypes);
        dialog_list_lv.setAdapter(adapter);
        dialog_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener is told. The tapped type is looked up from
                // the adapter by position, and the call is skipped when no listener is set.
                dismiss();
                TeamLogType item = adapter.getItem(position);
                if (onListItemClickListener != null){
                    onListItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnListItemClickListener{
        void onItemClick(TeamLogType type);
    }

    @SuppressLint("InflateParams")
    public static class DialogAdapter extends DefaultAdapter<TeamLogType> {

        public DialogAdapter(Context context) {
            super(context);
        }

        /**
         * Inflates a row only when no recycled view is passed, binds tv_text into a tagged
         * ViewHolder, and sets the text from the type's getValue.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (null == viewHolder) {
                viewHolder = new ViewHolder();
                if (view == null) {
                    view = getInflater().inflate(R.layout.dialog_log_type_item_layout, null);
                }
                viewHolder.tv_text = (TextView) view.findViewById(R.id.tv_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            TeamLogType teamLogType = getItem(position);
            viewHolder.tv_text.setText(teamLogType.getValue());
            return view;
        }

        public class ViewHolder {
            private TextView tv_text;
        }
    }
}
