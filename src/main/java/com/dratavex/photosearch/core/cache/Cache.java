/*
 * Store of User objects keyed by id. UserFilter adds the users each users.get lookup returns.
 */
package com.dratavex.photosearch.core.cache;

import com.dratavex.photosearch.api.entities.User;

import java.util.List;

public interface Cache {

    public User getUser(long id);

    public void addUsers(List<User> users);

    public void addUser(User user);

    public void clear();
}
