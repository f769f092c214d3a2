package com.dalvebex.hgzy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalvebex.hgzy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 保存图片到相册: execute(url) loads the image (from the cache when it was shown) and adds it to
 * the system pictures, then tells the user whether it worked.
 */
public class SaveImageAsyncTask extends AsyncTask<String, Void, Boolean> {

	private Context context;

	public SaveImageAsyncTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (params == null || params.length == 0 || StringUtils.isEmpty(params[0])) {
			return false;
		}
		try {
			ImageLoaderUtil.getInstance().initImageLoader(context);
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(params[0]);
			if (bitmap == null) {
				return false;
			}
			String title = "hgzy_" + System.currentTimeMillis();
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
			return uri != null;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		ToastUtil.show(context, result ? R.string.save_image_success_text : R.string.save_image_failure_text);
	}
}
