/*
 * Runs UserInfoFragment.LoadTask against the test server and records which callback each run
 * reaches, as delivered users and a count of cancellations. load() blocks until the task's status
 * is FINISHED, which AsyncTask sets only after onPostExecute or onCancelled has run.
 */
package com.dratavex.photosearch.fragments;

import android.os.AsyncTask;

import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.api.entities.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LoadTaskTest extends AppTestSupport {

    private final List<User> delivered = new ArrayList<>();

    private int cancelled;

    private void load(long userId) {
        UserInfoFragment.LoadTask task = new UserInfoFragment.LoadTask(userId, new UserInfoFragment.LoadTaskCallback() {
            @Override
            public void onPostExecute(User user) {
                delivered.add(user);
            }

            @Override
            public void onCancelled() {
                cancelled++;
            }
        });
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void anEmptyAnswerReachesNoCallbackAndAFailedOneIsCancelled() throws Exception {
        // An empty answer for user 999 reaches neither callback; it is neither delivered nor
        // treated as a cancellation.
        load(999);
        assertEquals(0, delivered.size());
        assertEquals(0, cancelled);

        // With the server down, the task is cancelled exactly once and delivers nothing.
        server.stop();
        try {
            load(2);
        } finally {
            server.restart();
        }
        assertEquals(0, delivered.size());
        assertEquals(1, cancelled);

        // The same user loads once the server is back, so the earlier outcome came from the
        // failure alone.
        load(2);
        assertEquals("Smirnova", delivered.get(0).getLastName());
    }
}
