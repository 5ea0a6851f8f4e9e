// Stand-in for the Yuntongxun (CCP) SDK's OnIMListener: instant messages sent and received, and
// voice-message media events.
package com.hisun.phone.core.voice.listener;

import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.InstanceMsg;

public interface OnIMListener {

	void onSendInstanceMessage(CloopenReason reason, InstanceMsg msg);

	void onReceiveInstanceMessage(InstanceMsg msg);

	void onConfirmIntanceMessage(CloopenReason reason);

	void onDownloadAttached(CloopenReason reason, String fileUrl);

	void onFinishedPlaying();

	void onRecordingTimeOut(long duration);

	void onRecordingAmplitude(double amplitude);
}
