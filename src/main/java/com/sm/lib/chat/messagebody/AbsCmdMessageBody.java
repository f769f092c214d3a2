/*
 * A body for cmd messages that uses no SDK types and exposes only the action string.
 */
package com.sm.lib.chat.messagebody;

/**
 * 透传(cmd)消息体
 */
public abstract class AbsCmdMessageBody {

	public abstract String getAction();
}
