/*
 * Carries several friend ids in one String on top of ParamUserId; the class is final, so nothing
 * can override its accessors.
 */
package com.jalnotia.params;

public final class ParamAddFriends extends ParamUserId {
	public String friendWoIds;

	public final String getFriendWoIds() {
		return friendWoIds;
	}

	public final void setFriendWoIds(String friendWoIds) {
		this.friendWoIds = friendWoIds;
	}

}
