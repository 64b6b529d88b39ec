package com.dratavex.photosearch;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses find their views and fragments right after super.onCreate.
        setContentView(getLayoutResource());
    }

    /**
     * Layout that onCreate sets as the content view.
     */
    @LayoutRes
    protected abstract int getLayoutResource();
}
