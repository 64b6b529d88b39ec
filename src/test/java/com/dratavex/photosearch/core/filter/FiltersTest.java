/*
 * Runs each photo filter over lists of photos built from bare owner ids and compares the owner ids
 * that remain, in order. The filters change the list they are given, so the helpers read that same
 * list back. UserFilter's fetched users are checked through a MemoryCache instance that is cleared
 * before each test.
 */
package com.dratavex.photosearch.core.filter;

import com.google.gson.Gson;
import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.core.cache.MemoryCache;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class FiltersTest extends AppTestSupport {

    private final MemoryCache cache = new MemoryCache();

    /** Photos of these owners: in the stand-in's data 1 is a man, 2 a woman, 3 gives no sex. */
    private static List<Photo> photos(long... ownerIds) {
        List<Photo> photos = new ArrayList<>();
        for (long ownerId : ownerIds) {
            photos.add(new Gson().fromJson("{owner_id:" + ownerId + "}", Photo.class));
        }
        return photos;
    }

    private static List<Long> owners(List<Photo> photos) {
        List<Long> owners = new ArrayList<>();
        for (Photo photo : photos) {
            owners.add(photo.getOwnerId());
        }
        return owners;
    }

    /**
     * Because the list is filtered in place and read back, the result shows both which photos were
     * removed and that the survivors keep their order.
     */
    private static List<Long> filtered(Filter<Photo> filter, long... ownerIds) {
        List<Photo> photos = photos(ownerIds);
        filter.filter(photos);
        return owners(photos);
    }

    /**
     * The assertNull checks depend on this: a user cached by an earlier test would make them fail.
     */
    @Before
    public void clearCache() {
        cache.clear();
    }

    @Test
    public void sourceFilterKeepsTheIncludedKindsAndAlwaysOwnerZero() {
        // Owner 0 stays whenever either flag is set, yet with both flags off the list comes back
        // empty. With both on, needFiltering() reports false, matching the case where nothing is
        // removed.
        assertEquals(List.of(0L, 2L), filtered(new SourceFilter(false, true), -1, 0, 2));
        assertEquals(List.of(-1L, 0L), filtered(new SourceFilter(true, false), -1, 0, 2));
        assertEquals(List.of(), filtered(new SourceFilter(false, false), -1, 0, 2));
        assertEquals(List.of(-1L, 0L, 2L), filtered(new SourceFilter(true, true), -1, 0, 2));
        assertFalse(new SourceFilter(true, true).needFiltering());
    }

    @Test
    public void defaultFilterDropsGroupPhotos() {
        // Every negative owner (-5, -7) is removed, while 0 and the positive owners keep their
        // order.
        assertEquals(List.of(0L, 3L), filtered(new DefaultFilter(), -5, 0, 3, -7));
    }

    @Test
    public void userFilterDropsEachExcludedSexAndCachesTheOwners() {
        // Each case turns one flag off: the first drops owner 1, the second drops 2, the third
        // drops 3. Owners -101 and 99 survive, and a repeated owner is kept each time it appears.
        assertEquals(List.of(2L, 3L, -101L, 99L), filtered(new UserFilter(false, true, true), 1, 2, 3, -101, 99));
        assertEquals(List.of(1L, 3L, 1L), filtered(new UserFilter(true, false, true), 1, 2, 3, 1));
        assertEquals(List.of(1L, 2L), filtered(new UserFilter(true, true, false), 1, 2, 3));
        // User 1 was fetched and cached, but 99 was not, although it was in the first list.
        assertNotNull(cache.getUser(1));
        assertNull(cache.getUser(99));
    }

    @Test
    public void userFilterFetchesNothingWhenNothingIsExcluded() {
        assertEquals(List.of(1L, 2L, 3L), filtered(new UserFilter(true, true, true), 1, 2, 3));
        // With all three flags on, nothing is fetched, as the empty cache shows.
        assertNull(cache.getUser(1));
    }

    @Test
    public void userFilterLeavesTheListWholeWhenUsersGetFails() throws Exception {
        // With the server down the users request fails. The filter then removes nothing, even with
        // every flag off, and caches no one. restart() sits in finally so a failed assertion
        // cannot leave the server stopped for later tests.
        server.stop();
        try {
            assertEquals(List.of(1L, 2L, 3L), filtered(new UserFilter(false, false, false), 1, 2, 3));
        } finally {
            server.restart();
        }
        assertNull(cache.getUser(1));
    }

    @Test
    public void filterContextAppliesEveryFilterToTheSameList() {
        PhotoFilterContext context = new PhotoFilterContext();
        context.addFilter(new UserFilter(false, true, true));
        context.addFilter(new DefaultFilter());
        List<Photo> photos = photos(1, 2, -101, 3);
        // Filters run in the order they were added, on one list: UserFilter drops owner 1, then
        // DefaultFilter drops -101.
        context.apply(photos);
        assertEquals(List.of(2L, 3L), owners(photos));
    }
}
