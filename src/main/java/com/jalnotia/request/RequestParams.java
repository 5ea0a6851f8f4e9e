/*
 * Passes the together-screen page parameters unchanged to RequestFactory.buildTogetherParams and
 * returns its result; the private constructor leaves only the static call.
 */
package com.jalnotia.request;

import com.jalnotia.params.ParamTogether;

/** The "together" screens' page parameters (see RequestFactory.buildTogetherParams). */
public final class RequestParams {

    private RequestParams() {
    }

    public static ParamTogether buildTogetherParams(int id, int start, int num, String order) {
        return RequestFactory.buildTogetherParams(id, start, num, order);
    }
}
