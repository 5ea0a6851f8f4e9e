// Stand-in for Volley's RequestQueue: runs added requests on worker threads and delivers their
// answers and errors on the main thread; cancelAll(tag) drops the tag's requests, which then
// deliver nothing.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

	private final ExecutorService workers = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "volley-worker");
			t.setDaemon(true);
			return t;
		}
	});
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Set<Request> pending = new HashSet<Request>();

	/** Adds the request: it is sent at once on a worker thread. */
	public Request a(final Request request) {
		synchronized (pending) {
			pending.add(request);
		}
		workers.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				VolleyError error = null;
				try {
					body = request.perform();
				} catch (VolleyError e) {
					error = e;
				}
				final String answer = body;
				final VolleyError failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						synchronized (pending) {
							pending.remove(request);
						}
						if (request.canceled) {
							return;
						}
						if (failure != null) {
							request.deliverError(failure);
						} else {
							request.deliverResponse(answer);
						}
					}
				});
			}
		});
		return request;
	}

	/** Cancels every pending request with this tag: none of them delivers anything. */
	public void cancelAll(Object tag) {
		synchronized (pending) {
			for (Request request : pending) {
				if (tag != null && tag.equals(request.getTag())) {
					request.canceled = true;
				}
			}
		}
	}
}
