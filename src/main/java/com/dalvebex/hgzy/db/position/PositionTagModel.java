/*
 * One label in a tree of position labels; rows are linked by labelID and labelParentID, not by the
 * database id.
 */
package com.dalvebex.hgzy.db.position;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A position (job industry) label, shipped in the initial database. labelParentID is the labelID of
 * its parent, "0" for the top level.
 */
@DatabaseTable(tableName = "PositionTagModel")
public class PositionTagModel {

	/**
	 * Generated key; labelID is a plain column, so the table itself does not keep labelIDs unique.
	 */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String labelID;

	@DatabaseField
	private String labelLevel;

	@DatabaseField
	private String labelName;

	/**
	 * Compared as text: top-level rows hold the string "0", not a number.
	 */
	@DatabaseField
	private String labelParentID;

	public PositionTagModel() {
	}

	public String getLabelID() {
		return labelID;
	}

	public void setLabelID(String labelID) {
		this.labelID = labelID;
	}

	public String getLabelLevel() {
		return labelLevel;
	}

	public void setLabelLevel(String labelLevel) {
		this.labelLevel = labelLevel;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelParentID() {
		return labelParentID;
	}

	public void setLabelParentID(String labelParentID) {
		this.labelParentID = labelParentID;
	}
}
