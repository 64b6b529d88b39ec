/*
 * Gson target for users.get. The JSON response array maps to a User list, which stays empty if the
 * key is absent.
 */
package com.dratavex.photosearch.api.response;

import com.google.gson.annotations.Expose;
import com.dratavex.photosearch.api.entities.User;

import java.util.ArrayList;
import java.util.List;

public class UserInfoResponse {

	@Expose
	private List<User> response = new ArrayList<>();

	public List<User> getResponse() {
		return response;
	}
}
