/*
 * Builds the app's network requests: each public method fills a fresh parameter object from its
 * arguments and hands it, with one ServiceMap endpoint key, to request(), which pairs the two into
 * a NetworkRequest. The methods share no state, so they can be called in any order and from any
 * thread. Paged lists set num to PAGE_SIZE and pass the caller's offset through unchanged. The
 * userId, page and user helpers build parameter shapes that several methods need. Several public
 * methods are only other names for a sibling and return the same request. updateUserInfo is the
 * exception: it is built by CommentApi.
 */
package com.jalnotia.net.api;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamAddFrnd;
import com.jalnotia.net.params.ParamArticleId;
import com.jalnotia.net.params.ParamBasePage;
import com.jalnotia.net.params.ParamCityList;
import com.jalnotia.net.params.ParamCommentList;
import com.jalnotia.net.params.ParamDelFrnd;
import com.jalnotia.net.params.ParamGetEvents;
import com.jalnotia.net.params.ParamGetFriendDongTai;
import com.jalnotia.net.params.ParamGroupId;
import com.jalnotia.net.params.ParamGroupSearch;
import com.jalnotia.net.params.ParamInviteConfirm;
import com.jalnotia.net.params.ParamLogin;
import com.jalnotia.net.params.ParamMengChong;
import com.jalnotia.net.params.ParamOffset1;
import com.jalnotia.net.params.ParamPicId;
import com.jalnotia.net.params.ParamPraisePic;
import com.jalnotia.net.params.ParamPublishFile;
import com.jalnotia.net.params.ParamPublishTieziComment;
import com.jalnotia.net.params.ParamRegister;
import com.jalnotia.net.params.ParamRegisterMsgWrite;
import com.jalnotia.net.params.ParamScoreType;
import com.jalnotia.net.params.ParamShouCangPic;
import com.jalnotia.net.params.ParamThirdPartyBind;
import com.jalnotia.net.params.ParamThirdPartyLogin;
import com.jalnotia.net.params.ParamThirdPartyShare;
import com.jalnotia.net.params.ParamTieziCommentList;
import com.jalnotia.net.params.ParamTieziDetail;
import com.jalnotia.net.params.ParamUser;
import com.jalnotia.net.params.ParamUserCity;
import com.jalnotia.net.params.ParamUserId;
import com.jalnotia.net.params.ParamWenWenInfo;
import com.jalnotia.net.params.ParamWenWenList;
import com.jalnotia.net.params.gate.ParamColumnId;
import com.jalnotia.net.params.gate.ParamDoAnswer;
import com.jalnotia.net.params.gate.ParamGateEventId;
import com.jalnotia.net.params.gate.ParamGateId;
import com.jalnotia.net.params.gate.ParamGetGateEventPic;
import com.jalnotia.net.params.gate.ParamGetGateList;
import com.jalnotia.net.params.shareoptimize.ParamRandomFamilyPic;
import com.jalnotia.net.params.shareoptimize.ParamRandomUserPic;
import com.jalnotia.net.params.sixin.ParamDelFavorite;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Builds the net layer's requests (NetRequest): each method names its endpoint (ServiceMap)
 * and fills the parameters the endpoint reads. Lists ask for PAGE_SIZE items from the offset
 * given.
 */
public final class RequestFactory {

    /** Items asked for per page. */
    public static final int PAGE_SIZE = 20;

    /**
     * Private so the class is never instantiated; everything is reached through static methods.
     */
    private RequestFactory() {
    }

    /**
     * The single place where an endpoint key and its parameters are joined. The public methods
     * return the result as NetRequest, so NetworkRequest has to be a NetRequest. It is
     * package-private, so other classes in net.api can build requests the same way.
     */
    static NetworkRequest request(ServiceMap key, JsonParseable params) {
        return new NetworkRequest(key, params);
    }

    /**
     * The bare user-id parameter shared by getCurrentScore, getMsgCount and thirdAccountList.
     */
    static ParamUserId userId(int woId) {
        ParamUserId p = new ParamUserId();
        p.woId = woId;
        return p;
    }

    // ---- account ----

    public static NetRequest login(String woName, String password) {
        // Name and password are copied as given; nothing here checks that they are empty or null.
        ParamLogin p = new ParamLogin();
        p.woName = woName;
        p.password = password;
        return request(ServiceMap.LOGIN, p);
    }

    public static NetRequest register(String woName, String password) {
        // Same two fields as login, but sent to the REGISTER endpoint.
        ParamRegister p = new ParamRegister();
        p.woName = woName;
        p.password = password;
        return request(ServiceMap.REGISTER, p);
    }

    public static NetRequest writeRegisterMsg(int woId, String phone, String name, int sex, String birthday,
                                              int raceId, int familyId, int ifThirdParty) {
        // All eight arguments are copied unchanged, and the int codes (sex, raceId, familyId,
        // ifThirdParty) are not range-checked here. A value of 1 or 0 in ifThirdParty goes out as
        // it is.
        ParamRegisterMsgWrite p = new ParamRegisterMsgWrite();
        p.woId = woId;
        p.phone = phone;
        p.name = name;
        p.sex = sex;
        p.birthday = birthday;
        p.raceId = raceId;
        p.familyId = familyId;
        p.ifThirdParty = ifThirdParty;
        return request(ServiceMap.REGISTERMSGWRITE, p);
    }

    public static NetRequest updateUserInfo(int woId, String type, String value) {
        // Not built here; RequestBuilder.build wraps this same request in a NetTask.
        return CommentApi.updateUserInfo(woId, type, value);
    }

    /** The user's city, sent with the session token. */
    public static NetRequest updateCity(String token, int woId, String city) {
        // ParamUserCity names its user field tId, so the woId argument lands in tId, with the
        // session token next to it.
        ParamUserCity p = new ParamUserCity();
        p.cityName = city;
        p.token = token;
        p.tId = woId;
        return request(ServiceMap.USERSETCITY, p);
    }

    /** The city the user is in now (the address and how it is shown go no further). */
    public static NetRequest areaSignIn(String address, String pattern, String city) {
        // Same endpoint as updateCity, but only cityName is filled in; token and tId are not set.
        ParamUserCity p = new ParamUserCity();
        p.cityName = city;
        return request(ServiceMap.USERSETCITY, p);
    }

    public static NetRequest getUserInfo(int woId) {
        ParamWenWenInfo p = new ParamWenWenInfo();
        p.woId = woId;
        return request(ServiceMap.WENWENINFO, p);
    }

    public static NetRequest confirmInvite(String inviCode, String token, int woId) {
        // The session token goes into the uuid field and the user id into tId.
        ParamInviteConfirm p = new ParamInviteConfirm();
        p.inviCode = inviCode;
        p.uuid = token;
        p.tId = woId;
        return request(ServiceMap.INVITECONFIRM, p);
    }

    /** Coins for a task done (login, share, ...). */
    public static NetRequest completeTask(String type) {
        // The type string (for example "login" or "share") is sent unchanged; the server decides
        // what it is worth.
        ParamScoreType p = new ParamScoreType();
        p.type = type;
        return request(ServiceMap.USCOREADD, p);
    }

    /**
     * Another name for completeTask; it builds the same request.
     */
    public static NetRequest coinTask(String type) {
        return completeTask(type);
    }

    public static NetRequest getCurrentScore(int woId) {
        // Sends only the user id, through the shared userId helper.
        return request(ServiceMap.USCORECURRENT, userId(woId));
    }

    public static NetRequest getMsgCount(int woId) {
        return request(ServiceMap.GETMSGCOUNT, userId(woId));
    }

    public static NetRequest getCityList() {
        // The parameter object is sent without any field set.
        return request(ServiceMap.CITYLIST, new ParamCityList());
    }

    // ---- third parties ----

    public static NetRequest thirdPartyLogin(int thirdType) {
        // Only the platform code is sent; no user id goes with it.
        ParamThirdPartyLogin p = new ParamThirdPartyLogin();
        p.thirdType = thirdType;
        return request(ServiceMap.THIRDPARTYLOGIN, p);
    }

    public static NetRequest thirdPartyBind(int thirdType, int woId) {
        ParamThirdPartyBind p = new ParamThirdPartyBind();
        p.thirdType = thirdType;
        p.woId = woId;
        return request(ServiceMap.THIRDPARTYBIND, p);
    }

    public static NetRequest bindThirdParty(int thirdType, int woId) {
        // Another name for thirdPartyBind with the same argument order (type, then user).
        return thirdPartyBind(thirdType, woId);
    }

    /** The user's bound third-party accounts. */
    public static NetRequest thirdAccountList(int woId) {
        // The endpoint key says "share list", but the only parameter is the user id.
        return request(ServiceMap.THIRDPARTYSHARELIST, userId(woId));
    }

    public static NetRequest thirdPartyShareList(int woId) {
        // Another name for thirdAccountList.
        return thirdAccountList(woId);
    }

    public static NetRequest getThirdPartyShareList(int woId) {
        // Another name for thirdAccountList.
        return thirdAccountList(woId);
    }

    public static NetRequest thirdPartyShare(int woId, int shareType, String text, String sinaWeiboToken,
                                             String doubanToken, String qqToken, String qqUid) {
        // Each platform's token is copied as given. A null token for a platform the user has not
        // bound is passed through unchanged.
        ParamThirdPartyShare p = new ParamThirdPartyShare();
        p.woId = woId;
        p.shareType = shareType;
        p.text = text;
        p.sinaWeiboToken = sinaWeiboToken;
        p.doubanToken = doubanToken;
        p.qqToken = qqToken;
        p.qqUid = qqUid;
        return request(ServiceMap.THIRDPARTYSHARE, p);
    }

    public static NetRequest thirdPartyShareWithFlag(int woId, int shareType, String text, String sinaWeiboToken,
                                                     String doubanToken, String qqToken, String qqUid) {
        // Builds exactly the request thirdPartyShare builds; no extra field is added.
        return thirdPartyShare(woId, shareType, text, sinaWeiboToken, doubanToken, qqToken, qqUid);
    }

    // ---- pictures ----

    public static NetRequest getPicById(int picId, int woId) {
        // Sends the picture id together with the viewer's id.
        ParamPicId p = new ParamPicId();
        p.picId = picId;
        p.woId = woId;
        return request(ServiceMap.GETPICBYID, p);
    }

    public static NetRequest praise(int woId, int picId, int praiseType, int pWoId, String sessionKey, String token) {
        // praiseType is passed through unchanged, and the token travels in the uuid field.
        ParamPraisePic p = new ParamPraisePic();
        p.woId = woId;
        p.picId = picId;
        p.praiseType = praiseType;
        p.pWoId = pWoId;
        p.uuid = token;
        return request(ServiceMap.PRAISE, p);
    }

    public static NetRequest addFavorite(int woId, int picId, int fWoId, String sessionKey, String token) {
        // The token travels in uuid, as it does in praise.
        ParamShouCangPic p = new ParamShouCangPic();
        p.woId = woId;
        p.picId = picId;
        p.fWoId = fWoId;
        p.uuid = token;
        return request(ServiceMap.FAVORITE, p);
    }

    public static NetRequest removeFavorite(int picId, String sessionKey, String token) {
        // Unlike addFavorite, this parameter carries the token in a field named token, not uuid.
        ParamDelFavorite p = new ParamDelFavorite();
        p.picId = picId;
        p.token = token;
        return request(ServiceMap.DELFAVORITE, p);
    }

    public static NetRequest getMyFavorites(int woId, int index, String token, String authCode) {
        // getMyFavorites and getHisFavorites build the same MYFAVORITE request; the woId given is
        // the only thing that decides whose list comes back.
        return request(ServiceMap.MYFAVORITE, page(woId, index, token));
    }

    public static NetRequest getHisFavorites(int woId, int index, String token, int myWoId) {
        return request(ServiceMap.MYFAVORITE, page(woId, index, token));
    }

    public static NetRequest getFriendNews(int woId, int index, String token, String deviceId) {
        // FRIENDNEW and FRIENDNEWMORE receive identical parameters and differ only in the
        // endpoint.
        return request(ServiceMap.FRIENDNEW, page(woId, index, token));
    }

    public static NetRequest getFriendNewsMore(int woId, int index, String token, String deviceId) {
        return request(ServiceMap.FRIENDNEWMORE, page(woId, index, token));
    }

    private static ParamGetFriendDongTai page(int woId, int index, String token) {
        // The shared page shape: index is passed through unchanged, num is always PAGE_SIZE, and
        // the token goes to uuid. A null token is allowed, as loadUserFaces shows.
        ParamGetFriendDongTai p = new ParamGetFriendDongTai();
        p.woId = woId;
        p.index = index;
        p.num = PAGE_SIZE;
        p.uuid = token;
        return p;
    }

    public static NetRequest getCommentList(int woId, int picId) {
        // Sends no offset, only picId, woId and num = PAGE_SIZE.
        ParamCommentList p = new ParamCommentList();
        p.woId = woId;
        p.picId = picId;
        p.num = PAGE_SIZE;
        return request(ServiceMap.COMMENTLIST, p);
    }

    public static NetRequest randomUserPics(int woId) {
        // Always asks for six pictures, not PAGE_SIZE.
        ParamRandomUserPic p = new ParamRandomUserPic();
        p.woId = woId;
        p.num = 6;
        return request(ServiceMap.RANDOMUSERPIC, p);
    }

    public static NetRequest randomFamilyPics(int familyId) {
        // Always asks for six pictures of the family, the same as randomUserPics.
        ParamRandomFamilyPic p = new ParamRandomFamilyPic();
        p.familyId = familyId;
        p.num = 6;
        return request(ServiceMap.RANDOMFAMILYPIC, p);
    }

    /** Pictures up for adoption: the first page, or the next one from start. */
    public static NetRequest getLingYangList(int start) {
        ParamMengChong p = new ParamMengChong();
        p.start = start;
        p.num = PAGE_SIZE;
        // The endpoint follows the offset. start 0 (or any negative value) selects GETLINGYANG;
        // start 20 selects GETLINGYANGMORE with start=20 and num=20.
        return request(start > 0 ? ServiceMap.GETLINGYANGMORE : ServiceMap.GETLINGYANG, p);
    }

    /** A picture with its words (the file goes with the request, see NetRequest.setFilePath). */
    public static NetRequest createPicUpload(int woId, int eventId, String subCategory, String title, String info,
                                             String suffix, String itemtype, String deviceId, String clientInfo) {
        // Only woId, eventId, title, info, suffix and itemtype are filled in. The file itself is
        // attached to the request elsewhere.
        ParamPublishFile p = new ParamPublishFile();
        p.woId = woId;
        p.eventId = eventId;
        p.title = title;
        p.info = info;
        p.suffix = suffix;
        p.itemtype = itemtype;
        return request(ServiceMap.PUBLISHFILE, p);
    }

    public static NetRequest createVideoUpload(int woId, int eventId, int height, int width, String title, String info,
                                               String suffix, String type, String itemtype, String itemurl,
                                               String deviceId, String clientInfo) {
        // Uses the same PUBLISHFILE parameter as createPicUpload, adding the video's height, width
        // and itemurl.
        ParamPublishFile p = new ParamPublishFile();
        p.woId = woId;
        p.eventId = eventId;
        p.height = height;
        p.width = width;
        p.title = title;
        p.info = info;
        p.suffix = suffix;
        p.itemtype = itemtype;
        p.itemurl = itemurl;
        return request(ServiceMap.PUBLISHFILE, p);
    }

    /** Up to four tags of a published picture, as its title ("a,b,c,d"). */
    public static NetRequest createPublishTags(int woId, int picId, String info, String tagA, String tagB,
                                               String tagC, String tagD) {
        ParamPublishFile p = new ParamPublishFile();
        p.woId = woId;
        // The picture id is carried in the eventId field of the shared publish parameter.
        p.eventId = picId;
        p.info = info;
        StringBuilder tags = new StringBuilder();
        // Tags that are null or empty are skipped. A comma goes only before the second and later
        // kept tags: "cat", null, "", "dog" gives "cat,dog", and four empty tags give "".
        for (String tag : new String[] {tagA, tagB, tagC, tagD}) {
            if (tag != null && tag.length() > 0) {
                tags.append(tags.length() > 0 ? "," : "").append(tag);
            }
        }
        p.title = tags.toString();
        return request(ServiceMap.PICTAG, p);
    }

    // ---- people ----

    public static NetRequest follow(int woId, int friendWoId) {
        // follow and unfollow carry the same two ids and differ in the parameter class and the
        // endpoint.
        ParamAddFrnd p = new ParamAddFrnd();
        p.woId = woId;
        p.friendWoId = friendWoId;
        return request(ServiceMap.ADDFRND, p);
    }

    public static NetRequest unfollow(int woId, int friendWoId) {
        ParamDelFrnd p = new ParamDelFrnd();
        p.woId = woId;
        p.friendWoId = friendWoId;
        return request(ServiceMap.DELFRND, p);
    }

    /** Users recommended to follow, of one kind (wType). */
    public static NetRequest getRecommendList(int wType, int woId) {
        // wType is passed through unchanged; the page size is fixed at PAGE_SIZE.
        ParamWenWenList p = new ParamWenWenList();
        p.wType = wType;
        p.woId = woId;
        p.num = PAGE_SIZE;
        return request(ServiceMap.WENWENLIST, p);
    }

    // ---- groups and topics ----

    public static NetRequest getUserGroups(int woId, int start) {
        // Returns the user's groups starting at the start offset given.
        ParamOffset1 p = new ParamOffset1();
        p.woId = woId;
        p.start = start;
        p.num = PAGE_SIZE;
        return request(ServiceMap.USERGROUPS, p);
    }

    public static NetRequest joinGroup(int woId, int groupId) {
        // joinGroup and quitGroup build identical parameters and differ only in the endpoint key.
        ParamGroupId p = new ParamGroupId();
        p.woId = woId;
        p.groupId = groupId;
        return request(ServiceMap.GROUPADD, p);
    }

    public static NetRequest quitGroup(int woId, int groupId) {
        ParamGroupId p = new ParamGroupId();
        p.woId = woId;
        p.groupId = groupId;
        return request(ServiceMap.GROUPQUIT, p);
    }

    /** Groups of one kind (gtype), from start. */
    public static NetRequest searchGroups(int gtype, int start) {
        // gtype and start are passed through unchanged.
        ParamGroupSearch p = new ParamGroupSearch();
        p.gtype = gtype;
        p.start = start;
        p.num = PAGE_SIZE;
        return request(ServiceMap.GROUPSEARCH, p);
    }

    public static NetRequest getTieziDetail(int topicId, int commtId) {
        // Both ids are sent as given; a detail request carries no paging.
        ParamTieziDetail p = new ParamTieziDetail();
        p.topicId = topicId;
        p.commtId = commtId;
        return request(ServiceMap.TIEZIDETAIL, p);
    }

    public static NetRequest getTieziComments(int topicId, int commtId, int start, String order) {
        // order is passed through as given; the page is PAGE_SIZE comments starting at start.
        ParamTieziCommentList p = new ParamTieziCommentList();
        p.topicId = topicId;
        p.commtId = commtId;
        p.start = start;
        p.num = PAGE_SIZE;
        p.order = order;
        return request(ServiceMap.TIEZIGETCOMMENT, p);
    }

    /** A reply to a topic (its picture or video goes with the request). */
    public static NetRequest publishComment(int height, int width, String title, String info, String suffix,
                                            int topicId, int pcmId, int copyPic, String token, String netType,
                                            String itemtype, String itemurl, boolean withFile) {
        ParamPublishTieziComment p = new ParamPublishTieziComment();
        p.height = height;
        p.width = width;
        p.title = title;
        p.info = info;
        p.suffix = suffix;
        p.topicId = topicId;
        p.pcmId = pcmId;
        p.copyPic = copyPic;
        p.token = token;
        p.itemtype = itemtype;
        p.itemurl = itemurl;
        // The parameters are the same either way; withFile only decides the endpoint: true selects
        // TIEZICOMMENT, false selects TIEZICOMMENT1.
        return request(withFile ? ServiceMap.TIEZICOMMENT : ServiceMap.TIEZICOMMENT1, p);
    }

    /** The emoji (event tags) that comments offer. */
    public static NetRequest loadFaceList() {
        // Sent with an empty parameter object, so every user gets the same list.
        return request(ServiceMap.EVENTS, new ParamGetEvents());
    }

    /** The user's own pictures to pick from in a comment. */
    public static NetRequest loadUserFaces(int woId) {
        // Reuses page with index 0 and a null token, so this asks for the first PAGE_SIZE pictures
        // with no uuid.
        ParamGetFriendDongTai p = page(woId, 0, null);
        return request(ServiceMap.MYPHOTOS, p);
    }

    // ---- articles and gates ----

    public static NetRequest getArticleList(int start) {
        // A plain offset and page size; no user id is sent.
        ParamBasePage p = new ParamBasePage();
        p.start = start;
        p.num = PAGE_SIZE;
        return request(ServiceMap.ARTICLELIST, p);
    }

    public static NetRequest getArticleDetail(int articleId) {
        // Carries only the article id.
        ParamArticleId p = new ParamArticleId();
        p.articleId = articleId;
        return request(ServiceMap.ARTICLEDETAIL, p);
    }

    public static NetRequest getColumnDetail(int columnId) {
        ParamColumnId p = new ParamColumnId();
        p.columnId = columnId;
        return request(ServiceMap.COLUMNDETAIL, p);
    }

    public static NetRequest getGateList(int hostId, String hostType) {
        // hostId and hostType are sent unchanged and together pick whose gates are listed.
        ParamGetGateList p = new ParamGetGateList();
        p.hostId = hostId;
        p.hostType = hostType;
        return request(ServiceMap.GATELIST, p);
    }

    public static NetRequest getGateQuestions(int gateId, String token, int woId) {
        // Carries the signed-in user's token and id; ParamGateId leaves the token out of the JSON
        // when it is null.
        ParamGateId p = new ParamGateId();
        p.gateId = gateId;
        p.token = token;
        p.woId = woId;
        return request(ServiceMap.GATEQUESTION, p);
    }

    public static NetRequest doAnswer(int gateId, String token, int woId, int questionId, int wrongNum,
                                      int bombNum, int answer) {
        // The counts and the chosen answer are sent unchanged; this code does not score anything.
        ParamDoAnswer p = new ParamDoAnswer();
        p.gateId = gateId;
        p.token = token;
        p.woId = woId;
        p.questionId = questionId;
        p.wrongNum = wrongNum;
        p.bombNum = bombNum;
        p.answer = answer;
        return request(ServiceMap.DOANSWER, p);
    }

    public static NetRequest getEventDetail(int eventId) {
        ParamGateEventId p = new ParamGateEventId();
        p.eventId = eventId;
        return request(ServiceMap.GATEEVENTDETAIL, p);
    }

    public static NetRequest getEventPics(int eventId, int start) {
        // A page of PAGE_SIZE pictures of the event, starting at start.
        ParamGetGateEventPic p = new ParamGetGateEventPic();
        p.eventId = eventId;
        p.start = start;
        p.num = PAGE_SIZE;
        return request(ServiceMap.GATEEVENTPIC, p);
    }

    static ParamUser user(int woId, String type, String value) {
        // Builds the user/type/value parameter. It is package-private so other classes in this
        // package can build the same shape.
        ParamUser p = new ParamUser();
        p.woId = woId;
        p.type = type;
        p.value = value;
        return p;
    }
}
