/*
 * Builds typed NetworkRequest objects for the expert question screens, group search, tag and
 * sticker picture lists, and account verification and profile updates. Each public method fills
 * one param object and passes it with a ServiceMap key to RequestFactory.request. Expert requests
 * share the expert helper, which fixes the paging fields, and the two string-id methods turn their
 * id text into an int before building.
 */
package com.jalnotia.net.api;

import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamForExpertListByType;
import com.jalnotia.net.params.ParamGroupSearch;
import com.jalnotia.net.params.ParamInviteConfirm;
import com.jalnotia.net.params.ParamStickerId;
import com.jalnotia.net.params.ParamUser;
import com.jalnotia.net.params.shareoptimize.ParamListTags;
import com.jalnotia.net.params.shareoptimize.ParamTagPic;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Requests of the expert, tag, sticker and account screens (the same kind as RequestFactory's,
 * typed NetworkRequest for their callers).
 */
public final class CommentApi {

    private CommentApi() {
    }

    /**
     * Every expert request starts here: start is the caller's list offset and num is always
     * PAGE_SIZE; callers then set proid, questid, keyword or rating fields.
     */
    private static ParamForExpertListByType expert(int start) {
        ParamForExpertListByType p = new ParamForExpertListByType();
        p.start = start;
        p.num = RequestFactory.PAGE_SIZE;
        return p;
    }

    public static NetworkRequest getExpertDetailHead(int proId) {
        // The header is not paged, so it uses offset 0.
        ParamForExpertListByType p = expert(0);
        p.proid = proId;
        return RequestFactory.request(ServiceMap.GETEXPERTDETAILHEAD, p);
    }

    public static NetworkRequest getExpertCommentList(int proId, int start) {
        ParamForExpertListByType p = expert(start);
        p.proid = proId;
        return RequestFactory.request(ServiceMap.GETEXPERTDETAIL, p);
    }

    public static NetworkRequest getSimilarQuestions(int questId, int start) {
        ParamForExpertListByType p = expert(start);
        p.questid = questId;
        return RequestFactory.request(ServiceMap.GETSIMILARQUESTIONL, p);
    }

    public static NetworkRequest getKeywordQuestions(String keyword, int start) {
        ParamForExpertListByType p = expert(start);
        p.keyword = keyword;
        return RequestFactory.request(ServiceMap.GETKEYWORDQUESTION, p);
    }

    /** A rating of an expert's answer to a question. */
    public static NetworkRequest commentExpertQuery(int tId, String token, int questId, int rate, String rateDesc) {
        // Built on expert(0), so the rating also carries start 0 and num PAGE_SIZE beside its own
        // fields.
        ParamForExpertListByType p = expert(0);
        p.tId = tId;
        p.token = token;
        p.questid = questId;
        p.rate = rate;
        p.ratedesc = rateDesc;
        return RequestFactory.request(ServiceMap.GETCOMMENTEXPERTQUERY, p);
    }

    /**
     * Group search pages by start with PAGE_SIZE entries, filtered by gtype.
     */
    public static NetworkRequest searchGroups(int gtype, int start) {
        ParamGroupSearch p = new ParamGroupSearch();
        p.gtype = gtype;
        p.start = start;
        p.num = RequestFactory.PAGE_SIZE;
        return RequestFactory.request(ServiceMap.GROUPSEARCH, p);
    }

    public static NetworkRequest getTagPicList(int start, int tagId) {
        ParamTagPic p = new ParamTagPic();
        p.start = start;
        p.num = RequestFactory.PAGE_SIZE;
        p.tagId = tagId;
        return RequestFactory.request(ServiceMap.TAGPICLIST, p);
    }

    /**
     * Unlike the other lists here, the caller chooses num, and no tagId is set.
     */
    public static NetworkRequest requestPicTags(int start, int num) {
        ParamTagPic p = new ParamTagPic();
        p.start = start;
        p.num = num;
        return RequestFactory.request(ServiceMap.PICTAG, p);
    }

    /**
     * Same paging as getTagPicList, keyed by sticker id.
     */
    public static NetworkRequest getStickerPicList(int start, int stickerId) {
        ParamStickerId p = new ParamStickerId();
        p.start = start;
        p.num = RequestFactory.PAGE_SIZE;
        p.stickerId = stickerId;
        return RequestFactory.request(ServiceMap.STICKERLIST, p);
    }

    /**
     * Sends no start offset; num, ssort and order go through unchanged.
     */
    public static NetworkRequest listTags(int num, int ssort, String order) {
        ParamListTags p = new ParamListTags();
        p.num = num;
        p.ssort = ssort;
        p.order = order;
        return RequestFactory.request(ServiceMap.LISTTAGS, p);
    }

    /** Sends a verification code to the account (phone or mail). */
    public static NetworkRequest sendVerifyCode(String ukey) {
        ParamUser p = new ParamUser();
        p.ukey = ukey;
        return RequestFactory.request(ServiceMap.GETSENDUKEY, p);
    }

    public static NetworkRequest checkVerifyCode(String ukey, String icode) {
        ParamUser p = new ParamUser();
        p.ukey = ukey;
        p.icode = icode;
        return RequestFactory.request(ServiceMap.GETCHECKUKEY, p);
    }

    public static NetworkRequest changePassword(String type, String ukey, String icode, String password) {
        // All four strings pass through unchecked, so a null is put into the param as null.
        ParamUser p = new ParamUser();
        p.type = type;
        p.ukey = ukey;
        p.icode = icode;
        p.password = password;
        return RequestFactory.request(ServiceMap.GETCHANGEPASSWORD, p);
    }

    public static NetworkRequest updateUserInfo(int woId, String type, String value) {
        // Uses the int user id as given with the GETUPDATEUSERINFO key; RequestFactory.user builds
        // the param.
        return RequestFactory.request(ServiceMap.GETUPDATEUSERINFO, RequestFactory.user(woId, type, value));
    }

    /** The same with the new head picture (the file goes with the request). */
    public static NetworkRequest updateUserInfo(String woId, String type, String value) {
        // The id text is parsed leniently: any RuntimeException, such as NumberFormatException,
        // gives id 0. For example "42" gives 42, while null, "abc", " 42" or "3000000000" (past
        // int range) give 0, and the GETUPDATEUSERINFOHASPIC request is still built.
        int id;
        try {
            id = Integer.parseInt(woId);
        } catch (RuntimeException e) {
            id = 0;
        }
        return RequestFactory.request(ServiceMap.GETUPDATEUSERINFOHASPIC, RequestFactory.user(id, type, value));
    }

    public static NetworkRequest confirmInvite(String inviCode, String woId, int sessionId) {
        ParamInviteConfirm p = new ParamInviteConfirm();
        p.inviCode = inviCode;
        // Same lenient parse as updateUserInfo: a woId that is null or not a plain int leaves tId
        // 0 rather than failing.
        try {
            p.tId = Integer.parseInt(woId);
        } catch (RuntimeException e) {
            p.tId = 0;
        }
        return RequestFactory.request(ServiceMap.INVITECONFIRM, p);
    }
}
