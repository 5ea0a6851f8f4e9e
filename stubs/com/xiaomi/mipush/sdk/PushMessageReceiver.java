// Stand-in for Xiaomi push's PushMessageReceiver: a broadcast receiver that hands a delivered
// message (extra "key_message") or command result (extra "key_command") to its subclass.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String EXTRA_MESSAGE = "key_message";
	public static final String EXTRA_COMMAND = "key_command";

	@Override
	public void onReceive(Context context, Intent intent) {
		Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
		if (message instanceof MiPushMessage) {
			onReceiveMessage(context, (MiPushMessage) message);
		}
		Object command = intent.getSerializableExtra(EXTRA_COMMAND);
		if (command instanceof MiPushCommandMessage) {
			onCommandResult(context, (MiPushCommandMessage) command);
		}
	}

	public abstract void onCommandResult(Context context, MiPushCommandMessage message);

	public abstract void onReceiveMessage(Context context, MiPushMessage message);
}
