// Stand-in for Xiaomi push's MiPushClient. No push service is here: registration and alias are accepted,
// topic subscriptions are kept in this process, and no message arrives unless something broadcasts one
// to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MiPushClient {

	private static final Set<String> topics = new LinkedHashSet<String>();

	private MiPushClient() {
	}

	public static void registerPush(Context context, String appId, String appKey) {
	}

	public static void setAlias(Context context, String alias, String category) {
	}

	public static synchronized void subscribe(Context context, String topic, String category) {
		topics.add(topic);
	}

	public static synchronized void unsubscribe(Context context, String topic, String category) {
		topics.remove(topic);
	}

	public static synchronized List<String> getAllTopic(Context context) {
		return new ArrayList<String>(topics);
	}
}
