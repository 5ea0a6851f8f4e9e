/*
 * Builds typed NetworkRequest objects for picture lists, photo albums, message counts, user info,
 * keyword search and third-party sharing. Most methods fill a param object and pass it with a
 * ServiceMap key to RequestFactory.request; the rest call a RequestFactory builder and cast its
 * result to NetworkRequest. Paged lists take their page size from RequestFactory.PAGE_SIZE, either
 * through the picPage and photos helpers or set directly.
 */
package com.jalnotia.net.api;

import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamGetFriendDongTai;
import com.jalnotia.net.params.ParamGetPicByMeng;
import com.jalnotia.net.params.ParamSearchPicBykey;
import com.jalnotia.net.params.ParamThirdPartyShare;
import com.jalnotia.net.params.ParamWenWenList;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Requests of the picture, photo-album and sign-up screens (typed NetworkRequest for their
 * callers; built like RequestFactory's).
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    /** The chosen (best) pictures, first page. */
    public static NetworkRequest getJingxuanPics(int index) {
        return RequestFactory.request(ServiceMap.GETPICBYJINGXUAN, picPage(index));
    }

    /** The chosen pictures, next page. */
    public static NetworkRequest getJingxuanPicsMore(int index) {
        return RequestFactory.request(ServiceMap.GETPICBYJINGXUANMORE, picPage(index));
    }

    /**
     * Shared by both chosen-picture requests, so the first page and later pages differ only in
     * their ServiceMap key and the index the caller passes.
     */
    private static ParamGetPicByMeng picPage(int index) {
        ParamGetPicByMeng p = new ParamGetPicByMeng();
        p.index = index;
        p.num = RequestFactory.PAGE_SIZE;
        return p;
    }

    /**
     * getMyPhotos and getUserPhotos build the same MYPHOTOS request from woId, index and token
     * alone.
     */
    public static NetworkRequest getMyPhotos(int woId, int index, String token, String sessionKey) {
        return RequestFactory.request(ServiceMap.MYPHOTOS, photos(woId, index, token));
    }

    public static NetworkRequest getUserPhotos(int woId, int index, String token, int clientId) {
        return RequestFactory.request(ServiceMap.MYPHOTOS, photos(woId, index, token));
    }

    private static ParamGetFriendDongTai photos(int woId, int index, String token) {
        ParamGetFriendDongTai p = new ParamGetFriendDongTai();
        p.woId = woId;
        p.index = index;
        p.num = RequestFactory.PAGE_SIZE;
        // The token is sent in the uuid field.
        p.uuid = token;
        return p;
    }

    public static NetworkRequest getMsgCount(int woId) {
        return RequestFactory.request(ServiceMap.GETMSGCOUNT, RequestFactory.userId(woId));
    }

    public static NetworkRequest getUserInfo(int woId) {
        // The cast throws ClassCastException if RequestFactory.getUserInfo returns anything that
        // is not a NetworkRequest; the same holds for the other casting methods here.
        return (NetworkRequest) RequestFactory.getUserInfo(woId);
    }

    public static NetworkRequest getWenWenList(int wType, int woId) {
        // No page offset is set, so the list asks from whatever start ParamWenWenList holds by
        // default.
        ParamWenWenList p = new ParamWenWenList();
        p.wType = wType;
        p.woId = woId;
        p.num = RequestFactory.PAGE_SIZE;
        return RequestFactory.request(ServiceMap.WENWENLIST, p);
    }

    public static NetworkRequest searchPicByKey(String key) {
        ParamSearchPicBykey p = new ParamSearchPicBykey();
        p.key = key;
        p.num = RequestFactory.PAGE_SIZE;
        return RequestFactory.request(ServiceMap.SEARCHPICBYKEY, p);
    }

    public static NetworkRequest bindThirdParty(int thirdType, int woId) {
        return (NetworkRequest) RequestFactory.thirdPartyBind(thirdType, woId);
    }

    public static NetworkRequest getThirdPartyShareList(int woId) {
        return (NetworkRequest) RequestFactory.thirdAccountList(woId);
    }

    /**
     * Returns the same request as getThirdPartyShareList.
     */
    public static NetworkRequest getThirdShareList(int woId) {
        return (NetworkRequest) RequestFactory.thirdAccountList(woId);
    }

    /** The user's third-party tokens for sharing (sent with a share of nothing yet). */
    public static NetworkRequest updateThirdShare(int woId, int shareType, String text, int picId,
                                                  String sinaWeiboToken, String doubanToken, String qqToken,
                                                  String qqUid) {
        // Every argument is copied into the param unchanged; empty or null tokens are not checked
        // here.
        ParamThirdPartyShare p = new ParamThirdPartyShare();
        p.woId = woId;
        p.shareType = shareType;
        p.text = text;
        p.picId = picId;
        p.sinaWeiboToken = sinaWeiboToken;
        p.doubanToken = doubanToken;
        p.qqToken = qqToken;
        p.qqUid = qqUid;
        return RequestFactory.request(ServiceMap.THIRDPARTYSHARE, p);
    }
}
