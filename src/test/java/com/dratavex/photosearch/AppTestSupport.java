/*
 * Base class for the Robolectric tests: it starts the API server once per test class and offers
 * helpers that launch SearchActivity and advance the main looper. waitFor and idle move the
 * looper's clock forward, so posted and delayed work runs without real waiting. waitFor also
 * sleeps briefly to give background threads time to run.
 */
package com.dratavex.photosearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dratavex.photosearch.fragments.SearchFragment;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import vkstub.VkApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs against the VK API stand-in, started before the app's Api reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    public static final double SPB_LATITUDE = 59.9398;
    public static final double SPB_LONGITUDE = 30.3146;
    public static final double MOSCOW_LATITUDE = 55.7539;
    public static final double MOSCOW_LONGITUDE = 37.6208;

    protected static VkApiServer server;

    /**
     * Runs once for each test class, before any of its tests starts an activity that makes API
     * requests.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        server = VkApiServer.start();
    }

    /** Runs the main looper and its clock, as the device would, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds of real time; each pass advances the looper by 50 ms and
        // sleeps for 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Starts the search as the launcher does, with Next's screen location. */
    public static SearchActivity startSearch(double latitude, double longitude) {
        return buildSearch(latitude, longitude).setup().get();
    }

    public static ActivityController<SearchActivity> buildSearch(double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putDouble(SearchFragment.ARG_LATITUDE, latitude);
        bundle.putDouble(SearchFragment.ARG_LONGITUDE, longitude);
        // A fixed screen point for the reveal, because no Next button exists here.
        bundle.putIntArray(SearchActivity.ARG_REVEAL_START_LOCATION, new int[] {160, 400});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.ARG_BUNDLE, bundle);
        // Returned unstarted, so callers choose the lifecycle steps, such as setup or recreate.
        return Robolectric.buildActivity(SearchActivity.class, intent);
    }
}
