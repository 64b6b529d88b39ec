/*
 * Gson target for photos.search. The top-level response object holds the total count and one page
 * of Photo items, and only @Expose fields are read.
 */
package com.dratavex.photosearch.api.response;

import com.google.gson.annotations.Expose;
import com.dratavex.photosearch.api.entities.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchResponse {

	@Expose
	private Response response;

	public Response getResponse() {
		return response;
	}

	public static class Response {

		@Expose
		private int count;
		/**
		 * Starts as an empty list, so getItems returns a list even when the JSON has no items key.
		 */
		@Expose
		private List<Photo> items = new ArrayList<>();

		public int getCount() {
			return count;
		}

		public List<Photo> getItems() {
			return items;
		}
	}
}
