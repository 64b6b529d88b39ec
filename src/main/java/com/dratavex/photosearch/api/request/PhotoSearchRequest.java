/*
 * Builds the photos.search URL that Api.execute fetches. The Builder starts from Api.SERVER_URL
 * with the method name filled in, and each setter appends one parameter to the same StringBuilder.
 * build() copies the text built so far into the request's url field, so setters called after
 * build() do not change that request.
 */
package com.dratavex.photosearch.api.request;

import android.net.Uri;

import com.dratavex.photosearch.api.Api;

public class PhotoSearchRequest extends BaseRequest {

	private String url;

	private PhotoSearchRequest(Builder builder) {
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
			// SERVER_URL already ends in ?v=5.74, so every later parameter is appended with a
			// leading &.
			urlBuilder.append(String.format(Api.SERVER_URL, "photos.search"));
		}

		public Builder query(String query) {
			// Uri.encode escapes spaces, & and other reserved characters, so free text cannot
			// split or end the parameter list.
			urlBuilder.append("&q=").append(Uri.encode(query));
			return this;
		}

		public Builder latitude(double latitude) {
			// Nothing deduplicates: calling a setter twice appends the parameter twice, e.g.
			// "&lat=1.0&lat=2.0".
			urlBuilder.append("&lat=").append(latitude);
			return this;
		}

		public Builder longitude(double longitude) {
			urlBuilder.append("&long=").append(longitude);
			return this;
		}

		public Builder startTime(String startTime) {
			urlBuilder.append("&start_time=").append(Uri.encode(startTime));
			return this;
		}

		public Builder endTime(String endTime) {
			urlBuilder.append("&end_time=").append(Uri.encode(endTime));
			return this;
		}

		public Builder sort(int sort) {
			urlBuilder.append("&sort=").append(sort);
			return this;
		}

		public Builder offset(int offset) {
			urlBuilder.append("&offset=").append(offset);
			return this;
		}

		public Builder count(int count) {
			urlBuilder.append("&count=").append(count);
			return this;
		}

		public Builder radius(int radius) {
			urlBuilder.append("&radius=").append(radius);
			return this;
		}

		public String getRequest() {
			return urlBuilder.toString();
		}

		public PhotoSearchRequest build() {
			return new PhotoSearchRequest(this);
		}
	}
}
