/*
 * Lazily creates one shared instance and passes the contact-name query on to the SDK's contact
 * manager.
 */
package com.sm.iml.hx.chat;

import com.easemob.chat.EMContactManager;

import java.util.List;

/**
 * 环信联系人管理
 */
public class HXContactManager {

	private static HXContactManager me;

	public static HXContactManager getInstance() {
		if (me == null) {
			me = new HXContactManager();
		}
		return me;
	}

	public List<String> getContactUserNames() {
		return EMContactManager.getInstance().getContactUserNames();
	}
}
