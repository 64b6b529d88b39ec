/*
 * A photo record that Gson fills from an API response and that can be passed between components as
 * a Parcelable. The private constructor and writeToParcel handle the same seven fields in the same
 * order, which keeps a parcel round trip intact.
 */
package com.dratavex.photosearch.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of photos.search. The owner id is negative for a group's photo.
 */
public class Photo implements Parcelable {

	@Expose
	private long id;

	@Expose
	@SerializedName("owner_id")
	private long ownerId;

	@Expose
	@SerializedName("lat")
	private double latitude;

	@Expose
	@SerializedName("long")
	private double longitude;

	@Expose
	private String text;

	@Expose
	@SerializedName("photo_604")
	private String photo604;

	@Expose
	@SerializedName("photo_807")
	private String mediumPhoto;

	/**
	 * Reads fields in writeToParcel's order. A field added, removed or moved in one method must
	 * change in the other, or every later field reads the wrong bytes.
	 */
	private Photo(Parcel in) {
		id = in.readLong();
		ownerId = in.readLong();
		latitude = in.readDouble();
		longitude = in.readDouble();
		text = in.readString();
		photo604 = in.readString();
		mediumPhoto = in.readString();
	}

	public long getOwnerId() {
		return ownerId;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getText() {
		return text;
	}

	public String getPhoto604() {
		return photo604;
	}

	public String getMediumPhoto() {
		return mediumPhoto;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(ownerId);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(text);
		dest.writeString(photo604);
		dest.writeString(mediumPhoto);
	}

	public static final Creator<Photo> CREATOR = new Creator<Photo>() {
		@Override
		public Photo createFromParcel(Parcel in) {
			return new Photo(in);
		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};
}
