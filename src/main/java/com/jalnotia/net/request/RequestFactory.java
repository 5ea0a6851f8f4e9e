/*
 * Builds NetRequest objects for the square, picture-list and ranking screens, each pairing one
 * ServiceMap entry with a freshly filled parameter object. Paged lists share the page size below,
 * so every page asks for the same count and the caller supplies only the offset (start or index).
 * The account handshake goes to AccountApi. The two picture-list methods share the private page
 * builder and differ only in their service entry. No state is kept between calls; each method
 * returns a new request.
 */
package com.jalnotia.net.request;

import com.jalnotia.net.NetRequest;
import com.jalnotia.net.api.AccountApi;
import com.jalnotia.net.params.ParamAddFrnd;
import com.jalnotia.net.params.ParamDelFrnd;
import com.jalnotia.net.params.ParamGetFriendDongTai;
import com.jalnotia.net.params.ParamHomePic;
import com.jalnotia.net.params.ParamMsgNumOfType;
import com.jalnotia.net.params.ParamPopularRank;
import com.jalnotia.net.params.ParamUserId;
import com.jalnotia.net.params.ParamWenWenList;
import com.jalnotia.net.params.shareoptimize.ParamShareOffset;
import com.jalnotia.utils.net.ServiceMap;

/**
 * The requests of the square, "my pictures" and ranking screens (the same kind as
 * net.api.RequestFactory's).
 */
public final class RequestFactory {

    /**
     * Mirrors the api factory's constant, so changing that value changes the page length of every
     * list requested here.
     */
    private static final int PAGE_SIZE = com.jalnotia.net.api.RequestFactory.PAGE_SIZE;

    /**
     * Private constructor: the class only holds static factories.
     */
    private RequestFactory() {
    }

    /** The start-up handshake with the count the screen last saw. */
    public static NetRequest create(int total) {
        // Passes the count straight through; startupRequest below is the same call with a fixed 0.
        return AccountApi.mobileLogin(total);
    }

    public static NetRequest startupRequest() {
        // Uses a count of 0, for when the screen has seen nothing yet.
        return AccountApi.mobileLogin(0);
    }

    /** The popularity ranking of one pet race (raceId), in one order (angle). */
    public static NetRequest create(int raceId, int angle) {
        ParamPopularRank p = new ParamPopularRank();
        p.raceId = raceId;
        p.angle = angle;
        // The count is not a parameter, so every ranking request asks for PAGE_SIZE entries
        // whatever raceId and angle are.
        p.num = PAGE_SIZE;
        return new NetRequest(ServiceMap.POPULARRANK, p);
    }

    public static NetRequest shareHome() {
        // Sends a newly constructed ParamHomePic with no field set here, so this request carries
        // no caller data.
        return new NetRequest(ServiceMap.SHAREHOME, new ParamHomePic());
    }

    /** Users of one kind (wType), from start. */
    public static NetRequest getUserList(int start, int wType) {
        ParamWenWenList p = new ParamWenWenList();
        // Only the offset varies between pages; num stays PAGE_SIZE.
        p.start = start;
        p.num = PAGE_SIZE;
        p.wType = wType;
        return new NetRequest(ServiceMap.USERLIST, p);
    }

    /**
     * Paged by start like getUserList, but with no kind argument.
     */
    public static NetRequest getWeekDaren(int start) {
        ParamShareOffset p = new ParamShareOffset();
        p.start = start;
        p.num = PAGE_SIZE;
        return new NetRequest(ServiceMap.WEEKDAREN, p);
    }

    /**
     * woId and friendWoId go out as given; cancelFollow sends the same pair to DELFRND, so the two
     * calls mirror each other.
     */
    public static NetRequest addFollow(int woId, int friendWoId) {
        ParamAddFrnd p = new ParamAddFrnd();
        p.woId = woId;
        p.friendWoId = friendWoId;
        return new NetRequest(ServiceMap.ADDFRND, p);
    }

    public static NetRequest cancelFollow(int woId, int friendWoId) {
        ParamDelFrnd p = new ParamDelFrnd();
        p.woId = woId;
        p.friendWoId = friendWoId;
        return new NetRequest(ServiceMap.DELFRND, p);
    }

    /**
     * Sends the GETMSGCOUNT1 entry with only the user id set.
     */
    public static NetRequest getMsgCount(int woId) {
        ParamUserId p = new ParamUserId();
        p.woId = woId;
        return new NetRequest(ServiceMap.GETMSGCOUNT1, p);
    }

    /** The counts of the user's unread news, by topic. */
    public static NetRequest getMyFrdStat(int woId) {
        ParamMsgNumOfType p = new ParamMsgNumOfType();
        p.woId = woId;
        return new NetRequest(ServiceMap.MSGNUMOFTYPE, p);
    }

    /**
     * Sends MYNEW; getMyPicMore sends MYNEWMORE with the same parameters built by page.
     */
    public static NetRequest getMyPicList(int woId, int index, String token, String deviceId) {
        return new NetRequest(ServiceMap.MYNEW, page(woId, index, token));
    }

    public static NetRequest getMyPicMore(int woId, int index, String token, String deviceId) {
        return new NetRequest(ServiceMap.MYNEWMORE, page(woId, index, token));
    }

    /**
     * Fills the parameters shared by both picture-list calls: the token goes into the uuid field,
     * and num is PAGE_SIZE.
     */
    private static ParamGetFriendDongTai page(int woId, int index, String token) {
        ParamGetFriendDongTai p = new ParamGetFriendDongTai();
        p.woId = woId;
        p.index = index;
        p.num = PAGE_SIZE;
        p.uuid = token;
        return p;
    }

    /** A new cover picture of the user's page (the file goes with the request). */
    public static NetRequest uploadCover(int woId) {
        // The parameters hold only the user id.
        ParamUserId p = new ParamUserId();
        p.woId = woId;
        return new NetRequest(ServiceMap.FILLCOVERPIC, p);
    }
}
