// Stand-in for the Yuntongxun (CCP) SDK's Device: one signed-in account. A text message sent is
// confirmed to the sender's OnIMListener and delivered to the OnIMListener of the receiver
// account's Device in this process (or kept until one is created). Callbacks run on the SDK's
// own thread.
package com.hisun.phone.core.voice;

import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.IMTextMsg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Device {

	public enum Codec {
		Codec_iLBC, Codec_SILK8K, Codec_G729
	}

	final String account;
	volatile OnIMListener imListener;

	Device(String account) {
		this.account = account;
	}

	public void setCodecEnabled(Codec codec, boolean enabled) {
	}

	public void setOnIMListener(OnIMListener listener) {
		imListener = listener;
		CCPCall.deliverPending(this);
	}

	/** Sends a text message; answers its id, or null when it cannot be sent. */
	public String sendInstanceMessage(String receiver, String text, String attachPath, String userData) {
		if (receiver == null || receiver.length() == 0 || text == null || text.length() == 0) {
			return null;
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		final IMTextMsg msg = new IMTextMsg(id, account, receiver, text, userData, date);
		CCPCall.post(new Runnable() {
			@Override
			public void run() {
				OnIMListener l = imListener;
				if (l != null) {
					l.onSendInstanceMessage(new CloopenReason(0), msg);
				}
				CCPCall.deliver(msg);
			}
		});
		return id;
	}

	/** Signs the account out. */
	public void release() {
		CCPCall.remove(this);
	}
}
