// Stand-in for the Yuntongxun (CCP) SDK's InstanceMsg: an instant message.
package com.hisun.phone.core.voice.model.im;

import java.io.Serializable;

public abstract class InstanceMsg implements Serializable {
	private static final long serialVersionUID = 1L;
}
