/*
 * Checks PhotoActivity as opened from the search grid: the pager's size and start page, and the
 * owner shown on a page. openFromGrid runs a Petersburg search, waits until the grid has bound the
 * wanted row, taps it and builds PhotoActivity from the intent that the grid started.
 */
package com.dratavex.photosearch;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavex.photosearch.core.cache.MemoryCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PhotoActivityTest extends AppTestSupport {

    /** Taps the grid photo at position, after a search at the Petersburg place. */
    private static PhotoActivity openFromGrid(int position) {
        SearchActivity search = startSearch(SPB_LATITUDE, SPB_LONGITUDE);
        RecyclerView grid = search.findViewById(R.id.list);
        // The adapter is set and rows are bound asynchronously, so both must be awaited before the
        // tap.
        waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static View page(PhotoActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // For a page already shown, instantiateItem returns its existing fragment, whose view
        // holds the page.
        return ((android.support.v4.app.Fragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void aGridPhotoOpensThePagerAtItsPosition() {
        ViewPager pager = openFromGrid(2).findViewById(R.id.pager);

        // Petersburg 1 to 7, less the group's photo 5.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void thePageShowsTheOwnerAndItsTapOpensTheProfile() {
        // Emptying the cache forces the owner to be fetched, so the check below can see it stored
        // afterwards.
        new MemoryCache().clear();
        PhotoActivity activity = openFromGrid(1);
        TextView name = page(activity).findViewById(R.id.user_profile_name);
        waitFor(() -> name.getText().length() > 0);

        assertEquals("Anna Smirnova", name.getText().toString());
        // The owner with id 2 is cached once the page has loaded it.
        assertNotNull(new MemoryCache().getUser(2));
        page(activity).findViewById(R.id.profile_info).performClick();
        // Tapping the profile area must start a view intent for the owner's profile page.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        assertEquals(Uri.parse("http://vk.com/anna.smirnova"), profile.getData());
    }
}
