/*
 * Read-only profile record that Gson fills field by field from an API response, mapping the
 * snake_case keys through SerializedName; it has getters only, and no setters or constructor of
 * its own.
 */
package com.dratavex.photosearch.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of users.get. sex is one of UserFilter.Sex.
 */
public class User {

	@Expose
	private long id;

	@Expose
	@SerializedName("first_name")
	private String firstName;

	@Expose
	@SerializedName("last_name")
	private String lastName;

	@Expose
	private int sex;

	@Expose
	private String domain;

	@Expose
	@SerializedName("photo_100")
	private String photoSmall;

	public long getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public int getSex() {
		return sex;
	}

	public String getDomain() {
		return domain;
	}

	public String getPhotoSmall() {
		return photoSmall;
	}
}
