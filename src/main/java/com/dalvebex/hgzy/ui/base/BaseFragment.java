/*
 * Base fragment that inflates its layout once, caches the root view and reuses it across view
 * recreations. Subclasses supply the layout id and the view setup. In return they get helpers to
 * push, pop, replace and remove fragments, to pass results between fragments by tag, and to show
 * one bottom PopupWindow at a time. Fragments pushed with startFragment are tagged so that the
 * host activity's back handling and later lookups can find them.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.ui.main.TabBarActivity;

public abstract class BaseFragment extends Fragment {

    /** 当前视图 */
    private View view;

    public abstract int onCreateLayout();

    public abstract void onInitView(View rootview);

    private SLApplication application;

    /* 页面标签ID */
    private int tagId;

    private PopupWindow mPopWindow;

    protected void setFeatureNoTitle(boolean isSet) {
        // Turning fullscreen on sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS together; turning
        // it off clears both.
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        if (isSet) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (SLApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(onCreateLayout(), null);
            onInitView(view);
        }
        ViewParent p = view.getParent();
        // A cached view can still be attached to the container from an earlier onCreateView; it is
        // detached first because Android refuses to add a view that already has a parent.
        if (p != null) {
            ViewGroup vg = (ViewGroup) p;
            vg.removeView(view);
            view.invalidate();
        }
        return view;
    }

    public SLApplication getApplication() {
        return (SLApplication) getActivity().getApplication();
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getColor(int id) {
        return getResources().getColor(id);
    }

    public View getLayoutView() {
        return view;
    }

    public View findViewById(int id) {
        return getLayoutView().findViewById(id);
    }

    public void finishFragment() {
        getFragmentManager().popBackStack();

        // Also asks the host to drop its last task entry, keeping its tag list in step with the
        // back stack.
        if (getActivity() instanceof TabBarActivity) {
            TabBarActivity ac = (TabBarActivity) getActivity();
            ac.remove(ac.getTaskCount() - 1);
        }
    }

    public void finishFragment(int backStackId) {
        // The id can be one returned by startFragment. That entry and all above it are popped.
        getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void removeFragment(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public int startFragment(String tag, BaseFragment fragment) {
        int id = 0;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fmt = getFragmentManager().findFragmentByTag(tag);
        // Returns the commit's back-stack id, or 0 when a fragment with this tag already exists
        // and nothing is added.
        if (fmt == null) {
            ft.add(android.R.id.content, fragment, tag);
            ft.addToBackStack(null);
            id = ft.commit();
        }
        return id;
    }

    public int startFragment(BaseFragment fragment) {
        // Uses the simple class name as the tag, the same tag AnimationFragment registers in
        // onStart.
        return (startFragment(fragment.getClass().getSimpleName(), fragment));
    }

    public void replaceFragment(int containerViewId, BaseFragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Not added to the back stack, so back cannot undo it.
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    public void addFragment(int containerViewId, BaseFragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Added without a tag, so tag lookups such as removeFragment cannot find it.
        ft.add(containerViewId, fragment);
        ft.addToBackStack("");
        ft.commit();
    }

    /**
     * 设置返回参数
     */
    public void setResult(String tag, Bundle bundle, int resultCode) {
        BaseFragment f = (BaseFragment) getFragmentManager().findFragmentByTag(tag);
        // Only a fragment that also implements OnDataResultListener receives the result; other
        // fragments with the tag are skipped silently.
        if (f != null && f instanceof OnDataResultListener) {
            f.onFragmentResult(resultCode, bundle);
        }
    }

    /**
     * Empty by default; an override receives what setResult delivers.
     */
    public void onFragmentResult(int resultCode, Bundle bundle) {
    }

    /**
     * 显示弹出框
     */
    protected void showPopWindow(View v) {
        // Acts as a toggle: if a popup is already showing, this call only dismisses it.
        if (!hidePopWindow()) {
            initPopWindow(v, LayoutParams.MATCH_PARENT);
            mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    protected void showPopWindow(View v, int height) {
        if (!hidePopWindow()) {
            initPopWindow(v, height);
            mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    protected void update() {
        // Moves the current popup to y 400 at full width and wrap height; it needs a popup already
        // created by showPopWindow.
        mPopWindow.update(0, 400, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected boolean hidePopWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            // Cleared so the next show builds a fresh popup for the given view.
            mPopWindow = null;
            return true;
        }
        return false;
    }

    private void initPopWindow(View v, int height) {
        mPopWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, height, true);
        mPopWindow.setAnimationStyle(R.style.PopAnimationFade);
        mPopWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so touches outside can dismiss
        // the popup.
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.photo_transparent));
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        // The view takes focus so its key listener gets the back key, which closes the popup
        // instead of reaching the activity.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (hidePopWindow()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
