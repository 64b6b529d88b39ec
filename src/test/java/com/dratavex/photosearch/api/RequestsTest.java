/*
 * Checks the URLs that the two request builders produce and how Api.execute handles a failing
 * answer. Each URL test compares getRequest() with Api.SERVER_URL formatted with the method name,
 * followed by the parameters in the order the builder appends them. The last test reads Api's
 * private okHttpClient by reflection to inspect its connection pool.
 */
package com.dratavex.photosearch.api;

import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.api.request.BaseRequest;
import com.dratavex.photosearch.api.request.PhotoSearchRequest;
import com.dratavex.photosearch.api.request.UserInfoRequest;
import com.dratavex.photosearch.api.response.UserInfoResponse;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class RequestsTest extends AppTestSupport {

    @Test
    public void photoSearchUrlEncodesTextAndAppendsEachParameter() {
        // The query holds non-ASCII letters, a space and an ampersand, so the expected URL has
        // them percent-encoded as UTF-8 bytes, with the space as %20 rather than +. The colon in
        // the time becomes %3A, and numbers appear as given, keeping the minus sign.
        String url = new PhotoSearchRequest.Builder()
                .query("кот & dog")
                .latitude(59.9398)
                .longitude(-30.5)
                .startTime("2018-01-01 10:00")
                .sort(0)
                .count(100)
                .offset(100)
                .radius(800)
                .build().getRequest();
        assertEquals(String.format(Api.SERVER_URL, "photos.search")
                + "&q=%D0%BA%D0%BE%D1%82%20%26%20dog&lat=59.9398&long=-30.5"
                + "&start_time=2018-01-01%2010%3A00&sort=0&count=100&offset=100&radius=800", url);
    }

    @Test
    public void userInfoUrlRepeatsIdsWithTrailingCommasAndEndsInLang() {
        // Ids are not deduplicated: 5 appears twice. Every id and every field is followed by a
        // comma, the last one included, and lang=ru always comes last.
        String url = new UserInfoRequest.Builder()
                .userIds(5, 5, 7)
                .fields(UserInfoRequest.SEX)
                .build().getRequest();
        assertEquals(String.format(Api.SERVER_URL, "users.get")
                + "&user_ids=5,5,7,&fields=sex,&lang=ru", url);
    }

    @Test
    public void executeThrowsOnAnAnswerOutside2xxAndHandsItsConnectionBack() throws Exception {
        // Asks for a method the server does not know, so the answer falls outside 2xx.
        BaseRequest unknownMethod = new BaseRequest() {
            @Override
            public String getRequest() {
                return String.format(Api.SERVER_URL, "photos.unknown");
            }
        };
        assertThrows(IOException.class,
                () -> Api.getInstance().execute(unknownMethod, UserInfoResponse.class));
        // The name must match Api's private field, or getDeclaredField throws
        // NoSuchFieldException.
        Field client = Api.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) client.get(Api.getInstance())).connectionPool();
        // Equal counts mean no connection is still held, so execute released the answer even
        // though it threw.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }
}
