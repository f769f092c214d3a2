/*
 * Stores contacts in the private "hx_contacts" preferences file, one entry per user name whose
 * value is that contact's header.
 */
package com.sm.iml.hx.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.sm.lib.chat.IContact;

import java.util.List;

/**
 * 保存环信联系人：用户名 → 分组header
 */
public class HXContactDao {

	private final SharedPreferences preferences;

	public HXContactDao(Context context) {
		preferences = context.getSharedPreferences("hx_contacts", Context.MODE_PRIVATE);
	}

	/**
	 * Replaces the stored list.
	 */
	public void saveContactList(List<IContact> contacts) {
		// Clearing in the same editor removes every old entry when commit runs, so names missing
		// from the list disappear; a repeated user name keeps the last header put.
		SharedPreferences.Editor editor = preferences.edit().clear();
		for (IContact contact : contacts) {
			editor.putString(contact.getUsername(), contact.getHeader());
		}
		editor.commit();
	}
}
