package com.jalnotia.net.request;

import com.jalnotia.net.NetRequest;
import com.jalnotia.net.api.RequestFactory;

/** The group requests under the names the group screens call (see net.api.RequestFactory). */
public final class GroupRequests {

    private GroupRequests() {
    }

    public static NetRequest joinGroup(int woId, int groupId) {
        return RequestFactory.joinGroup(woId, groupId);
    }

    public static NetRequest quitGroup(int woId, int groupId) {
        return RequestFactory.quitGroup(woId, groupId);
    }

    public static NetRequest searchGroups(int gtype, int start) {
        return RequestFactory.searchGroups(gtype, start);
    }
}
