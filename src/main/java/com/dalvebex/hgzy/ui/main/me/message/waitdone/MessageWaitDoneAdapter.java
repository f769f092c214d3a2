/*
 * Binds MessageModel rows to a recycled item layout that shows a title, content, the sender's
 * header image and agree/ignore buttons. Each bind attaches fresh click listeners that capture
 * that row's model and forward it to the single OnOperationClickListener, if one is set. The
 * buttons appear only when the notice type is friend-add, team-add or team-apply. For any other
 * type they are GONE, so they take no space in the row.
 */
package com.dalvebex.hgzy.ui.main.me.message.waitdone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;

/**
 * 通知与待办列表：好友申请、团队邀请和入队申请可以同意或忽略
 */
public class MessageWaitDoneAdapter extends DefaultAdapter<MessageModel> {

    /**
     * Receives agree and ignore taps. It may be null, and taps are then dropped.
     */
    private OnOperationClickListener onOperationClickListener;

    public interface OnOperationClickListener {
        void onClickIgnore(MessageModel messageModel);

        void onClickAgree(MessageModel messageModel);
    }

    public void setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        this.onOperationClickListener = onOperationClickListener;
    }

    public MessageWaitDoneAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder is stored in the view's tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_message_waitdone, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headerIV = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.titleTV = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentTV = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.agreeTV = (TextView) convertView.findViewById(R.id.bt_confirm);
            viewHolder.ignoreTV = (TextView) convertView.findViewById(R.id.bt_cancel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MessageModel messageModel = getItem(position);
        viewHolder.titleTV.setText(messageModel.getNoticeTitle());
        viewHolder.contentTV.setText(messageModel.getNoticeContent());
        String headerUrl = messageModel.getFromUserImageUrl();
        // A notice with no sender image gets the generic notice icon. That also replaces any
        // header a recycled row still shows.
        if (!TextUtils.isEmpty(headerUrl)) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), headerUrl, viewHolder.headerIV);
        } else {
            viewHolder.headerIV.setImageResource(R.drawable.icon_message_notice);
        }

        // 只有申请和邀请才能同意或忽略
        int operationVisibility = isWaitDone(messageModel.getNoticeType()) ? View.VISIBLE : View.GONE;
        viewHolder.agreeTV.setVisibility(operationVisibility);
        viewHolder.ignoreTV.setVisibility(operationVisibility);
        // Listeners are replaced on every bind, so a recycled row never forwards the model of the
        // row it showed before.
        viewHolder.agreeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationClickListener != null) {
                    onOperationClickListener.onClickAgree(messageModel);
                }
            }
        });
        viewHolder.ignoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationClickListener != null) {
                    onOperationClickListener.onClickIgnore(messageModel);
                }
            }
        });
        return convertView;
    }

    /**
     * Compares the notice type string with the three MessageType values. A null type matches none
     * of them, so that row gets no buttons.
     */
    private boolean isWaitDone(String noticeType) {
        return MessageType.NOTICE_FRIEND_ADD.getType().equals(noticeType)
                || MessageType.NOTICE_TEAM_ADD.getType().equals(noticeType)
                || MessageType.NOTICE_TEAM_APPLY.getType().equals(noticeType);
    }

    class ViewHolder {
        ImageView headerIV;
        TextView titleTV;
        TextView contentTV;
        TextView agreeTV;
        TextView ignoreTV;
    }
}
