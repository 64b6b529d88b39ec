package com.dratavex.photosearch.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavex.photosearch.api.request.BaseRequest;

import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Api {

	/**
	 * The base address is read from the "vk.api.url" system property when this class loads, so a
	 * run can point the app at another server; without it the app talks to api.vk.com.
	 */
	public static final String SERVER_URL =
			System.getProperty("vk.api.url", "https://api.vk.com") + "/method/%s?v=5.74";

	private OkHttpClient okHttpClient;
	private Gson gson;

	private Api() {
		okHttpClient = new OkHttpClient();
		// Only fields marked with @Expose are read from or written to JSON; unannotated fields
		// keep their Java defaults.
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}

	public <T> T execute(BaseRequest request, Class<T> resultClass) throws IOException {
		Log.d("Request", request.getRequest());
		Request okHttpRequest = new Request.Builder().url(request.getRequest()).build();
		// Closing the response on every path hands its connection back to the pool.
		try (Response response = okHttpClient.newCall(okHttpRequest).execute()) {
			if (response.isSuccessful()) {
				ResponseBody responseBody = response.body();
				if (responseBody != null) {
					InputStreamReader reader = new InputStreamReader(responseBody.byteStream(), "utf-8");
					return gson.fromJson(reader, resultClass);
				}
			}
		}
		// A non-2xx status and a missing body both end here, as an IOException with no message.
		throw new IOException();
	}

	/**
	 * Holder is initialised on the first call, so the client and Gson are created once, lazily.
	 */
	public static Api getInstance() {
		return Holder.instance;
	}

	static class Holder {
		private static final Api instance = new Api();

		private Holder() {
		}
	}
}
