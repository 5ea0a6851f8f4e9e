package com.jalnotia.net.api;

import com.jalnotia.net.NetRequest;

/** The sharing requests under the names the share screens call (see RequestFactory). */
public final class ShareRequests {

    private ShareRequests() {
    }

    public static NetRequest reportTask(String type) {
        return RequestFactory.completeTask(type);
    }

    public static NetRequest thirdAccountList(int woId) {
        return RequestFactory.thirdAccountList(woId);
    }

    public static NetRequest thirdPartyBind(int thirdType, int woId) {
        return RequestFactory.thirdPartyBind(thirdType, woId);
    }

    public static NetRequest thirdPartyShare(int woId, int shareType, String text, String sinaWeiboToken,
                                             String doubanToken, String qqToken, String qqUid) {
        return RequestFactory.thirdPartyShare(woId, shareType, text, sinaWeiboToken, doubanToken, qqToken, qqUid);
    }
}
