package com.dalvebex.hgzy.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

	/** Folder under the public pictures folder for camera shots. */
	private static final String CAMERA_DIR = "hgzy";

	private FileUtils() {
	}

	/**
	 * The file the camera writes a new photo to: "<pictures>/hgzy/<name>.jpg". The folder is
	 * created when missing.
	 */
	public static File getCameraPicFile(String name) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), CAMERA_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, name + ".jpg");
	}
}
