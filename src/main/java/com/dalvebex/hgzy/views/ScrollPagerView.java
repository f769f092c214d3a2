/*
 * Horizontal pager built on HorizontalScrollView. setAdapter lays the adapter's views side by side
 * in one row, each as wide as the screen and 180 dp high, and the scroll offset of a page is
 * currentPage * pageWidth. A touch gesture moves at most one page, chosen by how far the finger
 * moved between DOWN and the end of the gesture. Auto-scroll uses a java.util.Timer whose task
 * posts to a Handler, and it bounces between the first and last page. leftScroll and rightScroll
 * step the page by one, scroll smoothly and notify the listener.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollPagerView extends HorizontalScrollView {

	private int pageWidth;

	private int pageHeight;

	private int currentPage = 0;

	private OnPageChageListener onPageChageListener;

	private ScrollPagerAdapter scrollPagerAdapter;

	/**
	 * X of the last DOWN, in view pixels; the gesture offset is measured from it.
	 */
	private float startX;

	/**
	 * Minimum horizontal travel, in pixels, for a gesture to change page; set to 50 in
	 * initAttributeValue.
	 */
	private float swipeThreshold;

	/**
	 * Non-null only while auto-scroll runs; startTimer and stopTimer check it so that a second
	 * timer is never started.
	 */
	private Timer timer;

	/**
	 * Delay before the first auto step and the period between steps, in milliseconds.
	 */
	private int timeLength = 3000;

	private boolean isAutokineticScroll;

	/**
	 * Copied from the adapter in setAdapter; every bounds check uses it.
	 */
	private int pageCount;

	public ScrollPagerView(Context context) {
		super(context);
		initAttributeValue(context);
	}

	public ScrollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeValue(context);
	}

	public ScrollPagerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributeValue(context);
	}

	public void setOnPageChageListener(
			OnPageChageListener onPageChageListener) {
		this.onPageChageListener = onPageChageListener;
	}

	public OnPageChageListener getOnPageChageListener() {
		return onPageChageListener;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	/**
	 * Starts or stops the timer at once; onAttachedToWindow also restarts it later while this flag
	 * is set.
	 */
	public void setAutokineticScroll(boolean isAutokineticScroll) {
		this.isAutokineticScroll = isAutokineticScroll;
		if (this.isAutokineticScroll) {
			startTimer();
		} else {
			stopTimer();
		}
	}

	private void initAttributeValue(Context context) {
		// Each page is as wide as the whole display, in pixels.
		pageWidth = getDisplayWidth(context);
		swipeThreshold = 50;
		pageHeight = dip2px(getContext(), 180f);
		setHorizontalScrollBarEnabled(false);
	}

	public void setAdapter(ScrollPagerAdapter scrollPagerAdapter) {
		if (scrollPagerAdapter != null) {
			this.scrollPagerAdapter = scrollPagerAdapter;
			// The row is as wide as all pages together, for example 3 pages on a 1080-pixel
			// display give 3240 pixels.
			LinearLayout rootView = getScrollPagerRootView(this.scrollPagerAdapter
					.getCount());
			addView(rootView);

			// A new adapter starts at page 0; the scroll offset itself is not reset here.
			currentPage = 0;
			pageCount = this.scrollPagerAdapter.getCount();
			for (int i = 0; i < this.scrollPagerAdapter.getCount(); i++) {
				View view = scrollPagerAdapter.getView(i);
				rootView.addView(view);
				LinearLayout.LayoutParams layoutParams = null;
				if (view.getLayoutParams() == null) {
					layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				} else {
					layoutParams = (LinearLayout.LayoutParams) view
							.getLayoutParams();
				}
				// Width and height are forced on every page, overwriting any size that the
				// adapter's view set.
				layoutParams.width = pageWidth;
				layoutParams.height = pageHeight;
				view.setLayoutParams(layoutParams);
			}
		}
	}

	private int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 1.75 gives 17.5 + 0.5 =
		// 18, where truncation alone would give 17.
		return (int) (dipValue * scale + 0.5f);
	}

	private LinearLayout getScrollPagerRootView(int count) {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pageWidth * count,
				FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.height = pageHeight;
		linearLayout.setLayoutParams(layoutParams);
		return linearLayout;
	}

	/**
	 * Handler() binds to the Looper of the thread that creates the view, so ticks from the Timer's
	 * background thread turn into scrolls on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Example with pageCount 3: from page 0, ticks go to pages 1 and 2. Reaching 2 clears
			// isLeftScroll in the same tick, so the next ticks go to 1 and then 0, where the flag
			// is set again.
			if (isLeftScroll) {
				if (currentPage < pageCount - 1) {
					leftScroll();
				}
				if (currentPage == pageCount - 1) {
					isLeftScroll = false;
				}
			} else {
				if (currentPage > 0) {
					rightScroll();
				}
				if (currentPage == 0) {
					isLeftScroll = true;
				}
			}
		}
	};

	/**
	 * Direction of the next auto step: true moves to the next page and false to the previous one.
	 */
	private boolean isLeftScroll;

	private class ScrollTimerTask extends TimerTask {

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}

	private void pageChage() {
		if (onPageChageListener != null) {
			onPageChageListener.pageChage(currentPage);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// DOWN is caught here as well because, when a child handles DOWN, this view's onTouchEvent
		// never sees it. Recording startX and stopping the timer here keeps auto-scroll from
		// moving the page under the finger.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
			stopTimer();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 判断是否移动一页
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
		} else if (ev.getAction() != MotionEvent.ACTION_MOVE) {
			// Any event other than DOWN and MOVE, such as UP or CANCEL, ends the gesture here and
			// starts the timer again.
			startTimer();
			// Example with swipeThreshold 50 on page 2: ending 80 px right of DOWN goes to page 1,
			// ending 30 px right snaps back to page 2, and an offset of exactly 0 falls through to
			// the default handling.
			float endOffsetX = ev.getX() - startX;
			// A right swipe of at least swipeThreshold goes to the previous page, and a left swipe goes
			// to the next. At either end the page index stays put and the default scrolling
			// handles the event.
			if (endOffsetX >= swipeThreshold) {
				if (currentPage > 0) {
					rightScroll();
					return true;
				} else {
					currentPage = 0;
				}
			} else if (endOffsetX < -swipeThreshold) {
				if (currentPage < pageCount - 1) {
					leftScroll();
					return true;
				} else {
					currentPage = pageCount - 1;
				}
			} else if (endOffsetX < swipeThreshold && endOffsetX > 0) {
				myScrollTo(currentPage * pageWidth);
				return true;
			} else if (endOffsetX > -swipeThreshold && endOffsetX < 0) {
				myScrollTo(currentPage * pageWidth);
				return true;
			}
		}

		return super.onTouchEvent(ev);
	}

	private void myScrollTo(int x) {
		smoothScrollTo(x, 0);
	}

	/**
	 * This jumps without animation and does not notify the listener. The caller must pass a value
	 * from 0 to pageCount - 1.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		scrollTo(this.currentPage * pageWidth, 0);
	}

	private int getDisplayWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	private void startTimer() {
		if (timer == null) {
			// Each start moves forward first; a timer that is already running is left as it is.
			isLeftScroll = true;
			timer = new Timer();
			// The first tick comes after timeLength, then one every timeLength, here 3000 ms.
			timer.schedule(new ScrollTimerTask(), timeLength, timeLength);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			isLeftScroll = false;
			// A cancelled Timer cannot be scheduled again, so it is dropped and startTimer creates
			// a new one.
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutokineticScroll) {
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		// Messages the timer has already posted are removed, so no page change happens after the
		// view leaves the window.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	private void leftScroll() {
		// Callers check the bounds before calling, so currentPage stays within 0 to pageCount - 1.
		currentPage++;
		myScrollTo(currentPage * pageWidth);
		pageChage();
	}

	private void rightScroll() {
		currentPage--;
		myScrollTo(currentPage * pageWidth);
		pageChage();
	}

	public interface ScrollPagerAdapter {

		/**
		 * setAdapter calls getView once for each position from 0 to getCount() - 1.
		 */
		public int getCount();

		public View getView(int position);

		public int getItemId();

		public Object getItem();
	}

	public interface OnPageChageListener {
		/**
		 * Receives the new page index after each step made by leftScroll or rightScroll.
		 */
		public void pageChage(int position);
	}

}
