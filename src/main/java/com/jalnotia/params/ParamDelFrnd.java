/*
 * Mirrors ParamAddFrnd: one int friend id on ParamUserId, in a final class.
 */
package com.jalnotia.params;

public final class ParamDelFrnd extends ParamUserId {
	public int friendWoId;

	public final int getFriendWoId() {
		return friendWoId;
	}

	public final void setFriendWoId(int friendWoId) {
		this.friendWoId = friendWoId;
	}

}
