package com.dalvebex.hgzy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Loads and caches network images through Universal Image Loader. Image URLs take a style
 * suffix: "-small" for list heads and logos, "-medium" for larger heads and pictures, the same
 * names the share screens use to find a shown image in the disk cache.
 */
public class ImageLoaderUtil {

	public static final String STYLE_SMALL = "-small";

	public static final String STYLE_MEDIUM = "-medium";

	private static ImageLoaderUtil imageLoaderUtil;

	private DisplayImageOptions headOptions;

	private DisplayImageOptions teamOptions;

	private ImageLoaderUtil() {
		headOptions = createOptions(R.drawable.icon_member_default_img);
		teamOptions = createOptions(R.drawable.icon_team_default_logo);
	}

	public static ImageLoaderUtil getInstance() {
		if (imageLoaderUtil == null) {
			imageLoaderUtil = new ImageLoaderUtil();
		}
		return imageLoaderUtil;
	}

	private DisplayImageOptions createOptions(int defaultRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Called once from the application. The disk cache keeps files without a size limit, so
	 * getCacheImageFile always has a path to give.
	 */
	public void initImageLoader(Context context) {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public void displaySmallHeadImage(Context context, String url, ImageView imageView) {
		display(context, styleUrl(url, STYLE_SMALL), imageView, headOptions);
	}

	public void displayMediumHeadImage(Context context, String url, ImageView imageView) {
		display(context, styleUrl(url, STYLE_MEDIUM), imageView, headOptions);
	}

	public void displaySmallTeamImage(Context context, String url, ImageView imageView) {
		display(context, styleUrl(url, STYLE_SMALL), imageView, teamOptions);
	}

	/**
	 * The disk cache file of an image URL (suffix included). It exists only once the image has
	 * been shown.
	 */
	public File getCacheImageFile(String url) {
		return ImageLoader.getInstance().getDiskCache().get(url);
	}

	/**
	 * The bitmap as PNG bytes.
	 */
	public byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private void display(Context context, String url, ImageView imageView, DisplayImageOptions options) {
		if (imageView == null) {
			return;
		}
		if (!ImageLoader.getInstance().isInited() && context != null) {
			initImageLoader(context);
		}
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Only network addresses have styles; empty text stays empty (the default image shows) and
	 * local files or resources are loaded as they are.
	 */
	private String styleUrl(String url, String style) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url + style;
		}
		return url;
	}
}
