/*
 * Copies the notices and messages from a notice-read reply into new MessageTable rows and keeps
 * the reply's data block for the screen. Notices are stored with type 0 and messages with type 1;
 * apart from that, both are copied field by field in the same way. All the work happens in the
 * constructor, so creating the binding writes to the database.
 */
package com.dalvebex.hgzy.network.http.notice.read;

import android.content.Context;

import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.db.message.MessageTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpMessageModel;

import java.util.List;

public class NoticeReadBinding implements
		IModelBinding<NoticeReadResult.NoticeReadResultData, NoticeReadResult> {

	/**
	 * Stays null when the constructor gets a null result.
	 */
	private NoticeReadResult.NoticeReadResultData resultData;
	private MessageTable messageTable;
	
	public NoticeReadBinding(Context context, NoticeReadResult result) {
		// With a null result neither field is set and nothing is written to the table.
		if (result != null) {
			messageTable = new MessageTable(context);
			resultData = result.getResult();
			// 公告
			List<HttpMessageModel> notices = resultData.getNotice();
			// A null or empty list is skipped, so a reply with no notices writes no notice rows.
			if (notices != null && notices.size() != 0) {
				for (int i = 0;i < notices.size();i ++) {
					HttpMessageModel httpMessageModel = notices.get(i);
					MessageModel messageModel = new MessageModel();
					messageModel.setNoticeID(httpMessageModel.getNoticeID());
					messageModel.setFromUserID(httpMessageModel.getFromUserID());
					messageModel.setFromUserName(httpMessageModel.getFromUserName());
					messageModel.setFromUserImageUrl(httpMessageModel.getFromUserImageUrl());
					messageModel.setRelativeID(httpMessageModel.getRelativeID());
					messageModel.setRelativeName(httpMessageModel.getRelativeName());
					messageModel.setNoticeTitle(httpMessageModel.getNoticeTitle());
					messageModel.setNoticeContent(httpMessageModel.getNoticeContent());
					messageModel.setNoticeType(httpMessageModel.getNoticeType());
					messageModel.setCreateOn(httpMessageModel.getCreateOn());
					// Type 0 marks the row as a notice, as opposed to type 1 for the messages
					// below.
					messageModel.setType(0);
					// Each entry is added as a new row; nothing is deleted from the table first.
					messageTable.insert(messageModel);
				}
			}
			// 消息
			List<HttpMessageModel> messages = resultData.getMessage();
			// The same null and empty check applies to messages.
			if (messages != null && messages.size() != 0) {
				for (int j = 0;j < messages.size();j ++) {
					HttpMessageModel httpMessageModel = messages.get(j);
					MessageModel messageModel = new MessageModel();
					messageModel.setNoticeID(httpMessageModel.getNoticeID());
					messageModel.setFromUserID(httpMessageModel.getFromUserID());
					messageModel.setFromUserName(httpMessageModel.getFromUserName());
					messageModel.setFromUserImageUrl(httpMessageModel.getFromUserImageUrl());
					messageModel.setRelativeID(httpMessageModel.getRelativeID());
					messageModel.setRelativeName(httpMessageModel.getRelativeName());
					messageModel.setNoticeTitle(httpMessageModel.getNoticeTitle());
					messageModel.setNoticeContent(httpMessageModel.getNoticeContent());
					messageModel.setNoticeType(httpMessageModel.getNoticeType());
					messageModel.setCreateOn(httpMessageModel.getCreateOn());
					// Type 1 marks the row as a message.
					messageModel.setType(1);
					messageTable.insert(messageModel);
				}
			}
		}
	}

	@Override
	public NoticeReadResult.NoticeReadResultData getDisplayData() {
		// Returns the reply's data block, or null if the constructor got a null result.
		return resultData;
	}

}
