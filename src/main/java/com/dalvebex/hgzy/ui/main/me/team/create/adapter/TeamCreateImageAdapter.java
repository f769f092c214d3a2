/*
 * Adapter for the team image cell on the create-team form. Each TeamCreateImageModel picks one of
 * two ViewType constants, which reports the recycling type and builds the view item: Camara shows
 * a drawable with tip text, Bitmap shows a chosen picture.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamBitmapViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamCamaraViewItem;

/**
 * 创建团队的头像格子: 未选图时是相机按钮, 选图后是所选图片
 */
public class TeamCreateImageAdapter extends DefaultAdapter<TeamCreateImageAdapter.TeamCreateImageModel> {

    public TeamCreateImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two constants give two recycling pools; getItemViewType returns 0 or 1, inside the range
        // this count allows.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().getType();
    }

    @Override
    public IViewItemAdapter<TeamCreateImageModel> getViewItemAdapter(int position) {
        return getItem(position).getViewType();
    }

    public enum ViewType implements IViewItemAdapter<TeamCreateImageModel> {
        Camara(0) {
            @Override
            public IViewItem<TeamCreateImageModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamCamaraViewItem(context, viewGroup);
            }
        },
        Bitmap(1) {
            @Override
            public IViewItem<TeamCreateImageModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamBitmapViewItem(context, viewGroup);
            }
        };

        /**
         * Type number reported to the ListView; it must stay below getViewTypeCount.
         */
        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Row data: the first constructor suits Camara rows and leaves bitmap null, the second suits
     * Bitmap rows and leaves both resource IDs at 0.
     */
    public static class TeamCreateImageModel {
        private ViewType viewType;
        private int drawableRes;
        private int tipRes;
        private Bitmap bitmap;

        public TeamCreateImageModel(ViewType viewType, int drawableRes, int tipRes) {
            this.viewType = viewType;
            this.drawableRes = drawableRes;
            this.tipRes = tipRes;
        }

        public TeamCreateImageModel(ViewType viewType, Bitmap bitmap) {
            this.viewType = viewType;
            this.bitmap = bitmap;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getTipRes() {
            return tipRes;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
