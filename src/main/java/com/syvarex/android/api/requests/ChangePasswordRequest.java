/*
 * Holds a new and old password pair, exposed through getters, setters and the password and
 * oldPassword request parameters.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ChangePasswordRequest extends AbstractRequest {
	public String oldPassword;
	public String password;

	

	/**
	 * The new password comes first and the old one second, the reverse of the field order.
	 * Swapping them at a call site sends each value under the other key.
	 */
	public ChangePasswordRequest(String password, String oldPassword) {
		super();
		this.oldPassword = oldPassword;
		this.password = password;
	}

	public String getOldPassword() {
		return oldPassword;
	}
	
	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("password", password);
		params.put("oldPassword", oldPassword);
		return params;
	}

	public String getPassword() {
		return password;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
