/*
 * Drives SearchActivity against the test server and checks what SearchFragment shows. It covers
 * the filtered results, appending the next page near the end, recovering a failed or
 * rotation-interrupted request, the error view with retry, and the toolbar hiding on scroll. Texts
 * come from the fragment's repository and the count shown from the RecyclerView adapter.
 * holdRequests routes RxJava's new-thread scheduler to a TestScheduler, so queued work runs only
 * at triggerActions(). The @After hook undoes this.
 */
package com.dratavex.photosearch.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.SearchActivity;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.core.filter.UserFilter;
import com.dratavex.photosearch.util.DisplayUtil;
import com.dratavex.photosearch.util.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchFragmentTest extends AppTestSupport {

    private static SearchFragment fragment(SearchActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> texts(SearchFragment fragment) {
        List<String> texts = new ArrayList<>();
        for (Photo photo : fragment.repository.get()) {
            texts.add(photo.getText());
        }
        return texts;
    }

    private static int shown(SearchFragment fragment) {
        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        // A null adapter, before any result arrives, counts as nothing shown.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void searchShowsThePhotosNearThePlaceThatTheFilterLetThrough() {
        // The filter is saved before the activity starts, so the first search already applies it.
        UserFilter.Filter filter = new UserFilter.Filter();
        filter.includeMale = false;
        PreferencesManager.getInstance().setUserFilter(filter);

        SearchActivity activity = startSearch(SPB_LATITUDE, SPB_LONGITUDE);
        SearchFragment fragment = fragment(activity);
        // Waits for the container to be visible as well, not just for adapter items.
        waitFor(() -> shown(fragment) > 0
                && activity.findViewById(R.id.container).getVisibility() == View.VISIBLE);

        // Newest first, within 6 km; men's photos (1 and 7) and the group's (5) are left out.
        assertEquals(List.of("Petersburg 2", "Petersburg 3", "Petersburg 4", "Petersburg 6"),
                texts(fragment));
        // The adapter count matches the repository, so no filtered-out photo is still displayed.
        assertEquals(4, shown(fragment));
    }

    /** Requests wait until requests.triggerActions(), once held. */
    private final TestScheduler requests = new TestScheduler();

    @After
    public void releaseRequests() {
        // Without this, later tests would still get the held scheduler, and their requests would
        // never run.
        RxJavaHooks.reset();
    }

    private void holdRequests() {
        // Every request for a new-thread scheduler gets the same TestScheduler, so all such work
        // queues there.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> requests);
    }

    private boolean runRequestsAndShown(SearchFragment fragment, int count) {
        // Runs queued work on each poll, because a request queued after the previous trigger would
        // otherwise wait forever.
        requests.triggerActions();
        return shown(fragment) == count;
    }

    /**
     * Scrolling away and letting the looper settle first means the list reaches its end anew, so
     * the next-page load is started again.
     */
    private static void scrollToEndAgain(SearchFragment fragment) {
        fragment.recyclerView.scrollToPosition(0);
        idle();
        fragment.recyclerView.scrollToPosition(83);
    }

    @Test
    public void scrollingNearTheEndAppendsTheNextPageAskedForAgainIfItFailed() throws Exception {
        SearchFragment fragment = fragment(startSearch(MOSCOW_LATITUDE, MOSCOW_LONGITUDE));
        // 100 photos, less the 16 of the group.
        waitFor(() -> shown(fragment) == 84);

        // From here the next-page request waits on the held scheduler, so the progress bar can be
        // seen before it ends.
        holdRequests();
        fragment.recyclerView.scrollToPosition(83);
        waitFor(() -> fragment.loadMoreProgressBar.getVisibility() == View.VISIBLE);
        server.stop();
        try {
            // The held request runs only now, with the server stopped, so it fails; the bar then
            // going GONE shows the load ended.
            requests.triggerActions();
        } finally {
            server.restart();
        }
        waitFor(() -> fragment.loadMoreProgressBar.getVisibility() == View.GONE);

        scrollToEndAgain(fragment);
        // The last 10 photos, less the 2 of the group.
        waitFor(() -> runRequestsAndShown(fragment, 92));
        List<String> texts = texts(fragment);
        // The first page is still on top and index 91 ends the appended page (84 + 8 = 92), so the
        // failed attempt added nothing.
        assertEquals("Moscow 1", texts.get(0));
        assertEquals("Moscow 110", texts.get(91));
    }

    @Test
    public void aRequestCutOffByRotationIsMadeAgain() {
        // Held from the start, so the first search is still pending when the activity is
        // recreated.
        holdRequests();
        ActivityController<SearchActivity> controller = buildSearch(MOSCOW_LATITUDE, MOSCOW_LONGITUDE).setup();
        SearchFragment fragment = fragment(controller.get());
        // The fragment fetched before recreation is the one watched afterwards, so the test relies
        // on that instance outliving recreate().
        controller.recreate();
        waitFor(() -> runRequestsAndShown(fragment, 84));

        fragment.recyclerView.scrollToPosition(83);
        waitFor(() -> fragment.loadMoreProgressBar.getVisibility() == View.VISIBLE);
        // This recreation cuts off the next-page request in flight; scrolling to the end again
        // must request it once more.
        controller.recreate();
        scrollToEndAgain(fragment);
        waitFor(() -> runRequestsAndShown(fragment, 92));
        assertEquals("Moscow 110", texts(fragment).get(91));
    }

    @Test
    public void failedSearchShowsTheErrorViewAndRetryFillsTheGrid() throws Exception {
        // Stopped before the search starts, so the very first request fails.
        server.stop();
        SearchFragment fragment;
        try {
            fragment = fragment(startSearch(SPB_LATITUDE, SPB_LONGITUDE));
            waitFor(() -> fragment.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        } finally {
            server.restart();
        }

        // Child 1 is taken as the retry button.
        fragment.errorView.getChildAt(1).performClick();
        waitFor(() -> shown(fragment) == 6);
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void toolbarHidesScrollingDownShowsScrollingUpAndUpGoesBack() {
        SearchActivity activity = startSearch(MOSCOW_LATITUDE, MOSCOW_LONGITUDE);
        SearchFragment fragment = fragment(activity);
        waitFor(() -> shown(fragment) == 84);
        // Fully hidden means moved up by one action-bar height.
        float hidden = -DisplayUtil.getActionBarHeight(activity);

        fragment.recyclerView.scrollToPosition(40);
        waitFor(() -> activity.getToolbar().getTranslationY() == hidden);
        fragment.recyclerView.scrollToPosition(0);
        waitFor(() -> activity.getToolbar().getTranslationY() == 0);
        // Item 40 is far enough from the end that no further page was appended.
        assertEquals(84, shown(fragment));

        // Up (android.R.id.home) must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
