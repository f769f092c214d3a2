package com.dalvebex.hgzy.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 上传通讯录: reads the phone numbers of the phone's contacts off the main thread (digits only,
 * each once). The server has no action that takes the list yet, so the numbers are only counted
 * in the log; without the contacts permission nothing is read.
 */
public class UploadContactAsyncTask extends AsyncTask<Void, Void, Integer> {

	private static final String TAG = UploadContactAsyncTask.class.getSimpleName();

	private Context context;

	public UploadContactAsyncTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		Set<String> phones = new LinkedHashSet<String>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String number = cursor.getString(0);
				if (number != null) {
					String digits = number.replaceAll("[^0-9]", "");
					if (digits.length() > 0) {
						phones.add(digits);
					}
				}
			}
		} catch (SecurityException e) {
			Log.w(TAG, "no contacts permission");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return phones.size();
	}

	@Override
	protected void onPostExecute(Integer count) {
		Log.i(TAG, "contacts read: " + count);
	}
}
