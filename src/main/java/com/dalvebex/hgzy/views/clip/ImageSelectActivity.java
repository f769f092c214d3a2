/*
 * Lists every image path from the media store, newest first, in a grid of lazily loaded
 * thumbnails, and handles a pick according to the launching intent. With isChat the picked image
 * is decoded straight into ClipImageCache and returned together with its path. Otherwise a crop
 * activity is started for a result, the background variant when isBg is set. A RESULT_CLIP from
 * that crop is forwarded unchanged to this activity's caller. ThumbnailTask decodes thumbnails off
 * the main thread into an LRU cache keyed by path, and each ImageView's tag records which path its
 * cell currently shows.
 */
package com.dalvebex.hgzy.views.clip;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.PhotoFragment;
import com.dalvebex.hgzy.views.clip.bg.BgClipPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 从手机相册选一张图片。
 * isChat为true时直接返回选中的图片（放进ClipImageCache，路径在imagePath）；
 * 否则进入裁剪（isBg为true时按scale_width、scale_height的比例裁剪背景图），裁剪完成后以结果码2000返回
 */
public class ImageSelectActivity extends Activity {

    private static final int REQUEST_CLIP = 1;
    /** 缩略图的最大边长 */
    private static final int THUMBNAIL_SIZE = 240;
    /** 直接返回的图片的最大边长 */
    private static final int MAX_IMAGE_SIZE = 1280;

    /**
     * Filled once in onCreate; the adapter and the click handler index into it by grid position.
     */
    private List<String> imagePaths = new ArrayList<String>();
    /**
     * Without a sizeOf override LruCache counts entries, so at most 60 thumbnails stay cached
     * whatever their byte size.
     */
    private final LruCache<String, Bitmap> thumbnailCache = new LruCache<String, Bitmap>(60);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select_layout);

        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imagePaths = queryImagePaths();
        GridView gridView = (GridView) findViewById(R.id.gridView_select_image);
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageSelected(imagePaths.get(position));
            }
        });
    }

    /**
     * @return 相册里的图片路径，最新的在前
     */
    private List<String> queryImagePaths() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media.DATA }, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Rows are sorted by modification time, descending, and null paths are skipped.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // 没有读取权限等情况下列表为空
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    private void onImageSelected(String path) {
        Intent source = getIntent();
        if (source.getBooleanExtra("isChat", false)) {
            // The bitmap goes through the cache and the path goes in the result intent; a decode
            // failure stores null.
            ClipImageCache.getInstance().setBitmap(ClipPictureActivity.decodeSampledBitmap(path, MAX_IMAGE_SIZE));
            Intent data = new Intent();
            data.putExtra(ClipPictureActivity.KEY_IMAGE_PATH, path);
            setResult(ClipPictureActivity.RESULT_CLIP, data);
            finish();
            return;
        }

        // isBg picks the ratio-aware crop screen; the scale extras default to 1 and are also
        // passed to the square crop, which does not read them.
        Intent intent = new Intent(this, source.getBooleanExtra("isBg", false)
                ? BgClipPictureActivity.class : ClipPictureActivity.class);
        intent.putExtra("type", ClipPictureActivity.Type.Photo.name());
        intent.putExtra(ClipPictureActivity.KEY_IMAGE_PATH, path);
        intent.putExtra(PhotoFragment.KEY_SCALE_WIDTH, source.getIntExtra(PhotoFragment.KEY_SCALE_WIDTH, 1));
        intent.putExtra(PhotoFragment.KEY_SCALE_HEIGHT, source.getIntExtra(PhotoFragment.KEY_SCALE_HEIGHT, 1));
        startActivityForResult(intent, REQUEST_CLIP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪完成后把结果交给打开本界面的界面
        if (requestCode == REQUEST_CLIP && resultCode == ClipPictureActivity.RESULT_CLIP) {
            // The crop's result intent is passed on as is; any other result leaves this list open.
            setResult(ClipPictureActivity.RESULT_CLIP, data);
            finish();
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectActivity.this)
                        .inflate(R.layout.layout_select_image_gridview_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView_item);
            String path = imagePaths.get(position);
            // The tag is set before loading, so a task that finishes after the cell is reused for
            // another path can tell its result is stale.
            imageView.setTag(path);
            Bitmap thumbnail = thumbnailCache.get(path);
            if (thumbnail != null) {
                imageView.setImageBitmap(thumbnail);
            } else {
                // Clearing the image keeps a reused cell from showing the previous path's
                // thumbnail while this one loads.
                imageView.setImageDrawable(null);
                new ThumbnailTask(imageView, path).execute();
            }
            return convertView;
        }
    }

    /**
     * 在后台读取缩略图，控件还显示同一张图片时才设置
     */
    private class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView imageView;
        private final String path;

        ThumbnailTask(ImageView imageView, String path) {
            this.imageView = imageView;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Runs off the main thread; with THUMBNAIL_SIZE 240 a 4000 px photo decodes at sample
            // 16, which gives 250 px.
            return ClipPictureActivity.decodeSampledBitmap(path, THUMBNAIL_SIZE);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // The thumbnail is cached even when the cell has moved on, so the next bind of this
            // path is immediate.
            thumbnailCache.put(path, bitmap);
            if (path.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
