/*
 * Maps one team file to a row of teamFile_table through ORMLite, keyed by fileID, which
 * TeamFileTable's queryById and insertOrUpdate look up. It records two sizes and an int column
 * isDowload alongside the file's descriptive text, plus an isPause flag that lives only in memory.
 */
package com.dalvebex.hgzy.db.team;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dalvebex.libs.db.BaseModel;

@DatabaseTable(tableName = "teamFile_table")
public class TeamFileModel extends BaseModel{
	
	 public static int UNDOWNLOAD = 0;
	 public static int DOWNLOADING =1;
	 public static int DOWNLOADED =2;
	 @DatabaseField(id= true)
	 private String fileID;
	 @DatabaseField
	 private String teamID;
	 @DatabaseField
	 private String filePath;
	 @DatabaseField
	 private String fileType;
	 @DatabaseField
	 private String fileName;
	 /**
	  * fileSize and completeSize are longs defaulting to 0, so a size that was never set reads the
	  * same as an empty file.
	  */
	 @DatabaseField
	 private long fileSize;
	 @DatabaseField
	 private String fileSource;
	 /**
	  * Stored as text; TeamFileTable.queryByAll sorts on it in descending string order, so for
	  * example 9 comes before 10.
	  */
	 @DatabaseField
	 private String fileTime;
	 @DatabaseField
	 private long completeSize;
	 /**
	  * Int column, 0 for a model that never set it.
	  */
	 @DatabaseField
	 private int isDowload;
	 /**
	  * Not annotated, so ORMLite neither stores nor reads it; a model loaded from the table always
	  * has isPause false.
	  */
	 private boolean isPause;
	 
	 public TeamFileModel(){
		 
	 }

	/**
	 * Sets everything but teamID and isDowload; teamID stays null unless setTeamID is called.
	 */
	public TeamFileModel(String fileID, String filePath, String fileType,
			String fileName, long fileSize, String fileSource, String fileTime,
			long completeSize) {
		super();
		this.fileID = fileID;
		this.filePath = filePath;
		this.fileType = fileType;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.fileSource = fileSource;
		this.fileTime = fileTime;
		this.completeSize = completeSize;
	}

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileSource() {
		return fileSource;
	}

	public void setFileSource(String fileSource) {
		this.fileSource = fileSource;
	}

	public String getFileTime() {
		return fileTime;
	}

	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}
	
	public long getCompleteSize() {
		return completeSize;
	}

	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
	}

	public int getIsDowload() {
		return isDowload;
	}

	public void setIsDowload(int isDowload) {
		this.isDowload = isDowload;
	}
	
	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	public String getTeamID() {
		return teamID;
	}

	public void setTeamID(String teamID) {
		this.teamID = teamID;
	}
	
	
	

}
