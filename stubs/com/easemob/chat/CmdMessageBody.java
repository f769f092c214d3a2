package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's CmdMessageBody (not available here): own code. A command
 * message carries an action and attributes; it is broadcast but kept in no conversation.
 */
public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
