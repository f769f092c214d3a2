package com.garvolix.label.model;

import com.garvolix.label.tagview.TagInfo;

/**
 * A tag to place on an image: its position (y, x on the image), its title and the side its label
 * points to.
 */
public class TagInfoModel {

	private double y;

	private double x;

	private String title;

	private TagInfo.Direction direction;

	public TagInfoModel(double y, double x, String title, TagInfo.Direction direction) {
		this.y = y;
		this.x = x;
		this.title = title;
		this.direction = direction;
	}

	public double getY() {
		return y;
	}

	public double getX() {
		return x;
	}

	public String getTitle() {
		return title;
	}

	public TagInfo.Direction getDirection() {
		return direction;
	}
}
