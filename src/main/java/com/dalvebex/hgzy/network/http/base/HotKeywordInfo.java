/*
 * Plain holder pairing a keyword name with an int level; until they are set, level stays 0 and
 * hotName stays null.
 */
package com.dalvebex.hgzy.network.http.base;

public class HotKeywordInfo {

	private String hotName;
	private int level;
	public String getHotName() {
		return hotName;
	}
	public void setHotName(String hotName) {
		this.hotName = hotName;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	
}
