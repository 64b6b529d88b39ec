/*
 * Base type for requests whose full URL Api.execute fetches.
 */
package com.dratavex.photosearch.api.request;

public abstract class BaseRequest {

	public BaseRequest() {
	}

	public abstract String getRequest();
}
