/*
 * A contact with a user name, a nick and a settable grouping header.
 */
package com.sm.lib.chat;

public interface IContact {

	public void setUsername(String username);

	public String getUsername();

	public String getNick();

	public void setHeader(String header);

	public String getHeader();
}
