package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's EMChatConfig (not available here): own code, the member the
 * app's chat layer calls.
 */
public class EMChatConfig {

	public enum EMEnvMode {
		EMSandboxMode, EMProductMode
	}
}
