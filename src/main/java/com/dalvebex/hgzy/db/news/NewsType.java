/*
 * One news category, with its id, name and description, stored by ORMLite under newsTypeId and
 * serializable as a whole.
 */
package com.dalvebex.hgzy.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A news category of news/typeList, kept in news_type_table.
 */
@DatabaseTable(tableName = "news_type_table")
public class NewsType implements Serializable {

	/**
	 * Fixed, so Java serialization does not derive the version from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; the table holds at most one row per newsTypeId.
	 */
	@DatabaseField(id = true)
	private String newsTypeId;

	@DatabaseField
	private String newsTypeName;

	@DatabaseField
	private String newsTypeDescription;

	public NewsType() {
	}

	public String getNewsTypeId() {
		return newsTypeId;
	}

	public void setNewsTypeId(String newsTypeId) {
		this.newsTypeId = newsTypeId;
	}

	public String getNewsTypeName() {
		return newsTypeName;
	}

	public void setNewsTypeName(String newsTypeName) {
		this.newsTypeName = newsTypeName;
	}

	public String getNewsTypeDescription() {
		return newsTypeDescription;
	}

	public void setNewsTypeDescription(String newsTypeDescription) {
		this.newsTypeDescription = newsTypeDescription;
	}
}
