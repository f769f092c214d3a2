/*
 * A title bar fragment with left, title and right slots, which are looked up in onInitView.
 * Callers add views into these slots and set the bar's background. Every method except
 * onCreateLayout relies on onInitView having run first, because the fields stay null until then.
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvebex.hgzy.R;

/**
 * 标题的基类
 */
@SuppressLint("InflateParams")
public class BaseTitleBarFragment extends BaseFragment{


	/**标题栏*/
	private View titleBarView;
	private RelativeLayout leftLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout rightLayout;
	
	@Override
	public int onCreateLayout() {
		return R.layout.fragment_title_bar_layout;
	}

	@Override
	public void onInitView(View v) {
		// The root view is kept so that the background setters recolour the whole bar and not just
		// one slot.
		titleBarView = v;
		leftLayout = (RelativeLayout) v.findViewById(R.id.rl_left);
		titleLayout = (RelativeLayout) v.findViewById(R.id.rl_title);
		rightLayout = (RelativeLayout) v.findViewById(R.id.rl_right);
	}
	
	public void addLeftLayout(View v){
		leftLayout.addView(v);
	}
	
	public void addRightLayout(View v){
		rightLayout.addView(v);
	}
	
	public void addTitleLayout(View v){
		titleLayout.addView(v);
	}
	
	/**
	 * 得到标题的布局
	 */
	public RelativeLayout getTitleLayout(){
		return titleLayout;
	}
	
	/**
	 * 得到右边的布局
	 * @return RelativeLayout
	 */
	public RelativeLayout getRightLayout() {
		return rightLayout;
	}

	/**
	 * 设置标题栏的背景颜色
	 * 
	 * @param colorRes
	 *            R.color.colorName
	 */
	@SuppressWarnings("deprecation")
	public void setTitleBarBackgroundColor(int colorRes) {
		// colorRes is resolved to a colour value first, whereas setTitleBarBackgroundResource
		// passes the resource id straight to the view.
		titleBarView.setBackgroundColor(getResources().getColor(colorRes));
	}

	/**
	 * 设置标题栏的背景
	 * 
	 * @param colorRes
	 *            R.color.colorName
	 */
	public void setTitleBarBackgroundResource(int colorRes) {
		titleBarView.setBackgroundResource(colorRes);
	}

	/**
	 * 设置标题栏的背景图片
	 * 
	 * @param imageRes
	 *            R.drawable.imageName
	 */
	public void setTitleBarBackgroundImage(int imageRes) {
		// Same call as setTitleBarBackgroundResource, so either method accepts any drawable or
		// colour resource.
		titleBarView.setBackgroundResource(imageRes);
	}
}
