package com.dratavex.photosearch.fragments;

import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.api.entities.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LoadTaskTest extends AppTestSupport {

    private final List<User> delivered = new ArrayList<>();

    private void load(long userId) throws Exception {
        new UserInfoFragment.LoadTask(userId, new UserInfoFragment.LoadTaskCallback() {
            @Override
            public void onPostExecute(User user) {
                delivered.add(user);
            }
        }).execute().get();
        idle();
    }

    @Test
    public void anEmptyOrFailedAnswerReachesNoCallback() throws Exception {
        load(999);
        assertEquals(0, delivered.size());

        server.stop();
        try {
            load(2);
        } finally {
            server.restart();
        }
        assertEquals(0, delivered.size());

        load(2);
        assertEquals("Smirnova", delivered.get(0).getLastName());
    }
}
