/*
 * Holds the SDK's login credentials, which can be read and written, and its read-only settings.
 * These cover sandbox and debug modes, invitation and roster handling, message notification with
 * sound, vibration and speaker, and read and delivery acknowledgements.
 */
package com.sm.lib.model;

/**
 * SDK设置与登录信息
 */
public interface ISDKModel {

	public String getUserName();

	public void setUserName(String userName);

	public String getPassword();

	public void setPassword(String password);

	public boolean isSandboxMode();

	public boolean isDebugMode();

	public boolean getAcceptInvitationAlways();

	public boolean getUserRoster();

	public boolean getMessageNotification();

	public boolean getMessageSound();

	public boolean getMessageVibrate();

	public boolean getMessageSpeaker();

	public boolean getRequireReadAck();

	public boolean getRequireDeliveryAck();
}
