/*
 * Hosts SearchFragment behind a reveal background that expands from a screen point supplied by the
 * caller. On first creation it adds the fragment and starts the reveal once the background view is
 * about to draw; on recreation it jumps the background to its finished frame. The fragment
 * container stays invisible until the reveal reports STATE_FINISHED through onStateChange.
 */
package com.dratavex.photosearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavex.photosearch.fragments.SearchFragment;
import com.dratavex.photosearch.widget.RevealBackgroundView;

public class SearchActivity extends AppCompatActivity implements
        RevealBackgroundView.OnStateChangeListener {

    public static final String ARG_REVEAL_START_LOCATION = "ARG_REVEAL_START_LOCATION";
    public static final String ARG_BUNDLE = "ARG_BUNDLE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;

    @BindView(R.id.container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        vRevealBackground.setOnStateChangeListener(this);
        fragmentContainer.setVisibility(View.INVISIBLE);

        // When the activity is first created, the launch intent must carry this bundle with
        // ARG_REVEAL_START_LOCATION, because the bundle is read without a null check.
        Bundle bundle = getIntent().getBundleExtra(ARG_BUNDLE);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, SearchFragment.newInstance(bundle))
                    .commit();

            final int[] revealStartLocation = bundle.getIntArray(ARG_REVEAL_START_LOCATION);

            // Waiting for the pre-draw pass lets the view have its size before the reveal starts;
            // the listener removes itself, so the reveal starts only once.
            vRevealBackground.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            vRevealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                            vRevealBackground.startFromLocation(revealStartLocation);
                            return true;
                        }
                    });
        } else {
            // The fragment manager restores the fragment here, so only the background needs to be
            // put in its end state.
            vRevealBackground.setToFinishedFrame();
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStateChange(int state) {
        // Every state except STATE_FINISHED hides the fragment container.
        if (state == RevealBackgroundView.STATE_FINISHED) {
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
    }
}
