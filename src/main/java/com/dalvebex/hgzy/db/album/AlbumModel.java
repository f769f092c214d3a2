package com.dalvebex.hgzy.db.album;

import android.graphics.Bitmap;

import com.dalvebex.hgzy.ui.main.album.AlbumAdapter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entry of the local album: the camera tile or a photo stored at imagePath. The bitmap is not
 * stored; AlbumTable loads it from imagePath when it reads the row.
 */
@DatabaseTable(tableName = "album_table")
public class AlbumModel {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private AlbumAdapter.ViewType viewType;

	@DatabaseField
	private String name;

	/**
	 * String resource shown when name is empty, 0 for none.
	 */
	@DatabaseField
	private int nameRes;

	@DatabaseField
	private String imagePath;

	private Bitmap bitmap;

	public AlbumModel() {
	}

	public AlbumAdapter.ViewType getViewType() {
		return viewType;
	}

	public void setViewType(AlbumAdapter.ViewType viewType) {
		this.viewType = viewType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNameRes() {
		return nameRes;
	}

	public void setNameRes(int nameRes) {
		this.nameRes = nameRes;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
