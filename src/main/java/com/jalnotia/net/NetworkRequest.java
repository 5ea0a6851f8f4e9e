package com.jalnotia.net;

/**
 * A NetRequest as NetworkService and the request builders (CommentApi, ApiRequests) hand it on:
 * built from a NetworkParam that came in an intent, it sends what that param names.
 */
public class NetworkRequest extends NetRequest {

    private static final long serialVersionUID = 1L;

    public NetworkRequest(NetworkParam param) {
        super();
        key = param.key;
        type = param.type;
        mId = param.mId != null ? param.mId : mId;
        mOwnerName = param.mOwnerName;
        mLoadingType = param.mLoadingType;
        mProgressMessage = param.mProgressMessage;
        mCancelable = param.mCancelable;
        ext = param.ext;
        mFilePath = param.mFilePath;
        if (param instanceof NetRequest) {
            params = ((NetRequest) param).params;
            setEndpoint(((NetRequest) param).endpoint);
            url = param.url;
        } else {
            setEndpoint(param.url != null && param.url.startsWith("http") ? param.url
                    : BASE_URL + param.key.getSuffix());
            url = param.url;
        }
    }

    public NetworkRequest(com.jalnotia.utils.net.ServiceMap key, JsonParseable params) {
        super(key, params);
    }
}
