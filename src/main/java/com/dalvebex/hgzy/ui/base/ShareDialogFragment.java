/*
 * Bottom sheet dialog with a grid of actions. The caller passes a ParamBuilder to show, and
 * onCreateDialog always adds Share, then adds Save, Report and Delete only when their flags are
 * set, in that order. Tapping Share builds a plain-text ACTION_SEND from the title, content and
 * URL and opens the system chooser. Every tap dismisses the dialog and then forwards Save, Report
 * or Delete to the OnDeleteListener if one was given. The builder is kept in a field, so a later
 * show(manager) reuses the last parameters.
 */
package com.dalvebex.hgzy.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 底部分享框: 分享(交给系统的分享选择), 以及可选的保存, 举报, 删除
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * Starts as an empty builder, so showing without parameters gives a dialog with only Share and
     * no title, content or URL.
     */
    private ParamBuilder paramBuilder = new ParamBuilder();

    /**
     * 分享框里的一项
     */
    public enum ShareItem {
        Share(R.string.share_text, R.drawable.icon_title_bar_share),
        Save(R.string.save_img_text, R.drawable.icon_shared_save),
        Report(R.string.report_text, R.drawable.icon_shared_report),
        Delete(R.string.delete_text, R.drawable.icon_shared_delete);

        private int titleRes;
        private int imageRes;

        /**
         * Each item pairs a string resource for its label with a drawable for its icon;
         * ShareAdapter reads both.
         */
        ShareItem(int titleRes, int imageRes) {
            this.titleRes = titleRes;
            this.imageRes = imageRes;
        }
    }

    /**
     * Receives the Save, Report and Delete taps; Share is handled inside the dialog and has no
     * callback here.
     */
    public interface OnDeleteListener {
        void onDelete();

        void SaveImage();

        void ReportImage();
    }

    public void show(FragmentManager manager, ParamBuilder paramBuilder) {
        // A null builder keeps the previous one, so the dialog shows with the last parameters
        // used.
        if (paramBuilder != null) {
            this.paramBuilder = paramBuilder;
        }
        show(manager);
    }

    /**
     * 用上次的参数显示, 已显示时不再添加
     */
    public void show(FragmentManager manager) {
        // Prevents adding the same fragment a second time when show is called while it is already
        // attached.
        if (!isAdded()) {
            show(manager, ShareDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ShareStyle);
        dialog.setContentView(R.layout.fragment_share_layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Grid positions follow the order of addModel. For example, with only Delete enabled,
        // position 0 is Share and position 1 is Delete.
        final ShareAdapter adapter = new ShareAdapter(getActivity());
        adapter.addModel(ShareItem.Share);
        if (paramBuilder.isShowSave) {
            adapter.addModel(ShareItem.Save);
        }
        if (paramBuilder.isShowReport) {
            adapter.addModel(ShareItem.Report);
        }
        if (paramBuilder.isShowDelete) {
            adapter.addModel(ShareItem.Delete);
        }
        GridView gridView = (GridView) dialog.findViewById(R.id.gv_share);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onShareItemClick(adapter.getItem(position));
            }
        });
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    private void onShareItemClick(ShareItem item) {
        // Share is handled here. Save, Report and Delete go to the listener, and with no listener
        // they only close the dialog.
        OnDeleteListener listener = paramBuilder.onDeleteListener;
        // share() runs before dismiss starts removing the fragment, since it uses the fragment's
        // getString and startActivity.
        if (item == ShareItem.Share) {
            share();
        }
        // 先关闭, 监听里可以再打开别的页面或对话框
        dismiss();
        if (listener != null) {
            if (item == ShareItem.Save) {
                listener.SaveImage();
            } else if (item == ShareItem.Report) {
                listener.ReportImage();
            } else if (item == ShareItem.Delete) {
                listener.onDelete();
            }
        }
    }

    /**
     * 交给系统的分享: 标题, 内容和链接
     */
    private void share() {
        // Content and URL are joined with a newline only when both are non-empty. For example,
        // "Hi" and "u" give "Hi\nu", the URL alone gives "u", and neither gives an empty string.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(paramBuilder.shareContent)) {
            text.append(paramBuilder.shareContent);
        }
        if (!TextUtils.isEmpty(paramBuilder.shareUrl)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(paramBuilder.shareUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title is set as the subject even when it is null.
        intent.putExtra(Intent.EXTRA_SUBJECT, paramBuilder.shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Grid adapter that reuses convertView when given and fills the icon and label from the
     * ShareItem at that position.
     */
    private static class ShareAdapter extends DefaultAdapter<ShareItem> {

        public ShareAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_item_share, parent, false);
            }
            ShareItem item = getItem(position);
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(item.imageRes);
            ((TextView) convertView.findViewById(R.id.tv_text)).setText(item.titleRes);
            return convertView;
        }
    }

    /**
     * 分享参数
     */
    public static class ParamBuilder {
        private String shareTitle;
        private String shareContent;
        private String shareImagePath;
        private String shareImageUrl;
        private String shareUrl;
        /**
         * The three show flags default to false, so only Share appears unless they are set.
         */
        private boolean isShowDelete;
        private boolean isShowReport;
        private boolean isShowSave;
        private boolean isShowOpeator;
        /**
         * Optional; when null, Save, Report and Delete only close the dialog.
         */
        private OnDeleteListener onDeleteListener;

        public ParamBuilder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public ParamBuilder setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        /**
         * 本地缓存的分享图片
         */
        public ParamBuilder setShareImagePath(String shareImagePath) {
            this.shareImagePath = shareImagePath;
            return this;
        }

        public ParamBuilder setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
            return this;
        }

        public ParamBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ParamBuilder setShowDelete(boolean isShowDelete) {
            this.isShowDelete = isShowDelete;
            return this;
        }

        public ParamBuilder setShowReport(boolean isShowReport) {
            this.isShowReport = isShowReport;
            return this;
        }

        public ParamBuilder setShowSave(boolean isShowSave) {
            this.isShowSave = isShowSave;
            return this;
        }

        public ParamBuilder setShowOpeator(boolean isShowOpeator) {
            this.isShowOpeator = isShowOpeator;
            return this;
        }

        public ParamBuilder setOnDeleteListener(OnDeleteListener onDeleteListener) {
            this.onDeleteListener = onDeleteListener;
            return this;
        }
    }
}
