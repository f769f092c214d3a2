package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK's EMContactManager (not available here): own code. The app keeps
 * its friends on its own server and runs without the SDK roster, so the stand-in's roster is empty.
 */
public class EMContactManager {

	private static EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() {
		return new ArrayList<String>();
	}
}
