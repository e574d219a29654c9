/*
 * Holds an invitation token together with the name of whoever sent the invitation.
 */
package com.galteto.invitations.beans;

public class InvitationsBeans {
	private String token;
	private String invitedByName;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getInvitedByName() {
		return invitedByName;
	}
	public void setInvitedByName(String invitedByName) {
		this.invitedByName = invitedByName;
	}
	
	
	
}
