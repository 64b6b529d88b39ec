package com.dratavex.photosearch.util;

import android.app.Activity;
import android.util.TypedValue;

import com.dratavex.photosearch.R;

public class DisplayUtil {

    /**
     * The theme's action bar height in pixels, 0 when the theme sets none.
     */
    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data,
                    activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
