/*
 * Lets the user pan, pinch-zoom and rotate an image under a clip frame, then crops the result from
 * a screenshot of the window. The image comes from the fragment arguments, either as a file path
 * or as a content Uri resolved through MediaStore. onInitView installs a title bar whose right
 * button rotates the image; onLoadData then loads the image and wires up the cancel and confirm
 * buttons. On confirm, a 4:3 strip is cut from the window's drawing cache, shrunk to 60x60 in
 * header mode, and handed to the listener after the fragment closes. The no-title window feature
 * is set in onCreate and restored in onDestroyView.
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.views.clip.ClipView;

/**
 * 裁剪的工具界面
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class ImageCroppingFragment extends AnimationFragment{
	private static final String TAG = "11";
    // Argument key for a boolean; when true, the result is reduced to a 60x60 thumbnail.
    public static final String KEY_IS_HEADER = "isHeader";
    // Argument key whose value may be a String path or a Uri; getImagePath accepts both.
    public static final String KEY_IMAGE_PATH = "imagePath";
    private ImageView srcPic;
    private ClipView clipview;

    // matrix is the live transform on srcPic; savedMatrix is the snapshot taken at the start of a
    // gesture, so each move is computed from that snapshot rather than added on top of earlier
    // moves.
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private PointF start = new PointF();
    private PointF mid = new PointF();
    // Finger spacing when a pinch starts; each move scales by newDist / oldDist.
    private float oldDist = 1f;

    // Filled in by getBarHeight before each crop and used as the vertical offset into the
    // screenshot.
    int statusBarHeight = 0;
    int titleBarHeight = 0;
    
    private OnImageCroppingListener onImageCroppingListener;

    /**
	 * 裁剪界面处理后的监听事件
	 * @return
	 */
	public OnImageCroppingListener getOnImageCroppingListener() {
		return onImageCroppingListener;
	}

	/**
	 * 裁剪界面处理后的监听事件
	 */
	public void setOnImageCroppingListener(OnImageCroppingListener onImageCroppingListener) {
		this.onImageCroppingListener = onImageCroppingListener;
	}


	/**
	 * 获取传递过来的图片地址
	 * @return String
	 */
	private String getImagePath(){
		Bundle bundle = getArguments();
		String imagePath = null;
		if(bundle != null){
			Object imgObj = bundle.get(KEY_IMAGE_PATH);
			if(imgObj != null && imgObj instanceof String){
				imagePath = (String) imgObj;
			} else if(imgObj != null && imgObj instanceof Uri){
				Uri selectedImage = (Uri)imgObj;
				imagePath = getPhotoPath(selectedImage);
			}
		}
		return imagePath;
	}
    
	/**
	 * 得到表现形式是否是头像
	 * @return boolean
	 */
	private boolean isHeader(){
		return getArguments().getBoolean(KEY_IS_HEADER, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFeatureNoTitle(true);/*不要标题*/
	}
	
    @Override
    protected void onLoadData() {
    	// The image and buttons are set up here rather than in onInitView, which only installs the
    	// title bar.
    	initContentView();
    }

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_image_cropping_layout;
	}

	@Override
	public void onInitView(View v) {
		initTitleBar();
	}
	
	/**
	 * 初始化标题界面
	 */	
	private void initTitleBar() {
		replaceFragment(R.id.fl_image_cropping_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
			.setLeftItemLeftImageRes(R.drawable.icon_back_white)
			.setTitleRes(R.string.image_crop_text)
			.setBackgroundColor(R.color.title_bar_transparent_color)
			.setRightItemLeftImageRes(R.drawable.icon_image_cropping)
			.setRightOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					rotate();
				}
			})
		));
	}
	
	/**
	 * 初始化内容界面
	 */
    private void initContentView() {
    	initImageCroppingView();
    	initButtonView();
    }
    
    /**
     * 初始化按钮
     */
    private void initButtonView(){
    	findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finishFragment();
			}
		});
    	findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bitmap bitmap = getBitmap();
				if(bitmap != null){
					if(isHeader()){
						// In header mode the crop is centre-cropped and scaled to 60x60.
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, 60, 60);
					}
					// The fragment only closes and delivers the bitmap when a listener is set;
					// without one, confirm does nothing visible.
					if(onImageCroppingListener != null){
						finishFragment();
						onImageCroppingListener.onImageCroppingResult(bitmap);
					}
				}
			}
		});
    }
    
    
    /**
     * 初始化图片裁剪界面
     */
    private void initImageCroppingView(){
    	srcPic = (ImageView) findViewById(R.id.src_pic);
    	clipview = (ClipView) findViewById(R.id.clipview);
    	srcPic.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    Log.d(TAG, "mode=DRAG");
                    mode = DRAG;
                    break;
                // Lifting any finger ends the gesture; the finger still down only drags again
                // after a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    Log.d(TAG, "mode=NONE");
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    oldDist = spacing(event);
                    Log.d(TAG, "oldDist=" + oldDist);
                    // A pinch is ignored when the fingers are 10 px apart or closer, so a tiny
                    // starting distance cannot give a huge scale.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                        Log.d(TAG, "mode=ZOOM");
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // The offset is measured from where the finger first went down; moving 30
                        // px right and 10 px down shifts the image (30, 10) from its position at
                        // the start of the gesture.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    }
                    else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        Log.d(TAG, "newDist=" + newDist);
                        if (newDist > 10f) {
                            // Example: oldDist 100 and newDist 150 give a scale of 1.5 around the
                            // pinch midpoint.
                            matrix.set(savedMatrix);                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                    break;
                }

                // The matrix is applied on every event, including down and up, where it is
                // unchanged.
                view.setImageMatrix(matrix);

                return true;
            }
        });
    	String imagePath = getImagePath();
    	if(!TextUtils.isEmpty(imagePath)){
    		// With no path, or an unreadable one, the view is left without an image.
    		srcPic.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    	}
    }


    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers; points (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // Halves the summed coordinates; (0,0) and (30,40) give (15,20).
        point.set(x / 2, y / 2);
    }


    private void rotate(){
    	// Cycles the view's rotation 0 → 90 → 180 → 270 → 360 → 0; any other value leaves it
    	// unchanged. Only the view turns, which matters because the crop is taken from a
    	// screenshot.
    	if(srcPic.getRotation() == 0){
    		srcPic.setRotation(90);
    	}else if(srcPic.getRotation() == 90){
    		srcPic.setRotation(180);
    	}else if(srcPic.getRotation() == 180){
    		srcPic.setRotation(270);
    	}else if(srcPic.getRotation() == 270){
    		srcPic.setRotation(360);
    	}else if(srcPic.getRotation() == 360){
    		srcPic.setRotation(0);
    	}
    }

	private Bitmap getBitmap(){
		// The bar heights must be refreshed before they are used as the crop offset below.
		getBarHeight();
		Bitmap screenShoot = takeScreenShot();
		int width = clipview.getWidth();
		int height = clipview.getHeight();
		// The strip spans the full clip view width and is width × 0.75 tall, centred in the clip
		// view and pushed down by the bars. Example: width 1080 and height 1600 give a strip 810
		// tall starting at 395 plus the bar heights.
		Bitmap finalBitmap = Bitmap.createBitmap(screenShoot, 
				0, 
				(int) ((height - width * 0.75f) / 2 + titleBarHeight + statusBarHeight), 
				width, 
				(int) (width * 0.75f));
		return finalBitmap;
	}

	private void getBarHeight(){
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height.
		statusBarHeight = frame.top;

		int contenttop = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// The content view's top minus the status bar gives the title bar height, which is 0 when
		// the window has no title.
		titleBarHeight = contenttop - statusBarHeight;
	}

	private Bitmap takeScreenShot() {
		View view = getActivity().getWindow().getDecorView();
		// The drawing cache holds the whole decor view, so everything drawn on screen is in the
		// capture.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
	
	
	/**
	 * 得到当前图片的地址
	 * @param selectedImage
	 * @return String
	 */
	private String getPhotoPath(Uri selectedImage) {
		String picturePath = null;
		// Only the DATA column is queried, and only the first row is read.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			// A failed query leaves the path null, so no image is loaded.
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				// The cursor is closed on every path, including after an exception.
				cursor.close();
			}
		}
		return picturePath;
	}
	
    /**
     * 返回图片的接口
     */
    public interface OnImageCroppingListener{
    	void onImageCroppingResult(Bitmap bitmap);
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Undoes the no-title setting made in onCreate.
    	setFeatureNoTitle(false);/*恢复标题*/
    }
}
