// Stand-in for the iQiyi open platform SDK's client (obfuscated name api.f). No iQiyi is here, so
// the video platform lives in this process: a() authorizes the app key, an upload copies nothing
// but registers the local file under a new video id (reporting progress, then the id), and a
// lookup of that id answers the file's address as its mp4 stream. An unknown id answers a failure
// code.
package com.iqiyi.sdk.android.vcop.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class f {

	private static final Map<String, File> videos = new ConcurrentHashMap<String, File>();

	private final String appKey;
	private Authorize2AccessToken token;

	public f(String appKey, String appSecret, Authorize2AccessToken token) {
		this.appKey = appKey;
		this.token = token;
	}

	/** Authorizes the app; answers the return code. */
	public b a() {
		if (appKey == null || appKey.length() == 0) {
			return new b("Q00001");
		}
		if (token == null) {
			token = new Authorize2AccessToken(UUID.randomUUID().toString());
		}
		return new b(b.SUCCESS);
	}

	/** The access token. */
	public Authorize2AccessToken b() {
		return token;
	}

	/** Uploads the video file; the listener hears progress and the end on the main thread. */
	public void a(final String path, Map<String, String> info, final d listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = path == null ? null : new File(path);
				if (file == null || !file.isFile()) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a();
						}
					});
					return;
				}
				for (int p = 0; p <= 100; p += 25) {
					final int progress = p;
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a(progress);
						}
					});
				}
				final String id = UUID.randomUUID().toString().replace("-", "");
				videos.put(id, file);
				main.post(new Runnable() {
					@Override
					public void run() {
						Bundle result = new Bundle();
						result.putString("code", b.SUCCESS);
						listener.a(id, result);
					}
				});
			}
		}, "video-upload").start();
	}

	/** Looks up a video: "return_code" (b) and "url" -> "mp4" -> "1", its stream address. */
	public Map<String, Object> a(String videoId, DataRate rate) {
		Map<String, Object> answer = new HashMap<String, Object>();
		File file = videoId == null ? null : videos.get(videoId);
		if (file == null) {
			answer.put("return_code", new b("Q00404"));
			return answer;
		}
		Map<String, Object> mp4 = new HashMap<String, Object>();
		mp4.put("1", "file://" + file.getAbsolutePath());
		Map<String, Object> urls = new HashMap<String, Object>();
		urls.put("mp4", mp4);
		answer.put("return_code", new b(b.SUCCESS));
		answer.put("url", urls);
		return answer;
	}

	/** The playable address of a stream address. */
	public static String a(String streamUrl) {
		return streamUrl;
	}
}
