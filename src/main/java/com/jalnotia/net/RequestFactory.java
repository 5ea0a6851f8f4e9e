package com.jalnotia.net;

import com.jalnotia.params.ParamOffset1;
import com.jalnotia.params.ParamTogether;

/** The video list's parameters: a user's timeline, and the videos like one post. */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static ParamOffset1 getHisTimeListParams(int woId, int start, int num) {
        return com.jalnotia.request.RequestFactory.buildHisTimelineRequest(woId, start, num);
    }

    public static ParamTogether getVideoListSimilarParams(int topicId, int start, int num) {
        return com.jalnotia.request.RequestFactory.buildTogetherParams(topicId, start, num, null);
    }
}
