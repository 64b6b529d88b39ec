/*
 * Searches photos around a point taken from the fragment arguments, shows them in a grid, and
 * fetches further pages of 100 as the user nears the end of the grid. Each load is an Rx
 * Observable that builds a request from the arguments, calls Api on a new thread, runs the list
 * through filterContext, times out after 30 seconds and delivers on the main thread. The first
 * load goes through the general subscriber, which calls set on the repository; later pages go
 * through the more subscriber, which calls add. The arguments Bundle carries the offset between
 * loads, and isLoadingMore keeps to one page request at a time, with failures and detach rolling
 * the offset back.
 */
package com.dratavex.photosearch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.ResultMapActivity;
import com.dratavex.photosearch.SearchActivity;
import com.dratavex.photosearch.adapters.PhotoAdapter;
import com.dratavex.photosearch.api.Api;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.api.request.PhotoSearchRequest;
import com.dratavex.photosearch.api.response.PhotoSearchResponse;
import com.dratavex.photosearch.core.filter.DefaultFilter;
import com.dratavex.photosearch.core.filter.PhotoFilterContext;
import com.dratavex.photosearch.core.filter.UserFilter;
import com.dratavex.photosearch.core.repository.PhotoRepository;
import com.dratavex.photosearch.util.DisplayUtil;
import com.dratavex.photosearch.util.PreferencesManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tr.xip.errorview.ErrorView;

public class SearchFragment extends BaseFragment {

    /**
     * Argument key for the search center's latitude; a missing key reads as 0 wherever it is read.
     */
    public static final String ARG_LATITUDE = "ARG_LATITUDE";

    public static final String ARG_LONGITUDE = "ARG_LONGITUDE";

    @BindView(R.id.progressBar)
    ProgressBar loadGeneralProgressBar;

    @BindView(R.id.progressBar2)
    ProgressBar loadMoreProgressBar;

    @BindView(R.id.error_view)
    ErrorView errorView;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    /**
     * Set by the application's injector in onAttach, before onViewCreated reads it; holds the
     * photos the adapter shows.
     */
    @Inject
    PhotoRepository repository;

    /**
     * Created in onActivityCreated from the saved user filter; photosFilter applies it to every
     * loaded list.
     */
    private PhotoFilterContext filterContext;

    /**
     * Null until onViewCreated makes it; kept across view recreation because the instance is
     * retained, and reset in onDestroyView when it was never attached.
     */
    private PhotoAdapter adapter;

    /**
     * Counts pages appended since the first load; it rises only on a successful extra page.
     */
    private int page = 0;

    private boolean isLoadingMore = false;

    /**
     * Holds the most recent load, which onDetach unsubscribes; each new load replaces it.
     */
    private Subscription subscription;

    /**
     * Always returns true, so filter never drops the list; any effect comes from what
     * filterContext.apply does to it.
     */
    private Func1<List<Photo>, Boolean> photosFilter = new Func1<List<Photo>, Boolean>() {

        @Override
        public Boolean call(List<Photo> photos) {
            filterContext.apply(photos);
            return true;
        }
    };

    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The saved flags for male, female and undefined are copied into a new UserFilter, which
        // is added ahead of the DefaultFilter.
        UserFilter.Filter userFilter = PreferencesManager.getInstance().getUserFilter();
        UserFilter uf = new UserFilter(userFilter.includeMale, userFilter.includeFemale,
                userFilter.includeUndefined);
        filterContext = new PhotoFilterContext();
        filterContext.addFilter(uf);
        filterContext.addFilter(new DefaultFilter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PSApplication.getInstance().inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing stops a pending result from reaching the views of a detached fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A next page cut off here is asked for again on the next scroll.
        if (isLoadingMore) {
            undoLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        // A grid that never got its first results, still loading or failed, searches again when
        // its view is created anew.
        if (recyclerView.getAdapter() == null) {
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps adapter, page and the arguments' offset across
        // configuration changes, while onViewCreated runs again for each new view.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_map) {
            Bundle args = getArguments();
            // The map opens only once an adapter exists and arguments are present; the item is
            // consumed either way.
            if (adapter != null && args != null) {
                double latitude = args.getDouble(ARG_LATITUDE, 0);
                double longitude = args.getDouble(ARG_LONGITUDE, 0);
                ResultMapActivity.start(getActivity(), latitude, longitude);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Top padding the height of the action bar keeps the first row from starting under the
        // toolbar.
        int actionBarHeight = DisplayUtil.getActionBarHeight(getActivity());
        recyclerView.setPadding(0, actionBarHeight, 0, 0);

        // The column count also sizes the load-ahead margin below.
        final int spanCount = getResources().getInteger(R.integer.grid_col_num);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // This state belongs to the listener, and a new listener comes with each view, so it
            // starts over after recreation.
            int previousFirstVisible = 0;
            boolean toolbarVisible = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem =
                        ((GridLayoutManager) SearchFragment.this.recyclerView.getLayoutManager())
                                .findFirstVisibleItemPosition();

                int lastVisibleItem =
                        ((GridLayoutManager) SearchFragment.this.recyclerView.getLayoutManager())
                                .findLastVisibleItemPosition();

                // A higher first visible position means scrolling down, which hides the toolbar
                // once; a lower one shows it again; no change leaves it as it is.
                if (firstVisibleItem > previousFirstVisible) {
                    if (toolbarVisible) {
                        hideToolbar();
                        toolbarVisible = false;
                    }
                } else if (firstVisibleItem < previousFirstVisible) {
                    if (!toolbarVisible) {
                        showToolbar();
                        toolbarVisible = true;
                    }
                }
                previousFirstVisible = firstVisibleItem;

                // Loading ahead starts within three rows of the end: with 3 columns reserve is 9,
                // so with 100 items any last visible position above 91 triggers. lastVisibleItem
                // must be above 0, which excludes an empty grid, where the position is -1.
                int reserve = 3 * spanCount;
                if (lastVisibleItem > 0 && lastVisibleItem > adapter.getItemCount() - reserve) {
                    // isLoadingMore is cleared when the page arrives or fails, so only one extra
                    // page is requested at a time.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        loadMore();
                    }
                }
            }
        });

        // Retry repeats a general load from the current offset, with the grid kept hidden until
        // handleGeneralPhotos shows it.
        errorView.setRetryText(R.string.error_view_retry);
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                loadGeneralProgressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                subscription =
                        createPhotoObservable().subscribe(createGeneralSubscriber());
            }
        });

        // A null adapter means the first results are still to come, so an adapter is made and the
        // initial load starts. Otherwise the retained adapter is reattached without a new request.
        if (adapter == null) {
            // The adapter is not attached here; handleGeneralPhotos attaches it when the first
            // results arrive, which is the sign onDestroyView checks.
            adapter = new PhotoAdapter(getActivity(), repository.get(), false);
            subscription = createPhotoObservable().subscribe(createGeneralSubscriber());
        } else {
            recyclerView.setAdapter(adapter);
            loadGeneralProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the toolbar back to its resting place over 300 ms; the host activity must be a
     * SearchActivity for the cast.
     */
    private void showToolbar() {
        ((SearchActivity) getActivity()).getToolbar().animate()
                .translationY(0)
                .setDuration(300)
                .start();
    }

    private void hideToolbar() {
        // Slides the toolbar up by the action bar height, out of view.
        int actionBarHeight = DisplayUtil.getActionBarHeight(getActivity());
        ((SearchActivity) getActivity()).getToolbar().animate()
                .translationY(-actionBarHeight)
                .setDuration(300)
                .start();
    }

    /**
     * The offset is advanced in the arguments before subscribing, because createRequest reads it
     * from there: 0 on the first load, then 100, then 200. ARG_PAGE records the page count at that
     * moment.
     */
    private void loadMore() {
        Bundle fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            fragmentArgs.putInt("ARG_PAGE", page);
            int offset = fragmentArgs.getInt("ARG_OFFSET") + 100;
            fragmentArgs.putInt("ARG_OFFSET", offset);
        }
        loadMoreProgressBar.setVisibility(View.VISIBLE);
        subscription =
                createPhotoObservable().subscribe(createMoreSubscriber());
    }

    /**
     * Takes back the offset that loadMore advanced, so the next scroll asks for the same page.
     */
    private void undoLoadMore() {
        Bundle fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            fragmentArgs.putInt("ARG_OFFSET", fragmentArgs.getInt("ARG_OFFSET") - 100);
        }
        isLoadingMore = false;
    }

    /**
     * Handles the first page: results go to the repository and attach the adapter, while an error
     * hides both the grid and the progress bar and shows the error view with its retry.
     */
    private Subscriber<List<Photo>> createGeneralSubscriber() {
        return new Subscriber<List<Photo>>() {

            @Override
            public void onCompleted() {
                loadGeneralProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadGeneralProgressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(List<Photo> photos) {
                handleGeneralPhotos(photos);
            }

            private void handleGeneralPhotos(List<Photo> photos) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
                SearchFragment.this.repository.set(photos);
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Handles an extra page: results are added and the page count rises, while an error rolls the
     * offset back through undoLoadMore so the same page is asked for again.
     */
    private Subscriber<List<Photo>> createMoreSubscriber() {
        return new Subscriber<List<Photo>>() {

            @Override
            public void onCompleted() {
                loadMoreProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadMoreProgressBar.setVisibility(View.GONE);
                undoLoadMore();
            }

            @Override
            public void onNext(List<Photo> photos) {
                handleMorePhotos(photos);
            }

            private void handleMorePhotos(List<Photo> photos) {
                repository.add(photos);
                adapter.notifyDataSetChanged();
                page++;
                // Clearing the flag only after the list is stored keeps scrolling from starting
                // another page meanwhile.
                isLoadingMore = false;
            }
        };
    }

    /**
     * The source is cold: each subscription builds a fresh request, reading the offset the
     * arguments hold at that moment. It emits one list then completes, or passes any exception to
     * onError; if nothing comes within 30 seconds, timeout ends it with an error instead.
     */
    private Observable<List<Photo>> createPhotoObservable() {
        return Observable.create(new Observable.OnSubscribe<List<Photo>>() {
            @Override
            public void call(Subscriber<? super List<Photo>> subscriber) {
                final PhotoSearchRequest request = createRequest();
                try {
                    final PhotoSearchResponse response =
                            Api.getInstance().execute(request, PhotoSearchResponse.class);
                    subscriber.onNext(response.getResponse().getItems());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).filter(photosFilter)
                .timeout(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a request around the argument point with the radius from preferences and a count of
     * 100, the same step loadMore adds to the offset; without arguments it returns null.
     */
    private PhotoSearchRequest createRequest() {
        PhotoSearchRequest request = null;
        Bundle args = getArguments();
        if (args != null) {
            double latitude = args.getDouble(ARG_LATITUDE, 0);
            double longitude = args.getDouble(ARG_LONGITUDE, 0);
            int radius = PreferencesManager.getInstance().getRadius(getActivity());
            int offset = args.getInt("ARG_OFFSET");
            request = new PhotoSearchRequest.Builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .count(100)
                    .offset(offset)
                    .radius(radius)
                    .build();
        }
        return request;
    }
}
