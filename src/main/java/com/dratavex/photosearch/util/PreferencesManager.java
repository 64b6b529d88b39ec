/*
 * Stores and reads the filter panel's radius position and three include switches in one private
 * preferences file, which is opened afresh through the application instance on each call.
 * getRadius turns the stored position into metres through a resource array, so the position must
 * stay a valid index into search_radius_values.
 */
package com.dratavex.photosearch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.core.filter.UserFilter;

/**
 * The filter panel's settings, kept in the application's shared preferences.
 */
public class PreferencesManager {

    private static final String PREFERENCES = "preferences";
    private static final String KEY_RADIUS_POSITION = "radius_position";
    private static final String KEY_INCLUDE_MALE = "include_male";
    private static final String KEY_INCLUDE_FEMALE = "include_female";
    private static final String KEY_INCLUDE_UNDEFINED = "include_undefined";

    /**
     * Position of "6 km" in R.array.search_radius.
     */
    private static final int DEFAULT_RADIUS_POSITION = 3;

    /**
     * Created eagerly when the class loads. It holds no state, so it works whenever
     * PSApplication.getInstance() is set, which happens in the application's onCreate.
     */
    private static final PreferencesManager instance = new PreferencesManager();

    public static PreferencesManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return PSApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getSelectedRadiusPosition() {
        return preferences().getInt(KEY_RADIUS_POSITION, DEFAULT_RADIUS_POSITION);
    }

    public void setSelectedRadiusPosition(int position) {
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // value.
        preferences().edit().putInt(KEY_RADIUS_POSITION, position).apply();
    }

    public UserFilter.Filter getUserFilter() {
        SharedPreferences preferences = preferences();
        UserFilter.Filter filter = new UserFilter.Filter();
        filter.includeMale = preferences.getBoolean(KEY_INCLUDE_MALE, true);
        filter.includeFemale = preferences.getBoolean(KEY_INCLUDE_FEMALE, true);
        // Every switch defaults to true, so a fresh install starts with all three switches on.
        filter.includeUndefined = preferences.getBoolean(KEY_INCLUDE_UNDEFINED, true);
        return filter;
    }

    public void setUserFilter(UserFilter.Filter filter) {
        preferences().edit()
                .putBoolean(KEY_INCLUDE_MALE, filter.includeMale)
                .putBoolean(KEY_INCLUDE_FEMALE, filter.includeFemale)
                .putBoolean(KEY_INCLUDE_UNDEFINED, filter.includeUndefined)
                .apply();
    }

    /**
     * The search radius in metres for the saved spinner position.
     */
    public int getRadius(Context context) {
        int[] radius = context.getResources().getIntArray(R.array.search_radius_values);
        // For example, MainActivityTest saves position 4 and expects 50000 here.
        return radius[getSelectedRadiusPosition()];
    }
}
