/*
 * Contract for filters that edit a list in place. needFiltering reports whether filter has
 * anything to remove.
 */
package com.dratavex.photosearch.core.filter;

import java.util.List;

public interface Filter<T> {

	void filter(List<T> list);

    boolean needFiltering();
}
