/*
 * Removes every photo whose owner id is negative, keeping zero and positive owners. needFiltering
 * always returns true, so the list is always scanned.
 */
package com.dratavex.photosearch.core.filter;

import com.dratavex.photosearch.api.entities.Photo;

import java.util.Iterator;
import java.util.List;

public class DefaultFilter implements Filter<Photo> {

	public void filter(List<Photo> list) {
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // being scanned.
        Iterator<Photo> iterator = list.iterator();

        while (iterator.hasNext()) {
            Photo photo = iterator.next();
            if (photo.getOwnerId() < 0) {
                iterator.remove();
            }
        }
	}

    public boolean needFiltering() {
        return true;
    }
}
