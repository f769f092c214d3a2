/*
 * Holds the data for one row of the "Me" list. The ViewType given at construction is fixed, and
 * which other fields matter depends on it. The one-argument constructor serves header, separator,
 * label and quit rows, which are then filled through setters. The four-argument constructor makes
 * a text row with a title resource, an icon and a target class. A null clazz makes MeFragment
 * ignore taps on the row.
 */
package com.dalvebex.hgzy.ui.main.me.main;

import android.graphics.Bitmap;

import java.util.List;

/**
 * "我"页面一行的数据, 行的种类由viewType决定
 */
public class MeModel {

    /**
     * There is no setter, so a model never changes its row kind after construction.
     */
    private MeAdapter.ViewType viewType;
    private int titleRes;
    private String title;
    private int drawableRes;
    private String drawableUrl;
    private boolean isShowIcon;
    /**
     * Starts as "", and setSex maps null to "", so getSex never returns null.
     */
    private String sex = "";
    private String bgUrl;
    private Bitmap bgBitmap;
    private List<String> userTags;
    private String content;
    /** 点击该行打开的页面, null时点击无反应 */
    private Class<?> clazz;

    public MeModel(MeAdapter.ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * 图标和标题的文字行
     */
    public MeModel(MeAdapter.ViewType viewType, int titleRes, int drawableRes, Class<?> clazz) {
        this.viewType = viewType;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.clazz = clazz;
        // Derived once: a real resource such as R.drawable.icon_me_team gives true, and 0 gives
        // false. setDrawableRes does not change it, and the one-argument constructor leaves it
        // false.
        this.isShowIcon = drawableRes != 0;
    }

    public MeAdapter.ViewType getViewType() {
        return viewType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getDrawableUrl() {
        return drawableUrl;
    }

    public void setDrawableUrl(String drawableUrl) {
        this.drawableUrl = drawableUrl;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    /**
     * 头像行比较性别用, 不会为null
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        // A null from UserConfig.getUserGender becomes "" here.
        this.sex = sex == null ? "" : sex;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public List<String> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<String> userTags) {
        this.userTags = userTags;
    }

    public String getContent() {
        return content;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }
}
