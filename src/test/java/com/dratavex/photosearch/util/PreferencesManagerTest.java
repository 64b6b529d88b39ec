/*
 * Checks that getRadius turns the saved radius position into metres: 6000 by default, and 10 once
 * position 0 is saved.
 */
package com.dratavex.photosearch.util;

import com.dratavex.photosearch.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class PreferencesManagerTest extends AppTestSupport {

    @Test
    public void radiusIsTheMetresOfTheSavedPosition() {
        PreferencesManager preferences = PreferencesManager.getInstance();
        assertEquals(6000, preferences.getRadius(RuntimeEnvironment.getApplication()));
        preferences.setSelectedRadiusPosition(0);
        assertEquals(10, preferences.getRadius(RuntimeEnvironment.getApplication()));
    }
}
