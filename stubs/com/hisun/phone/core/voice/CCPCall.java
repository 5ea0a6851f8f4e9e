// Stand-in for the Yuntongxun (CCP) SDK's CCPCall: starts the SDK and makes Devices. No cloud is
// here: the accounts of this process exchange their messages among themselves (see Device).
package com.hisun.phone.core.voice;

import android.content.Context;

import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.model.im.IMTextMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class CCPCall {

	public interface InitListener {
		void onInitialized();

		void onError(Exception exception);
	}

	private static final ExecutorService sdkThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ccp-sdk");
			t.setDaemon(true);
			return t;
		}
	});
	private static final List<Device> devices = new ArrayList<Device>();
	private static final List<IMTextMsg> pending = new ArrayList<IMTextMsg>();

	private CCPCall() {
	}

	static void post(Runnable r) {
		sdkThread.execute(r);
	}

	public static void init(Context context, final InitListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInitialized();
			}
		});
	}

	/** Makes the Device of the account "ccp_key_sid"; its listener hears onConnected. */
	public static Device createDevice(final DeviceListener listener, Map<String, String> params) {
		String account = params.get("ccp_key_sid");
		if (account == null || account.length() == 0) {
			throw new IllegalArgumentException("no account");
		}
		Device device = new Device(account);
		synchronized (devices) {
			devices.add(device);
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onConnected();
			}
		});
		return device;
	}

	/** Ends the SDK: every Device is signed out. */
	public static void shutdown() {
		synchronized (devices) {
			devices.clear();
		}
	}

	static void remove(Device device) {
		synchronized (devices) {
			devices.remove(device);
		}
	}

	/** Hands the message to the receiver's Devices, or keeps it until one listens (SDK thread). */
	static void deliver(IMTextMsg msg) {
		List<OnIMListener> targets = new ArrayList<OnIMListener>();
		synchronized (devices) {
			for (Device d : devices) {
				if (d.account.equals(msg.getReceiver()) && d.imListener != null) {
					targets.add(d.imListener);
				}
			}
			if (targets.isEmpty()) {
				pending.add(msg);
				return;
			}
		}
		for (OnIMListener l : targets) {
			l.onReceiveInstanceMessage(msg);
		}
	}

	static void deliverPending(final Device device) {
		post(new Runnable() {
			@Override
			public void run() {
				List<IMTextMsg> mine = new ArrayList<IMTextMsg>();
				synchronized (devices) {
					for (IMTextMsg m : new ArrayList<IMTextMsg>(pending)) {
						if (device.account.equals(m.getReceiver())) {
							pending.remove(m);
							mine.add(m);
						}
					}
				}
				OnIMListener l = device.imListener;
				for (IMTextMsg m : mine) {
					if (l != null) {
						l.onReceiveInstanceMessage(m);
					}
				}
			}
		});
	}
}
