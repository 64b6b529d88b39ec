/*
 * Builds the users.get URL that UserFilter sends through Api. The Builder starts from
 * Api.SERVER_URL with the method name filled in, and userIds and fields append comma-joined lists.
 * Its getRequest also appends a language parameter, and build() calls it once to freeze the URL.
 */
package com.dratavex.photosearch.api.request;

import com.dratavex.photosearch.api.Api;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRequest extends BaseRequest {

	public static final List<String> DEFAULT_FIELDS = new ArrayList<String>() {
		{
			add("sex");
			add("bdate");
			add("can_write_private_message");
			add("relation");
			add("photo");
			add("photo_medium");
			add("photo_big");
			add("domain");
			add("online");
			add("photo_100");
			add("photo_max_orig");
		}
	};

	public static final List<String> SEX = new ArrayList<String>() {
		{
			add("sex");
		}
	};

	private String url;

	private UserInfoRequest(Builder builder) {
		super();
		url = builder.getRequest();
	}

	public String getRequest() {
		return url;
	}

	public static final class Builder {

		private StringBuilder urlBuilder;

		public Builder() {
			urlBuilder = new StringBuilder();
			urlBuilder.append(String.format(Api.SERVER_URL, "users.get"));
		}

		public Builder userIds(long... args) {
			urlBuilder.append("&user_ids=");
			for (long arg: args) {
				// Every id is followed by a comma. For example, ids 5 and 7 give "&user_ids=5,7,",
				// and an empty call leaves "&user_ids=".
				urlBuilder.append(arg).append(",");
			}
			return this;
		}

		public Builder fields(List<String> args) {
			urlBuilder.append("&fields=");
			for (String arg: args) {
				urlBuilder.append(arg).append(",");
			}
			return this;
		}

		public String getRequest() {
			// This changes the builder on every call. A second getRequest or build() on the same
			// builder appends "&lang=ru" again.
			urlBuilder.append("&lang=ru");
			return urlBuilder.toString();
		}

		public UserInfoRequest build() {
			return new UserInfoRequest(this);
		}
	}
}
