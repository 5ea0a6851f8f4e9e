/*
 * Response wrapper for invite information; its data payload starts as an empty object rather than
 * null.
 */
package com.jalnotia.response.invite;

import com.jalnotia.response.Data;

/**
 * 获取邀请码
 *
 */
public class InviteInfo extends Data {

	public InviteInfoData data = new InviteInfoData();

	public InviteInfoData getData() {
		return data;
	}

	public void setData(InviteInfoData data) {
		this.data = data;
	}

}
