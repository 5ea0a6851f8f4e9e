/*
 * Wraps three RequestFactory group requests, each in a new RequestTask, under the names the group
 * screens use; no state is kept.
 */
package com.jalnotia.net.request;

import com.jalnotia.net.RequestTask;
import com.jalnotia.net.api.RequestFactory;

/** The group requests under the names the group screens call (see net.api.RequestFactory). */
public final class GroupRequests {

    /**
     * Private because the class only holds static factories.
     */
    private GroupRequests() {
    }

    /**
     * Each call builds a fresh request and task; the arguments pass straight through.
     */
    public static RequestTask joinGroup(int woId, int groupId) {
        return new RequestTask(RequestFactory.joinGroup(woId, groupId));
    }

    public static RequestTask quitGroup(int woId, int groupId) {
        return new RequestTask(RequestFactory.quitGroup(woId, groupId));
    }

    public static RequestTask searchGroups(int gtype, int start) {
        return new RequestTask(RequestFactory.searchGroups(gtype, start));
    }
}
