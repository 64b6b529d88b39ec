/*
 * Keeps or drops photos by owner kind. Negative owner ids count as groups and positive ones as
 * users, and each kind stays only if its include flag is set.
 */
package com.dratavex.photosearch.core.filter;

import com.dratavex.photosearch.api.entities.Photo;

import java.util.Iterator;
import java.util.List;

public class SourceFilter implements Filter<Photo> {

	private boolean includeGroups;
	private boolean includeUsers;

	public SourceFilter(boolean includeGroups, boolean includeUsers) {
		this.includeGroups = includeGroups;
		this.includeUsers = includeUsers;
	}

	public void filter(List<Photo> list) {
        if (!needFiltering()) {
            return;
        }

        // With both kinds excluded, the list is emptied without scanning it.
        if (!includeUsers && !includeGroups) {
			list.clear();
			return;
		}

		Iterator<Photo> iterator = list.iterator();
		while (iterator.hasNext()) {
			Photo photo = iterator.next();
			if (!includeGroups && photo.getOwnerId() < 0) {
				iterator.remove();
				continue;
			}

			// An owner id of 0 matches neither check, so such photos survive unless the list was
			// cleared above.
			if (!includeUsers && photo.getOwnerId() > 0) {
				iterator.remove();
			}
		}
	}

    /**
     * Returns false only when both flags are true, the case where nothing would be removed.
     */
    public boolean needFiltering() {
        return !includeGroups || !includeUsers;
    }
}
