package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMError codes (not available here): own code, the codes the
 * app's chat layer and the stand-in use.
 */
public class EMError {

	public static final int INVALID_PASSWORD_USERNAME = -1005;
	public static final int NOT_LOGGED_IN = -1006;
	public static final int CONNECTION_CONFLICT = -1014;
	public static final int USER_REMOVED = -1023;
}
