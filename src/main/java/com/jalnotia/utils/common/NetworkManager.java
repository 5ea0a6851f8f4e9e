package com.jalnotia.utils.common;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.q;
import com.jalnotia.params.AbsParam;
import com.jalnotia.utils.business.ServiceMap;

/**
 * The app's one request queue, and requests whose answer nobody waits for (score reports).
 */
public final class NetworkManager {

	private static final String HOST = "http://api.petsite.example/";

	private static NetworkManager instance;

	private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

	private NetworkManager() {
		queue.start();
	}

	public static synchronized NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return queue;
	}

	/** Called when the screen with this tag closes: its pending answers are dropped. */
	public void cancelRequests(final String tag) {
		queue.cancelAll(tag);
	}

	/** Sends a request in the background; its answer is only logged. */
	public void request(final ServiceMap service, final AbsParam param) {
		queue.add(new q(HOST + service.getSuffix(), param, new Response.Listener<String>() {
			@Override
			public void onResponse(final String response) {
				Log.d("NetworkManager", service.getSuffix() + " " + response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				Log.w("NetworkManager", service.getSuffix() + " failed", error);
			}
		}));
	}
}
