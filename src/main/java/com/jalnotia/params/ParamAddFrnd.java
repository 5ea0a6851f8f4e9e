/*
 * Carries a single int friend id on top of ParamUserId; being final, the class cannot be extended.
 */
package com.jalnotia.params;

public final class ParamAddFrnd extends ParamUserId {
	public int friendWoId;

	public final int getFriendWoId() {
		return friendWoId;
	}

	public final void setFriendWoId(int friendWoId) {
		this.friendWoId = friendWoId;
	}

}
