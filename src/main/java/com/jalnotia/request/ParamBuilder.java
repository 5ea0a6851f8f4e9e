package com.jalnotia.request;

import com.jalnotia.params.search.ParamSearchData;

/**
 * The search screens' parameters: a page of results of one kind (ssort) for a keyword, for the
 * searching user (woid, token and client id, sent as the city and place fields).
 */
public final class ParamBuilder {

    private ParamBuilder() {
    }

    public static ParamSearchData createSearchData(int start, int num, String keyword, String ssort, int woid,
                                                   String token, int clientId) {
        return ParamFactory.createSearchData(start, num, keyword, ssort, woid, token, String.valueOf(clientId));
    }
}
