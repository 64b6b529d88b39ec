/*
 * Holds a set of photo filters and runs each one in turn on the same list, shrinking it in place.
 * HashSet gives no fixed order, and adding the same filter instance twice keeps only one copy.
 */
package com.dratavex.photosearch.core.filter;

import com.dratavex.photosearch.api.entities.Photo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class PhotoFilterContext {

	private Set<Filter<Photo>> filters;

	public PhotoFilterContext() {
		super();
		this.filters = new HashSet<>();
	}

	public void addFilter(Filter<Photo> filter) {
		filters.add(filter);
	}

	public void apply(List<Photo> list) {
		for (Filter<Photo> filter : filters) {
			filter.filter(list);
		}
	}

	public void clear() {
		filters.clear();
	}
}
