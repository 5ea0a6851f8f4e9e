package com.jalnotia.net.api;

import com.jalnotia.net.NetRequest;
import com.jalnotia.net.params.sixin.ParamToken;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * The start-up handshake (mobile/mobileLogin) with the stored token.
 */
public final class AccountApi {

    private AccountApi() {
    }

    /** total is the count the screen last saw; the token is the stored session's. */
    public static NetRequest mobileLogin(int total) {
        ParamToken p = new ParamToken();
        p.token = UserSession.getToken();
        p.tId = total;
        return RequestFactory.request(ServiceMap.MOBILELOGIN, p);
    }
}
