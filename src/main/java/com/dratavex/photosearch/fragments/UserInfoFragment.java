/*
 * Looks up one user by id on a background thread through Api and reports the outcome to optional
 * callbacks on the main thread. LoadTask drives the work, LoadTaskCallbacks is the listener it
 * talks to, and LoadTaskCallback gives empty defaults so a caller overrides just the events it
 * wants.
 */
package com.dratavex.photosearch.fragments;

import android.os.AsyncTask;

import com.dratavex.photosearch.api.Api;
import com.dratavex.photosearch.api.entities.User;
import com.dratavex.photosearch.api.request.UserInfoRequest;
import com.dratavex.photosearch.api.response.UserInfoResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

@Deprecated
public class UserInfoFragment {

    public static interface LoadTaskCallbacks {

        void onPreExecute();

        void onProgressUpdate(int percent);

        void onCancelled();

        void onPostExecute(User user);

    }

    public static abstract class LoadTaskCallback implements LoadTaskCallbacks {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(User user) {
        }

    }

    /**
     * Like any AsyncTask, an instance can be executed once; a new one is needed for each lookup.
     */
    public static class LoadTask extends AsyncTask<Void, Integer, List<User>> {

        private final long userId;

        /**
         * May be null; each forward checks it before calling.
         */
        private final LoadTaskCallbacks callbacks;

        public LoadTask(long userId, LoadTaskCallbacks callbacks) {
            this.userId = userId;
            this.callbacks = callbacks;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request starts.
            if (callbacks != null) callbacks.onPreExecute();
        }

        @Override
        protected List<User> doInBackground(Void... params) {
            // The request asks for the single given id with the default field set.
            UserInfoRequest request = new UserInfoRequest.Builder()
                    .userIds(this.userId)
                    .fields(UserInfoRequest.DEFAULT_FIELDS)
                    .build();
            UserInfoResponse response = null;
            // Only IOException is caught here. A failed request cancels the task, so the callbacks
            // hear onCancelled in place of onPostExecute, and yields an empty list instead of null.
            try {
                response = Api.getInstance().execute(request, UserInfoResponse.class);
            } catch (IOException e) {
                e.printStackTrace();
                cancel(false);
            }

            if (response != null) {
                return response.getResponse();
            } else {
                return Collections.emptyList();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Only the first value of an update is forwarded.
            if (callbacks != null) callbacks.onProgressUpdate(progress[0]);
        }

        @Override
        protected void onCancelled() {
            if (callbacks != null) callbacks.onCancelled();
        }

        @Override
        protected void onPostExecute(List<User> result) {
            // An empty answer reaches no callback at all. Only the first user in the list is
            // delivered.
            if (result.isEmpty()) {
                return;
            }

            User user = result.get(0);
            if (callbacks != null) callbacks.onPostExecute(user);
        }

    }

}
