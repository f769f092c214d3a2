package com.garvolix.label.tagview;

/**
 * A tag shown on an image: its text (title) and the side its label points to.
 */
public class TagInfo {

	public enum Direction {
		Left, Right
	}

	public String title;

	public Direction direction = Direction.Left;
}
