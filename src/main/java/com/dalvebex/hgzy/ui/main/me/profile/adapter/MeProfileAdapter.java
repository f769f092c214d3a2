/*
 * Drives a multi-type profile list in which each MeProfileModel carries its ViewType, and that
 * enum constant also creates the row's view item. getItemViewType returns the enum ordinal and
 * getViewTypeCount the number of constants, so views are recycled only between rows of the same
 * type. After the base adapter builds or reuses a row, getView hands the current
 * OnProfileActionListener to phone-public title rows so their switch can report changes. The
 * models also carry key, result code, list, image path and target class fields that these row
 * classes do not read.
 */
package com.dalvebex.hgzy.ui.main.me.profile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.PhonePublicTextViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.PhonePublicTitleViewItem;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 个人资料列表适配器: 头像行, 内容行, 15dip分隔行, 电话公开开关行和说明行
 */
public class MeProfileAdapter extends DefaultAdapter<MeProfileAdapter.MeProfileModel> {

    /**
     * Passed to the phone-public title row on every getView. A null value is passed on as is.
     */
    private OnProfileActionListener onProfileActionListener;

    public interface OnProfileActionListener {
        void onUserPhonePublic(boolean isChecked);
    }

    public MeProfileAdapter(Context context) {
        super(context);
    }

    public void setOnProfileActionListener(OnProfileActionListener onProfileActionListener) {
        this.onProfileActionListener = onProfileActionListener;
        // Rebinding calls getView for the visible rows, so phone-public rows that already exist
        // receive the new listener at once.
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // An ordinal always lies in 0..values().length-1, the range getViewTypeCount promises.
        // Reordering the constants renumbers the types but keeps them in range.
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public IViewItemAdapter<MeProfileModel> getViewItemAdapter(int position) {
        // The row's ViewType is itself the factory the base adapter uses to create the row's view
        // item.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only a tag that is a phone-public title item gets the listener. Every other row is
        // returned untouched.
        if (view.getTag() instanceof PhonePublicTitleViewItem) {
            ((PhonePublicTitleViewItem) view.getTag()).setOnProfileActionListener(onProfileActionListener);
        }
        return view;
    }

    /**
     * Each constant builds its matching view item, and the declaration order fixes the view type
     * numbers.
     */
    public enum ViewType implements IViewItemAdapter<MeProfileModel> {
        Header {
            @Override
            public IViewItem<MeProfileModel> getViewItem(Context context, ViewGroup parent) {
                return new HeaderViewItem(context, parent);
            }
        },
        Content {
            @Override
            public IViewItem<MeProfileModel> getViewItem(Context context, ViewGroup parent) {
                return new ContentViewItem(context, parent);
            }
        },
        Line_15dip {
            @Override
            public IViewItem<MeProfileModel> getViewItem(Context context, ViewGroup parent) {
                return new LineViewItem(context, parent);
            }
        },
        PhonePublic {
            @Override
            public IViewItem<MeProfileModel> getViewItem(Context context, ViewGroup parent) {
                return new PhonePublicTitleViewItem(context, parent);
            }
        },
        PhonePublicText {
            @Override
            public IViewItem<MeProfileModel> getViewItem(Context context, ViewGroup parent) {
                return new PhonePublicTextViewItem(context, parent);
            }
        }
    }

    /**
     * 头像行: 新选的图片优先, 否则按地址加载
     */
    static class HeaderViewItem extends DefaultViewItem<MeProfileModel> {

        private TextView titleTV;
        private ImageView headerIV;

        HeaderViewItem(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int onCreateLayout() {
            return R.layout.layout_item_me_profile_header;
        }

        @Override
        public void onInitLayout(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            headerIV = (ImageView) view.findViewById(R.id.iv_header);
        }

        @Override
        public void onRefreshView(int position, MeProfileModel model) {
            super.onRefreshView(position, model);
            titleTV.setText(getString(model.getTitleRes()));
            if (model.getBitmap() != null) {
                headerIV.setImageBitmap(model.getBitmap());
            } else if (!TextUtils.isEmpty(model.getContent())) {
                ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getContent(), headerIV);
            } else {
                headerIV.setImageResource(R.drawable.icon_me_contact_photo);
            }
        }
    }

    /**
     * 内容行: 内容为空时显示contentRes; 不可编辑的行不显示箭头
     */
    static class ContentViewItem extends DefaultViewItem<MeProfileModel> {

        private TextView titleTV, contentTV;
        private ImageView arrowIV;

        ContentViewItem(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int onCreateLayout() {
            return R.layout.layout_item_me_profile_content;
        }

        @Override
        public void onInitLayout(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            contentTV = (TextView) view.findViewById(R.id.tv_content);
            arrowIV = (ImageView) view.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onRefreshView(int position, MeProfileModel model) {
            super.onRefreshView(position, model);
            titleTV.setText(getString(model.getTitleRes()));
            // contentRes is 0 unless it came from the nine-argument constructor or setContentRes.
            if (!TextUtils.isEmpty(model.getContent())) {
                contentTV.setText(model.getContent());
            } else {
                contentTV.setText(getString(model.getContentRes()));
            }
            // INVISIBLE rather than GONE keeps the arrow's space, so content text lines up across
            // editable and read-only rows.
            arrowIV.setVisibility(model.isEidt() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A fixed 15dip spacer row. It binds no views and ignores its model's data.
     */
    static class LineViewItem extends DefaultViewItem<MeProfileModel> {

        LineViewItem(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int onCreateLayout() {
            return R.layout.layout_item_line_15dip;
        }

        @Override
        public void onInitLayout(View view) {
        }
    }

    /**
     * Data for one profile row. The ViewType-only constructor leaves every other field at its
     * default. All the other constructors chain into the nine-argument one, and only that one lets
     * contentRes be non-zero. isEidt starts true, so rows show the arrow unless setEidt(false) is
     * called.
     */
    public static class MeProfileModel {

        private ViewType viewType;
        private String key;
        private int resultCode;
        private int titleRes;
        private int contentRes;
        private String content;
        private List<String> list;
        private String imagePath;
        private Bitmap bitmap;
        private Class<?> clazz;
        private boolean isEidt = true;

        public MeProfileModel(ViewType viewType) {
            this.viewType = viewType;
        }

        public MeProfileModel(ViewType viewType, String key, int resultCode, int titleRes, String content, Class<?> clazz) {
            this(viewType, key, resultCode, titleRes, content, null, null, clazz);
        }

        /**
         * Same as the constructor above with key and resultCode swapped in the parameter list.
         * Both forward identical values.
         */
        public MeProfileModel(ViewType viewType, int resultCode, String key, int titleRes, String content, Class<?> clazz) {
            this(viewType, key, resultCode, titleRes, content, null, null, clazz);
        }

        /**
         * Passes null content and then stores the list separately. The row views shown here read
         * content, not list.
         */
        public MeProfileModel(ViewType viewType, String key, int resultCode, int titleRes, List<String> list, Class<?> clazz) {
            this(viewType, key, resultCode, titleRes, null, null, null, clazz);
            this.list = list;
        }

        public MeProfileModel(ViewType viewType, String key, int resultCode, int titleRes, String content,
                String imagePath, Bitmap bitmap, Class<?> clazz) {
            this(viewType, key, resultCode, titleRes, 0, content, imagePath, bitmap, clazz);
        }

        public MeProfileModel(ViewType viewType, String key, int resultCode, int titleRes, int contentRes, String content,
                String imagePath, Bitmap bitmap, Class<?> clazz) {
            this.viewType = viewType;
            this.key = key;
            this.resultCode = resultCode;
            this.titleRes = titleRes;
            this.contentRes = contentRes;
            this.content = content;
            this.imagePath = imagePath;
            this.bitmap = bitmap;
            this.clazz = clazz;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public String getKey() {
            return key;
        }

        public int getResultCode() {
            return resultCode;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getContentRes() {
            return contentRes;
        }

        public void setContentRes(int contentRes) {
            this.contentRes = contentRes;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public boolean isEidt() {
            return isEidt;
        }

        public void setEidt(boolean isEidt) {
            this.isEidt = isEidt;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
