package com.sm.iml.hx.chat;

import com.sm.lib.chat.IContact;

/**
 * 环信联系人
 */
public class HXContact implements IContact {

	private String username;
	private String header;

	public HXContact(String username) {
		this.username = username;
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}

	/**
	 * No nick names are kept (the roster has user names only), so headers come from the user name.
	 */
	@Override
	public String getNick() {
		return null;
	}

	@Override
	public void setHeader(String header) {
		this.header = header;
	}

	@Override
	public String getHeader() {
		return header;
	}
}
