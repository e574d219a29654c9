/*
 * Holds the userName and moderator values bound from the /jitsimeeting request; moderator is a
 * Boolean, so an omitted parameter leaves it null.
 */
package com.galteto.jitsi.services;

public class RequestBeanJitsi {
	
	private String userName;
	private Boolean moderator;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Boolean getModerator() {
		return moderator;
	}
	public void setModerator(Boolean moderator) {
		this.moderator = moderator;
	}
	
	

}
