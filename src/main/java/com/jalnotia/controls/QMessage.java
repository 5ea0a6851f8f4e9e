/*
 * Lists message kinds, each tied to a fixed code from 1001 to 1012 that getValue returns for the
 * Suite.IType contract, while getName gives the constant's declared name.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.Suite;

public enum QMessage implements Suite.IType {
	
	MESSAGE_COMPLETE(1001),
	MESSAGE_ERROR(1002),
	MESSAGE_SCROLL_READY(1003),
	MESSAGE_TIME_READY(1004),
	MESSAGE_CLOCK(1005),
	MESSAGE_OVER(1006),
	MESSAGE_SHOW_PROGRESSDIALOG(1007),
	MESSAGE_CLOSE_PROGRESSDIALOG(1008),
	MESSAGE_IMAGE_COMPLETE(1009),
	MESSAGE_IMAGE_UPLOAD_COMPLETE(1010),
	MESSAGE_FILTER_PREVIEW(1011),
	MESSAGE_FILTER_DONE(1012);

	private int value;
	
	private QMessage(int value)
	{
		this.value = value;
	}
	@Override
	public final int getValue() {
		return value;
	}

	public final String getName() {
		return name();
	}

}
