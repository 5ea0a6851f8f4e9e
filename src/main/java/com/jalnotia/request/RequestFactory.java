/*
 * Builds the request parameter objects for posts and their comments, users and timelines, expert
 * questions and the mall. Each public method allocates a new object on every call and returns it,
 * so callers never share an instance between requests. Many methods are aliases that delegate to
 * one shared builder (userId, offset, buildPageParams, buildTogetherParams, buildPayCheckParam,
 * buildGoodCommentParams), so changing a shared builder changes every alias that calls it. Fields
 * a builder does not assign keep the defaults of their class, so any token, user or paging value
 * left out here has to be set by the caller on the returned object. The only conversions are
 * String to int for a chat sender, in toInt, and int to String for a mall brand.
 */
package com.jalnotia.request;

import com.jalnotia.params.ParamAddress;
import com.jalnotia.params.ParamBasePage;
import com.jalnotia.params.ParamCart;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.params.ParamGoChat;
import com.jalnotia.params.ParamGoodComment;
import com.jalnotia.params.ParamMallOrder;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.params.ParamPublishQuestion;
import com.jalnotia.params.ParamShareMain;
import com.jalnotia.params.ParamTieziCommentList;
import com.jalnotia.params.ParamTimeline;
import com.jalnotia.params.ParamTogether;
import com.jalnotia.params.ParamUserId;
import com.jalnotia.params.group.ParamAddComment;
import com.jalnotia.params.group.ParamEventComment;
import com.jalnotia.params.group.ParamEventId;
import com.jalnotia.params.lingyang.ParamLingYangSetting;
import com.jalnotia.params.mall.ParamMallId;
import com.jalnotia.params.mall.ParamMallSearchGood;
import com.jalnotia.params.publish.IdNameBase;
import com.jalnotia.params.publish.ParamPublish;
import com.jalnotia.params.tag.ParamSearchTag;

import java.util.List;

/**
 * The parameters of the later screens' requests (startStringRequest): mall orders, cart and
 * addresses, expert questions, timelines, posts and their comments. Each builder fills a new
 * parameter object with the arguments as given.
 */
public abstract class RequestFactory {

    // ---- posts and comments ----

    /** A reply to a post's comment (pcmid 0: to the post itself). */
    public static ParamAddComment addComment(int topicId, int pcmid, String content) {
        // Only the post id, the parent comment and the text are set; any token or user fields
        // inherited from the parameter class are left as the class initializes them.
        ParamAddComment p = new ParamAddComment();
        p.topicid = topicId;
        p.pcmid = pcmid;
        p.content = content;
        return p;
    }

    /**
     * start, num, commtId and order are copied without checks, so a negative page or a null order
     * goes out exactly as passed.
     */
    public static ParamTieziCommentList getComment(int topicId, int commtId, int start, int num, String order) {
        ParamTieziCommentList p = new ParamTieziCommentList();
        p.topicId = topicId;
        p.commtId = commtId;
        p.start = start;
        p.num = num;
        p.order = order;
        return p;
    }

    /** Marks an adoption (or pairing) post's state. */
    public static ParamLingYangSetting updateAdoptStatus(int adoptId, int status) {
        // ParamLingYangSetting also declares token and tId, which stay null and 0 here unless the
        // caller sets them on the returned object.
        ParamLingYangSetting p = new ParamLingYangSetting();
        p.adoptId = adoptId;
        p.status = status;
        return p;
    }

    /** A post with up to nine pictures (JSON in data_pic0..) or a video, at a place, in a topic, with the topic names chosen. */
    public static ParamPublish buildPublishRequest(String content, String token, int cityId, int topicId,
                                                   String location, String pic0, String pic1, String pic2,
                                                   String pic3, String pic4, String pic5, String pic6,
                                                   String pic7, String pic8, String pic9, List<IdNameBase> tags) {
        // The city id is stored in the generic id field and the location text in wwinfo. The
        // pictures map by position, pic0 to data_pic0 through pic9 to data_pic9, so swapping
        // arguments moves a picture to another slot.
        ParamPublish p = new ParamPublish();
        p.content = content;
        p.token = token;
        p.id = cityId;
        p.topicid = topicId;
        p.wwinfo = location;
        p.data_pic0 = pic0;
        p.data_pic1 = pic1;
        p.data_pic2 = pic2;
        p.data_pic3 = pic3;
        p.data_pic4 = pic4;
        p.data_pic5 = pic5;
        p.data_pic6 = pic6;
        p.data_pic7 = pic7;
        p.data_pic8 = pic8;
        p.data_pic9 = pic9;
        // Assignment keeps the same list reference, so a caller that edits the tags list before
        // the request is sent changes what this parameter carries.
        p.tags = tags;
        return p;
    }

    public static ParamShareMain buildShareMainListParams(int start, int num, String keyword, int cityId,
                                                          String geolat, String geolong) {
        ParamShareMain p = new ParamShareMain();
        // The keyword argument is stored in the type field, not in a field named keyword.
        p.type = keyword;
        p.cityid = cityId;
        p.geolat = geolat;
        p.geolong = geolong;
        p.start = start;
        p.num = num;
        return p;
    }

    /** A page of the items gathered under one tag, sticker or event. */
    public static ParamTogether buildTogetherParams(int id, int start, int num, String order) {
        // The id means whatever the caller gathers by: a tag, sticker or event here, a post in
        // buildTieziListParams, or a comment kind in getGoodsComments.
        ParamTogether p = new ParamTogether();
        p.id = id;
        p.start = start;
        p.num = num;
        p.order = order;
        return p;
    }

    /** The topic tags, from start, matching keyword (empty: all). */
    public static ParamSearchTag buildTagListParams(int start, String keyword) {
        ParamSearchTag p = new ParamSearchTag();
        p.start = start;
        // The page size is always 20 here and the caller cannot change it; only the start offset
        // moves, for example 0, then 20, then 40.
        p.num = 20;
        p.keyword = keyword;
        return p;
    }

    public static ParamEventComment addGroupActivityComment(int eventid, int pcmid, int height, int width,
                                                            String content, String suffix, String token, int petId) {
        ParamEventComment p = new ParamEventComment();
        p.eventid = eventid;
        p.pcmid = pcmid;
        p.height = height;
        p.width = width;
        p.content = content;
        p.suffix = suffix;
        // The token is assigned to the event comment itself, unlike in addComment, which leaves it
        // unset.
        p.token = token;
        p.petId = petId;
        return p;
    }

    public static ParamEventId getGroupActivityDetail(int eventId) {
        ParamEventId p = new ParamEventId();
        p.eventid = eventId;
        return p;
    }

    // ---- users and timelines ----

    public static ParamUserId buildFindMainParams(int woId) {
        // buildFindMainParams, buildScoreParam and getMsgCountRequest all return the same shape
        // from userId; only the call site tells them apart.
        return userId(woId);
    }

    public static ParamUserId buildScoreParam(int woId) {
        return userId(woId);
    }

    public static ParamUserId getMsgCountRequest(int woId) {
        return userId(woId);
    }

    /**
     * Shared by the three user-id builders above; only woId is set.
     */
    private static ParamUserId userId(int woId) {
        ParamUserId p = new ParamUserId();
        p.woId = woId;
        return p;
    }

    public static ParamOffset1 getMyTimeRequest(int woId, int start, int num) {
        // getMyTimeRequest and buildHisTimelineRequest are identical; both go through offset with
        // the user's id and a page window.
        return offset(woId, start, num);
    }

    public static ParamOffset1 buildHisTimelineRequest(int woId, int start, int num) {
        return offset(woId, start, num);
    }

    /**
     * Builds a ParamOffset1, which pages with start and num, unlike ParamOffset, which pages with
     * index and num.
     */
    private static ParamOffset1 offset(int woId, int start, int num) {
        ParamOffset1 p = new ParamOffset1();
        p.woId = woId;
        p.start = start;
        p.num = num;
        return p;
    }

    public static ParamTimeline buildTimelineRequest(int woId, int start, int num, String type) {
        // Same paging fields as offset, plus the timeline kind in type.
        ParamTimeline p = new ParamTimeline();
        p.woId = woId;
        p.start = start;
        p.num = num;
        p.type = type;
        return p;
    }

    public static ParamBasePage pageParam(int start, int num) {
        // pageParam, buildPageParam and buildPageRequest are interchangeable aliases of
        // buildPageParams.
        return buildPageParams(start, num);
    }

    public static ParamBasePage buildPageParam(int start, int num) {
        return buildPageParams(start, num);
    }

    public static ParamBasePage buildPageRequest(int start, int num) {
        return buildPageParams(start, num);
    }

    /** A page of the shares of one post (the list under a post's share count). */
    public static ParamTogether buildTieziListParams(int topicId, int start, int num) {
        // order is passed as null, so no sort order is set on this list.
        return buildTogetherParams(topicId, start, num, null);
    }

    /** The users gathered under one tag, sticker or event. */
    public static ParamTogether createUserListRequest(int id, int start, int num) {
        // Also passes a null order, like buildTieziListParams.
        return buildTogetherParams(id, start, num, null);
    }

    public static ParamBasePage buildPageParams(int start, int num) {
        ParamBasePage p = new ParamBasePage();
        p.start = start;
        p.num = num;
        return p;
    }

    // ---- expert questions ----

    public static ParamForExpertListByType buildDetailChatParams(int questid, int commtid) {
        // Names a question and one comment in its chat; nothing else is set.
        ParamForExpertListByType p = new ParamForExpertListByType();
        p.questid = questid;
        p.commtid = commtid;
        return p;
    }

    public static ParamGoChat buildGoChatParams(int questid, String woId, String name, String itemtype,
                                                String itemurl, int height, int width, String suffix,
                                                String info, String title) {
        ParamGoChat p = new ParamGoChat();
        p.questid = questid;
        // The sender id arrives as text and goes through toInt, so a malformed or null id is sent
        // as user 0 rather than failing the build.
        p.woId = toInt(woId);
        p.name = name;
        p.itemtype = itemtype;
        p.itemurl = itemurl;
        p.height = height;
        p.width = width;
        p.suffix = suffix;
        p.info = info;
        p.title = title;
        return p;
    }

    public static ParamPublishQuestion buildPublishParams(int provinceId, int cityId, String content, String title,
                                                          String address, int cityCode, String token,
                                                          String deviceId, Integer extraFlag) {
        ParamPublishQuestion p = new ParamPublishQuestion();
        p.provinceId = provinceId;
        p.cityId = cityId;
        p.content = content;
        p.title = title;
        p.address = address;
        p.cityCode = cityCode;
        p.token = token;
        p.deviceId = deviceId;
        // extraFlag is boxed, so a null argument stays null instead of turning into 0.
        p.extraFlag = extraFlag;
        return p;
    }

    // ---- mall ----

    public static ParamMallId buildGoodsDetailParam(int id) {
        // Only the goods id is set; the user fields from ParamBaseUTid are left unset.
        ParamMallId p = new ParamMallId();
        p.id = id;
        return p;
    }

    /** A page of goods of a category and brand, in an order ("price_asc", ...). */
    public static ParamMallSearchGood sortedParam(int start, int cateId, int brandId, String order) {
        ParamMallSearchGood p = new ParamMallSearchGood();
        p.start = start;
        // Paging is fixed at 20 per page, the same as buildTagListParams.
        p.num = 20;
        p.cateId = cateId;
        // The brand is an int here but a String on the parameter: brandId 7 becomes "7", and 0
        // becomes "0", not an empty string.
        p.brandId = String.valueOf(brandId);
        p.order = order;
        return p;
    }

    /** A page of a product's comments of one kind (all, good, with pictures, ...). */
    public static ParamTogether getGoodsComments(int type, int start, int num, String order) {
        // The comment kind is passed as the id of buildTogetherParams, so it lands in the id
        // field.
        return buildTogetherParams(type, start, num, order);
    }

    public static ParamCart buildCartAddParam(int tid, String token, int productId, int num) {
        ParamCart p = new ParamCart();
        p.tid = tid;
        p.token = token;
        p.productId = productId;
        p.num = num;
        return p;
    }

    /** One cart item (by its id) of the user. */
    public static ParamCart cartItemParam(int tid, String token, long id) {
        // Only the cart item's id is set; productId and num stay 0, so this object names an item
        // without a quantity.
        ParamCart p = new ParamCart();
        p.tid = tid;
        p.token = token;
        p.id = id;
        return p;
    }

    public static ParamAddress buildAddressParam(int tid, String token, long id, int areaid, String consignee,
                                                 String address, String phone, boolean isdefault) {
        ParamAddress p = new ParamAddress();
        p.tid = tid;
        p.token = token;
        p.id = id;
        p.areaid = areaid;
        p.consignee = consignee;
        p.address = address;
        p.phone = phone;
        p.isdefault = isdefault;
        return p;
    }

    public static ParamAddress addShoppingAddress(int tid, String token, long id, int areaid, String consignee,
                                                  String address, String phone, boolean isdefault) {
        // Same result as buildAddressParam, with the arguments in the same order.
        return buildAddressParam(tid, token, id, areaid, consignee, address, phone, isdefault);
    }

    public static ParamMallOrder buildCancelOrderParam(String sn) {
        // Only the order number is set; tid and token are not, unlike confirmReceipt, which sets
        // all three.
        ParamMallOrder p = new ParamMallOrder();
        p.sn = sn;
        return p;
    }

    public static ParamMallOrder confirmReceipt(int tid, String token, String sn) {
        ParamMallOrder p = new ParamMallOrder();
        p.tid = tid;
        p.token = token;
        p.sn = sn;
        return p;
    }

    /** Pays an order (type "payment") by its number, in one way (paymentId), with some coins. */
    public static ParamMallOrder buildPayRecordParam(int tid, String token, String type, String paymentId,
                                                     String sn, int points) {
        ParamMallOrder p = new ParamMallOrder();
        p.tid = tid;
        p.token = token;
        p.type = type;
        p.paymentId = paymentId;
        p.sn = sn;
        // The coins used go into points as given; no check is made against zero or a negative
        // value.
        p.points = points;
        return p;
    }

    /** Asks whether a payment (its trade number, the way paid) went through. */
    public static ParamMallOrder buildPayCheckParam(String outtradno, String flag) {
        ParamMallOrder p = new ParamMallOrder();
        p.outtradno = outtradno;
        p.flag = flag;
        return p;
    }

    public static ParamMallOrder buildParams(String outtradno, String flag) {
        // Plain alias of buildPayCheckParam with the same argument order.
        return buildPayCheckParam(outtradno, flag);
    }

    public static ParamGoodComment buildGoodCommentParams(String orderId, String goodsId, String content,
                                                          float starNum, int tid, String token) {
        ParamGoodComment p = new ParamGoodComment();
        p.orderId = orderId;
        p.goodsId = goodsId;
        p.content = content;
        p.starNum = starNum;
        p.tid = tid;
        p.token = token;
        return p;
    }

    public static ParamGoodComment addGoodComment(String orderId, String goodsId, String content, float starNum,
                                                  int tid, String token) {
        // Same arguments and order as buildGoodCommentParams.
        return buildGoodCommentParams(orderId, goodsId, content, starNum, tid, token);
    }

    public static ParamGoodComment buildPhotoGoodCommentParams(int tid, String token, String orderId,
                                                               String goodsId, String content, float starNum,
                                                               String pic1, String pic2, String pic3,
                                                               String pic4, String pic5, String pic6,
                                                               String pic7, String pic8, String pic9) {
        // Starts from the text-only comment, then fills the nine picture slots in order, pic1 to
        // data_pic1 through pic9 to data_pic9.
        ParamGoodComment p = buildGoodCommentParams(orderId, goodsId, content, starNum, tid, token);
        p.data_pic1 = pic1;
        p.data_pic2 = pic2;
        p.data_pic3 = pic3;
        p.data_pic4 = pic4;
        p.data_pic5 = pic5;
        p.data_pic6 = pic6;
        p.data_pic7 = pic7;
        p.data_pic8 = pic8;
        p.data_pic9 = pic9;
        return p;
    }

    public static ParamGoodComment addGoodCommentWithPhotos(int tid, String token, String orderId, String goodsId,
                                                            String content, float starNum, String pic1,
                                                            String pic2, String pic3, String pic4, String pic5,
                                                            String pic6, String pic7, String pic8, String pic9) {
        // This method takes tid and token first, while buildGoodCommentParams takes them last; the
        // delegation keeps each value in its own field despite the different argument order.
        return buildPhotoGoodCommentParams(tid, token, orderId, goodsId, content, starNum, pic1, pic2, pic3,
                pic4, pic5, pic6, pic7, pic8, pic9);
    }

    private static int toInt(String text) {
        try {
            // Surrounding spaces are dropped before parsing, so " 42 " gives 42, while "abc"
            // throws NumberFormatException.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            // Both NumberFormatException and the NullPointerException from trim on a null text are
            // RuntimeExceptions, so either case returns 0.
            return 0;
        }
    }
}
