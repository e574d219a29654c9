/*
 * Carries request data for the invitation endpoints, bound from request parameters by the
 * controllers. Controllers that resolve the logged-in student place that result in obj before
 * passing the bean to their service. The other fields hold a numeric status and string values for
 * the token, the invitee and the acting user.
 */
package com.galteto.invitations.beans;

public class RequestBeanInvitations {
	/**
	 * Set by the invite and action controllers to the user object returned by the token lookup, so
	 * the services receive the acting student here.
	 */
	private Object obj;
	private Integer status;
	private String invitedToUserId;
	private String invitedTo;
	private String token;
	private String myStatus;
	private String actionById;
	private String actionBy;
	
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getMyStatus() {
		return myStatus;
	}
	public void setMyStatus(String myStatus) {
		this.myStatus = myStatus;
	}
	public String getActionBy() {
		return actionBy;
	}
	public void setActionBy(String actionBy) {
		this.actionBy = actionBy;
	}
	public String getInvitedTo() {
		return invitedTo;
	}
	public void setInvitedTo(String invitedTo) {
		this.invitedTo = invitedTo;
	}
	public String getActionById() {
		return actionById;
	}
	public void setActionById(String actionById) {
		this.actionById = actionById;
	}
	public String getInvitedToUserId() {
		return invitedToUserId;
	}
	public void setInvitedToUserId(String invitedToUserId) {
		this.invitedToUserId = invitedToUserId;
	}
	
	
	
}
