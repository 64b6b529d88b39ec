/*
 * Keeps users in memory keyed by id. A user added with an existing id replaces the stored one.
 */
package com.dratavex.photosearch.core.cache;

import android.support.v4.util.LongSparseArray;

import com.dratavex.photosearch.api.entities.User;

import java.util.List;

public class MemoryCache implements Cache {

    /**
     * Static, so every MemoryCache instance reads and writes one shared map.
     */
    private static final LongSparseArray<User> users = new LongSparseArray<>();

    public User getUser(long id) {
        // LongSparseArray.get returns null for an id never added.
        return users.get(id);
    }

    public void addUsers(List<User> u) {
        for (User user : u) {
            users.put(user.getId(), user);
        }
    }

    public void addUser(User user) {
        users.put(user.getId(), user);
    }

    public void clear() {
        users.clear();
    }
}
