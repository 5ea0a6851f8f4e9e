// Stand-in for the Yuntongxun (CCP) SDK's DeviceListener: the connection of a Device.
package com.hisun.phone.core.voice;

public interface DeviceListener {

	enum Reason {
		UNKNOWN
	}

	enum CCPEvents {
		UNKNOWN
	}

	void onConnected();

	void onDisconnect(Reason reason);

	void onReceiveEvents(CCPEvents events);

	void onFirewallPolicyEnabled();
}
