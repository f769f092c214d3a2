/*
 * Uploads a bitmap as PNG bytes to Qiniu cloud storage: each public method fixes a type prefix and
 * calls upload, which builds the storage key, compresses the bitmap, and hands the bytes, the key
 * and the upload token from UserConfig to a Qiniu UploadManager. The outcome comes back through
 * OnUploadListener as the key and a success flag.
 */
package com.dalvebex.hgzy.network.http.user;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dalvebex.hgzy.config.UserConfig;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class UploadApiClient {

    /**
     * Created lazily by getInstance; the class holds no other state, so every caller shares this
     * one object.
     */
    private static UploadApiClient uploadApiClient;

    public interface OnUploadListener {
        /**
         * Receives the key that the upload callback reports and whether ResponseInfo.isOK was
         * true.
         */
        void onComplete(String key, boolean ok);
    }

    private UploadApiClient() {
    }

    public static UploadApiClient getInstance() {
        if (uploadApiClient == null) {
            uploadApiClient = new UploadApiClient();
        }

        return uploadApiClient;
    }

    /**
     * 上传头像
     *
     * @param context context
     * @param bitmap  bitmap
     */
    public void uploadHeaderImage(final Context context, Bitmap bitmap, OnUploadListener onUploadListener) {
        upload(context,
                "header",
                bitmap,
                onUploadListener);
    }

    /**
     * 上传作品展示图片
     *
     * @param context context
     * @param bitmap  bitmap
     */
    public void uploadJobShowImage(final Context context, Bitmap bitmap, OnUploadListener onUploadListener) {
        upload(context,
                "jobShow",
                bitmap,
                onUploadListener);
    }

    /**
     * 上传团队图片
     *
     * @param context context
     * @param bitmap  bitmap
     */
    public void uploadTeamImage(final Context context, Bitmap bitmap, OnUploadListener onUploadListener) {
        upload(context,
                "team",
                bitmap,
                onUploadListener);
    }

    private void upload(final Context context, final String type, Bitmap bitmap, final OnUploadListener onUploadListener) {
        // The key joins type, user ID and the current milliseconds with underscores, for example
        // "team_7_1000"; the timestamp keeps uploads of one type made in different milliseconds
        // under different keys.
        StringBuffer key = new StringBuffer(type);
        key.append("_");
        key.append(UserConfig.getInstance(context).getUserID());
        key.append("_");
        key.append(System.currentTimeMillis());
        // 压缩获取Bitmap的png二进制数据流

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so Android ignores the quality value 100; the whole encoded image lands
        // in baos.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // A new UploadManager is made for every upload; the trailing null passes no upload options
        // to put.
        UploadManager uploadManager = new UploadManager();

        uploadManager.put(baos.toByteArray(),
                key.toString(),
                UserConfig.getInstance(context).getUploadToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(
                            String key,
                            ResponseInfo info,
                            JSONObject response) {
                        // Success and failure both report through the listener; when the listener
                        // is null, the result is dropped.
                        if (info.isOK()) {
                            if (onUploadListener != null) {
                                onUploadListener.onComplete(key, true);
                            }
                        } else {
                            if (onUploadListener != null) {
                                onUploadListener.onComplete(key, false);
                            }
                        }
                    }
                }, null);
    }
}
