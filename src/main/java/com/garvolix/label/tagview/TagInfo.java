package com.garvolix.label.tagview;

/**
 * A tag shown on an image: its text (bname) and the side its label points to.
 */
public class TagInfo {

	public enum Direction {
		Left, Right
	}

	public String bname;

	public Direction direction = Direction.Left;
}
