/*
 * Wraps four RequestFactory requests, each in a new NetworkTask, under the names the share screens
 * use. No state is kept, so each call returns a separate task.
 */
package com.jalnotia.net.api;

import com.jalnotia.net.NetworkTask;

/** The sharing requests under the names the share screens call (see RequestFactory). */
public final class ShareRequests {

    /**
     * Private because the class only holds static factories.
     */
    private ShareRequests() {
    }

    /**
     * The task-completion request under another name; it is the same request as
     * RequestFactory.completeTask.
     */
    public static NetworkTask reportTask(String type) {
        return new NetworkTask(RequestFactory.completeTask(type));
    }

    public static NetworkTask thirdAccountList(int woId) {
        return new NetworkTask(RequestFactory.thirdAccountList(woId));
    }

    public static NetworkTask thirdPartyBind(int thirdType, int woId) {
        return new NetworkTask(RequestFactory.thirdPartyBind(thirdType, woId));
    }

    public static NetworkTask thirdPartyShare(int woId, int shareType, String text, String sinaWeiboToken,
                                             String doubanToken, String qqToken, String qqUid) {
        return new NetworkTask(RequestFactory.thirdPartyShare(woId, shareType, text, sinaWeiboToken, doubanToken, qqToken, qqUid));
    }
}
