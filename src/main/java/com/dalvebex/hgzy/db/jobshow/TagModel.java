package com.dalvebex.hgzy.db.jobshow;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tag placed on an activity's image (actTags of ActivityModel), kept in tag_table. x and y give
 * its place on the image; direction 1 points it right, any other value left.
 */
@DatabaseTable(tableName = "tag_table")
public class TagModel {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String actID;

	@DatabaseField
	private String title;

	@DatabaseField
	private double x;

	@DatabaseField
	private double y;

	@DatabaseField
	private int direction;

	public TagModel() {
	}

	public String getActID() {
		return actID;
	}

	public void setActID(String actID) {
		this.actID = actID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
}
