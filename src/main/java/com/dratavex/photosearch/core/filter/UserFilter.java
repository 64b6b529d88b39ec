/*
 * Removes photos whose owner's sex is excluded by the three include flags. filter gathers each
 * photo's owner id, fetches those users in one users.get call through Api, and drops each returned
 * user's photos when that user's sex is excluded. It then adds the fetched users to the injected
 * Cache. The request blocks the calling thread, and an IOException only prints a stack trace,
 * leaving the list untouched and nothing cached.
 */
package com.dratavex.photosearch.core.filter;

import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.api.Api;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.api.entities.User;
import com.dratavex.photosearch.api.request.UserInfoRequest;
import com.dratavex.photosearch.api.response.UserInfoResponse;
import com.dratavex.photosearch.core.cache.Cache;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class UserFilter implements com.dratavex.photosearch.core.filter.Filter<Photo> {

    @Inject
    Cache cache;

    private boolean includeMale;
    private boolean includeFemale;
    private boolean includeUndefined;

    public UserFilter(boolean includeMale, boolean includeFemale, boolean includeUndefined) {
        this.includeMale = includeMale;
        this.includeFemale = includeFemale;
        this.includeUndefined = includeUndefined;
        // Injection happens inside the constructor, so cache is set before filter can be called.
        PSApplication.getInstance().inject(this);
    }

    public boolean isIncludeMale() {
        return includeMale;
    }

    public boolean isIncludeFemale() {
        return includeFemale;
    }

    public boolean isIncludeUndefined() {
        return includeUndefined;
    }

    public void filter(List<Photo> list) {
        if (!needFiltering()) {
            return;
        }

        // One id is taken per photo, including duplicates and negative ids. For example, owners 5,
        // 5 and -3 produce "user_ids=5,5,-3," in the URL.
        long[] ownerIds = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ownerIds[i] = list.get(i).getOwnerId();
        }

        UserInfoRequest request = new UserInfoRequest.Builder()
                .userIds(ownerIds).fields(UserInfoRequest.DEFAULT_FIELDS).build();
        try {
            UserInfoResponse response = Api.getInstance().execute(request, UserInfoResponse.class);
            List<User> users = response.getResponse();
            // Only owners present in the response are checked, so photos of owners the server does
            // not return always stay. Each user rescans the whole list.
            for (User user : users) {
                Iterator<Photo> iterator = list.iterator();
                while (iterator.hasNext()) {
                	Photo photo = iterator.next();
                    if (photo.getOwnerId() == user.getId()) {
                        // A sex value other than 0, 1 or 2 matches no branch and keeps the photo.
                        // For example, sex 2 with includeMale false removes every photo of that
                        // owner.
                        int sex = user.getSex();
                        if (sex == Sex.FEMALE) {
                            if (!isIncludeFemale()) {
                                iterator.remove();
                            }
                        } else if (sex == Sex.MALE) {
                            if (!isIncludeMale()) {
                                iterator.remove();
                            }
                        } else if (sex == Sex.UNDEFINED) {
                            if (!isIncludeUndefined()) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }

            cache.addUsers(users);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any flag is off. With all three on, filter returns early without a network call.
     */
    public boolean needFiltering() {
        return !isIncludeFemale() || !isIncludeMale() || !isIncludeUndefined();
    }

    public static class Sex {

        public static final int UNDEFINED = 0;
        public static final int FEMALE = 1;
        public static final int MALE = 2;
    }

    public static class Filter {

        /**
         * All three defaults are true, which describes the state where nothing is filtered out.
         */
        public boolean includeMale = true;
        public boolean includeFemale = true;
        public boolean includeUndefined = true;
    }
}
