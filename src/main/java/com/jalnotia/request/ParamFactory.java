/*
 * Builds the request parameter objects for the app's calls: each public static method creates one
 * parameter object, copies its arguments into the object's public fields and returns it. The
 * objects keep no state between calls, but createUser and buildPublishQuestionParams read the
 * token (and createUser also the tId) from UserSession when they run. Some builders fix a field
 * instead of taking it as an argument, such as num 12, 15, 3, 200 or 1000, start 0, order "rec" or
 * tagId 0. The methods after createNum are aliases that forward to the earlier builders. Some
 * reorder the arguments, and some turn text into ints through toInt, where text that can't be
 * parsed becomes 0.
 */
package com.jalnotia.request;

import com.jalnotia.params.ParamComment;
import com.jalnotia.params.ParamCommentReply;
import com.jalnotia.params.ParamDelComment;
import com.jalnotia.params.ParamDelFrnd;
import com.jalnotia.params.ParamDelMsgByType;
import com.jalnotia.params.ParamDelPic;
import com.jalnotia.params.ParamDelTopic;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.params.ParamGetCates;
import com.jalnotia.params.ParamGetFriendDongTai;
import com.jalnotia.params.ParamGroupId;
import com.jalnotia.params.ParamMsg;
import com.jalnotia.params.ParamMsgId;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.params.ParamPraisePic;
import com.jalnotia.params.ParamPublishFile;
import com.jalnotia.params.ParamPublishMyTimeFile;
import com.jalnotia.params.ParamPublishTieziComment;
import com.jalnotia.params.ParamPublishTieziFile;
import com.jalnotia.params.ParamScoreType;
import com.jalnotia.params.ParamSearchStoreDetail;
import com.jalnotia.params.ParamShareTimes;
import com.jalnotia.params.ParamStoreSearch;
import com.jalnotia.params.ParamTieList;
import com.jalnotia.params.ParamTieziCommentList;
import com.jalnotia.params.ParamUser;
import com.jalnotia.params.ParamUserCity;
import com.jalnotia.params.ParamUserId;
import com.jalnotia.params.ParamWenWenInfo;
import com.jalnotia.params.ParamXPicId;
import com.jalnotia.params.dogsign.ParamQRCode;
import com.jalnotia.params.group.ParamPublishTieziNew;
import com.jalnotia.params.lingyang.ParamLingYangPublish;
import com.jalnotia.params.mall.ParamMallIdPage;
import com.jalnotia.params.mall.ParamMallSearchComment;
import com.jalnotia.params.search.ParamSearchData;
import com.jalnotia.params.shareoptimize.ParamListTags;
import com.jalnotia.params.shareoptimize.ParamNum;
import com.jalnotia.params.shareoptimize.ParamTagPic;
import com.jalnotia.params.sixin.ParamJuBao;
import com.jalnotia.params.sixin.ParamSaveRecord;
import com.jalnotia.params.sixin.ParamSetMsgsRead;
import com.jalnotia.params.sixin.ParamSetOneMsgRead;
import com.jalnotia.params.sixin.ParamToken;
import com.jalnotia.params.sixin.ParamUserSiXinId;
import com.jalnotia.response.main.ParamRegisterMsgWrite;
import com.jalnotia.utils.session.UserSession;

/**
 * 请求参数实现工厂类
 * 将重复创建代码统一集合
 */
public abstract class ParamFactory {

    /**
     * All six arguments are copied unchecked, so a null content or token is stored as null. woId
     * and cWoId are both ints set side by side, so swapping them in a call still compiles but
     * sends the two ids the other way round.
     */
    public static ParamComment createComment(int woId, int picId, String content, int cWoId, String token, int tId) {
        ParamComment pc = new ParamComment();
        pc.woId = woId;
        pc.picId = picId;
        pc.content = content;
        pc.cWoId = cWoId;
        pc.token = token;
        pc.tId = tId;
        return pc;
    }

    /**
     * Only woId and msgType are set, with no token or tId; deleteTypeMessageParam forwards here
     * unchanged.
     */
    public static ParamDelMsgByType createDelMsgByType(int woId, int msgType) {
        ParamDelMsgByType p = new ParamDelMsgByType();
        p.woId = woId;
        p.msgType = msgType;
        return p;
    }

    /**
     * The argument order is woId, index, num, token, tId, stype. createMyPhotosParam takes stype
     * first and woId last and reorders them into this call, so changing this signature means
     * updating that alias too.
     */
    public static ParamGetFriendDongTai createFriendDongTai(int woId, int index, int num, String token, int tId, int stype) {
        ParamGetFriendDongTai p = new ParamGetFriendDongTai();
        p.index = index;
        p.woId = woId;
        p.num = num;
        p.token = token;
        p.tId = tId;
        p.stype = stype;
        return p;
    }

    /**
     * start and num go through as given, with no bounds check; msgListParam forwards here with the
     * same argument order.
     */
    public static ParamMsg createMsg(int woId, int start, int num, int type) {
        ParamMsg pm = new ParamMsg();
        pm.woId = woId;
        pm.start = start;
        pm.num = num;
        pm.type = type;
        return pm;
    }

    /**
     * woId and pWoId are separate ids copied in the order given; createPraise forwards here with
     * the same order.
     */
    public static ParamPraisePic createPraisePic(int woId, int picId, int praiseType, int pWoId, String token, int tId) {
        ParamPraisePic pm = new ParamPraisePic();
        pm.woId = woId;
        pm.picId = picId;
        pm.praiseType = praiseType;
        pm.pWoId = pWoId;
        pm.token = token;
        pm.tId = tId;
        return pm;
    }

    /**
     * This variant fills lng, lat, labels and stickers but never assigns itemtype or itemurl, so
     * those keep whatever value the new ParamPublishFile starts with. publishFile forwards here
     * unchanged.
     */
    public static ParamPublishFile createPublishFile(int woId, int height, int width, String title,
                                                     String info, String suffix, int eventId, String token, int tId, String lng, String lat, String labels, String stickers) {
        ParamPublishFile param = new ParamPublishFile();
        param.woId = woId;
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.eventId = eventId;
        param.token = token;
        param.tId = tId;
        param.lng = lng;
        param.lat = lat;
        param.labels = labels;
        param.stickers = stickers;
        return param;
    }

    /**
     * This variant sets itemtype and itemurl but never assigns lng, lat, labels or stickers, so
     * those keep the object's initial values. createPublishVideo and publishVideoFile both forward
     * here with identical arguments.
     */
    public static ParamPublishFile createPublishFileWithItem(int woId, int height, int width, String title,
                                                             String info, String suffix, int eventId, String itemtype, String itemurl, String token, int tId) {
        ParamPublishFile param = new ParamPublishFile();
        param.woId = woId;
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.eventId = eventId;
        param.itemtype = itemtype;
        param.itemurl = itemurl;
        param.token = token;
        param.tId = tId;
        return param;
    }

	public static ParamPublishMyTimeFile createPublishMyTimeFile(int height, int width, String title,
			String info, String suffix, int ecode, int cateId, long realtime, String token, int tId, String itemtype, String itemurl) {
        // This builder takes no woId, so the request identifies the user only through token and
        // tId. realtime is the only long argument and is copied as is.
        ParamPublishMyTimeFile param = new ParamPublishMyTimeFile();
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.ecode = ecode;
        param.cateId = cateId;
        param.realtime = realtime;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        return param;
	}

    public static ParamPublishTieziFile createPublishTieziFile(int id, int starNum, int height, int width,
                                                               String info, String suffix, String token, int tId, String itemtype, String itemurl) {
        // Sets id and starNum but no title, groupId or tagId. createPublishTieziFileSimple fills
        // the same fields from the same argument order, and mallGoodUse forwards here.
        ParamPublishTieziFile param = new ParamPublishTieziFile();
        param.id = id;
        param.starNum = starNum;
        param.height = height;
        param.width = width;
        param.info = info;
        param.suffix = suffix;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        return param;
    }

    public static ParamPublishTieziFile createPublishTieziFileWithTag(int height, int width,
                                                                      String title, String info, String suffix, int groupId, int tagId, int copyPic, String token, int tId, String itemtype,
                                                                      String itemurl) {
        // stickerIds is assigned null explicitly, so a post built here never carries stickers,
        // whatever the object starts with. tieziAdd and buildPublishQuestionParams both come
        // through this method.
        ParamPublishTieziFile param = new ParamPublishTieziFile();
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.groupId = groupId;
        param.tagId = tagId;
        param.copyPic = copyPic;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        param.stickerIds = null;
        return param;
    }

    public static ParamPublishTieziFile createPublishTieziFileWithSticker(int height, int width,
                                                                          String title, String info, String suffix, int groupId, int copyPic, String token, int tId, String itemtype,
                                                                          String itemurl, String stickerIds) {
        // This is the counterpart of createPublishTieziFileWithTag. Here tagId is forced to 0 and
        // stickerIds comes from the caller, so between these two builders a post gets either a tag
        // or stickers, never both.
        ParamPublishTieziFile param = new ParamPublishTieziFile();
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.groupId = groupId;
        param.tagId = 0;
        param.copyPic = copyPic;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        param.stickerIds = stickerIds;
        return param;
    }

    public static ParamPublishTieziFile createPublishTieziFileFromQuest(int questid, int tid,String token,String suffix,
    String shotTime,int height ,int width,String smallPath,String title ,String info,String itemtype,String itemurl) {
        // The signature starts with questid, tid, token and suffix rather than with the picture
        // size as the other tiezi builders do. The lower-case tid argument is stored in tId.
        // longitude, latitude, coordType and frameNum are fixed at 0, while groupId, tagId and
        // stickerIds are left unassigned.
        ParamPublishTieziFile param = new ParamPublishTieziFile();
        param.questid = questid;
        param.tId = tid;
        param.token = token;
        param.suffix = suffix;
        param.longitude = 0;
        param.latitude = 0;
        param.coordType =0;
        param.shotTime = shotTime;
        param.height = height;
        param.width = width;
        param.frameNum = 0;
        param.smallPath = smallPath ;
        param.title = title;
        param.info = info;
        param.itemtype = itemtype;
        param.itemurl = itemurl;
        return param;
    }

    public static ParamScoreType createScoreType(String type) {
        // Only type is set; no token or tId goes with this request object.
        ParamScoreType pst = new ParamScoreType();
        pst.type = type;
        return pst;
    }

    public static ParamShareTimes createShareTimes(int woId, int picId, int platform, int topicId, int eggsId, int giftId) {
        // All four target ids are copied as given. Nothing here decides which of picId, topicId,
        // eggsId or giftId applies, so the caller chooses what to pass for the unused ones.
        ParamShareTimes p = new ParamShareTimes();
        p.woId = woId;
        p.platform = platform;
        p.picId = picId;
        p.topicId = topicId;
        p.eggsId = eggsId;
        p.giftId = giftId;
        return p;
    }

    public static ParamStoreSearch createStoreSearch(int start, int cityId, String tag, String geolat, String geolong,
                                                     String distance, String price, String order) {
        // The geo and filter values stay strings and are copied without parsing.
        ParamStoreSearch p = new ParamStoreSearch();
        p.start = start;
        // num is always 12 here and is not an argument, so a caller stepping through results moves
        // start by 12: 0, 12, 24.
        p.num = 12;
        p.cityId = cityId;
        p.tag = tag;
        p.geolat = geolat;
        p.geolong = geolong;
        p.distance = distance;
        p.price = price;
        p.order = order;
        return p;
    }

    public static ParamTieList createTieList(int start, int num, int groupId, int tagId, String topicType, String order) {
        // Every argument is copied, and tieziList forwards here unchanged.
        ParamTieList p = new ParamTieList();
        p.start = start;
        p.num = num;
        p.groupId = groupId;
        p.tagId = tagId;
        p.topicType = topicType;
        // title is always sent as null from this builder; no argument can set it.
        p.title = null;
        p.order = order;
        return p;
    }

    public static ParamTieziCommentList createTieziCommentList(int topicId, int commtId, int start, int num, String order) {
        // The signature takes topicId before commtId. Both are plain ints copied unchecked, as are
        // start and num.
        ParamTieziCommentList p = new ParamTieziCommentList();
        p.start = start;
        p.topicId = topicId;
        p.num = num;
        p.order = order;
        p.commtId = commtId;
        return p;
    }

    public static ParamUser createUser(int woId, String type, String value) {
        // Only woId, type and value come from the caller. buildUpdateUserInfo and updateUserInfo
        // both forward here.
        ParamUser p = new ParamUser();
        p.woId = woId;
        p.type = type;
        p.value = value;
        // token and tId are read from the UserSession singleton when this runs, not passed in. A
        // call made before the session holds them sends whatever getToken and getTId return at
        // that moment.
        p.token = UserSession.getInstance().getToken();
        p.tId = UserSession.getInstance().getTId();
        return p;
    }

    public static ParamUserCity createUserCity(String token, int tId, String city) {
        // The city argument is stored in the cityName field; the field name differs from the
        // parameter name.
        ParamUserCity p = new ParamUserCity();
        p.tId = tId;
        p.token = token;
        p.cityName = city;
        return p;
    }

    public static ParamQRCode createQRCode(String qrcode, String token, int tId) {
        // getQRCodeParams forwards here unchanged; only qrcode, token and tId are set.
        ParamQRCode p = new ParamQRCode();
        p.token = token;
        p.tId = tId;
        p.qrcode = qrcode;
        return p;
    }

    public static ParamPublishTieziNew createPublishTieziNew(int groupId, int tagId, int copyPic, int tId, String token,
                                                             String title, String info,
                                                             String pic1, String pic2, String pic3,
                                                             String pic4, String pic5, String pic6,
                                                             String pic7, String pic8, String pic9) {
        // The nine picture arguments map one to one onto data_pic1 through data_pic9, and each
        // value is stored exactly as passed. Both tieziAddWithPhotos overloads funnel into this
        // method.
        ParamPublishTieziNew p = new ParamPublishTieziNew();
        p.groupId = groupId;
        p.tagId = tagId;
        p.copyPic = copyPic;
        p.tId = tId;
        p.token = token;

        p.title = title;
        p.info = info;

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
    
    public static ParamLingYangPublish createLingYangPublish(int woId, int height, int width, String title,
            String info, String suffix, String token, int tId, String itemtype, String itemurl, int sex, int raceId, int familyId, int cityId,
            int tixing, int yimiao, int jueyu, int huifang, int tongcheng, String geolat, String geolong, 
            String name, String birthday, String address, String contact) {
        // Twenty-five arguments are copied one to one. sex, raceId, familyId, cityId and the five
        // int values tixing through tongcheng are passed through without range checks, and geolat
        // and geolong stay strings.
        ParamLingYangPublish param = new ParamLingYangPublish();
        param.sex = sex;
        param.raceId = raceId;
        param.familyId = familyId;
        param.cityId = cityId;
        param.tixing = tixing;
        param.yimiao = yimiao;
        param.jueyu = jueyu;
        param.huifang = huifang;
        param.tongcheng = tongcheng;
        param.info = info;
        param.geolat = geolat;
        param.geolong = geolong;
        param.name = name;
        param.birthday = birthday;
        param.address = address;
        param.contact = contact;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        
        // These are the common publish fields: owner, picture size, words, suffix and the
        // token/tId pair.
        param.woId = woId;
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.token = token;
        param.tId = tId;
        return param;
    }
    
    public static ParamMallSearchComment createMallSearchComment(int id, String order, int starNum, int onlyFriend, String token, int tId, int start, int num) {
        // start and num come last in the signature; buildSearchCommentParams and createMallComment
        // both forward here unchanged.
        ParamMallSearchComment p = new ParamMallSearchComment();
        p.start = start;
        p.num = num;
        p.id = id;
        p.order = order;
        p.starNum = starNum;
        p.onlyFriend = onlyFriend;
        p.token = token;
        p.tId = tId;
        return p;
    }
    
    public static ParamSearchData createSearchData(int start, int num, String keyword, String ssort, int cityid, String geolat, String geolong) {
        // The lower-case cityid parameter goes into cityId. keyword, ssort and both coordinates
        // are copied as strings.
        ParamSearchData p = new ParamSearchData();
        p.start = start;
        p.num = num;
        p.keyword = keyword;
        p.ssort = ssort;
        p.cityId = cityid;
        p.geolat = geolat;
        p.geolong = geolong;
        return p;
    }
    
    public static ParamListTags createListTags(int num, int ssort, String order) {
        // start is fixed at 0, so this always asks from the first entry. ssort is an int here,
        // while createSearchData takes it as a String.
        ParamListTags p = new ParamListTags();
        p.start = 0;
        p.num = num;
        p.ssort = ssort;
        p.order = order;
        return p;
    }
    
    public static ParamTagPic createTagPic(int start, int num, int id) {
        // The id argument is stored in the tagId field.
        ParamTagPic p = new ParamTagPic();
        p.start = start;
        p.num = num;
        p.tagId = id;
        return p;
    }
    
    public static ParamJuBao createJuBao(int rwoid, int itemid, String fbtype, String content) {
        // rwoid is stored as woId here, while createSaveRecord stores its rwoid as rwoId; no token
        // or tId is attached.
        ParamJuBao p = new ParamJuBao();
        p.woId = rwoid;
        p.itemId = itemid;
        p.fbtype = fbtype;
        p.content = content;
        return p;
    }
    
    public static ParamSaveRecord createSaveRecord(int rwoid, String token, int tid, String content, int isOldUser) {
        // isOldUser is an int copied as is, next to the rwoId target and the message content.
        ParamSaveRecord p = new ParamSaveRecord();
        p.tId = tid;
        p.token = token;
        p.rwoId = rwoid;
        p.content = content;
        p.isOldUser = isOldUser;
        return p;
    }
    
    /**
     * 私信设置消息状态为已读
     */
    public static ParamSetMsgsRead createSetMsgsRead(int type,String token, int tid) {
        // The type argument goes into msgType; msgSetReadAllParam forwards here.
        ParamSetMsgsRead p = new ParamSetMsgsRead();
        p.tId = tid;
        p.token = token;
        p.msgType = type;
        return p;
    }
    
    /**
     * 私信设置消息状态为已读 
     */
    public static ParamSetMsgsRead createSetMsgsReadForUser(String token, int tid) {
        // This builds the same object type as createSetMsgsRead, but msgType is never assigned, so
        // it keeps the object's initial value.
        ParamSetMsgsRead p = new ParamSetMsgsRead();
        p.tId = tid;
        p.token = token;
        return p;
    }
    
    public static ParamSetOneMsgRead createSetOneMsgRead(int msgid,int type,String token, int tid) {
        // msgid and type fill msgId and msgType; msgSetReadParam forwards here unchanged.
        ParamSetOneMsgRead p = new ParamSetOneMsgRead();
        p.tId = tid;
        p.token = token;
        p.msgId = msgid;
        p.msgType = type;
        return p;
    }
    
    public static ParamUserSiXinId createUserSiXinId(int woid) {
    	// Only woId is set, with no token or tId.
    	ParamUserSiXinId p = new ParamUserSiXinId();
    	p.woId = woid;
        return p;
    }
    
    public static ParamRegisterMsgWrite createRegisterMsgWrite(int woid,String phone,String nickname,int sex,String birthday,
    		int raceid,int familyid,String sign) {
    	// nickname is stored in the name field. raceid and familyid go into camel-case fields.
    	// This object type comes from the response package but is filled like the request objects.
    	ParamRegisterMsgWrite p = new ParamRegisterMsgWrite();
    	p.woId = woid;
    	p.phone = phone;
    	p.name = nickname;
    	p.sex = sex;
    	p.birthday = birthday;
    	p.raceId = raceid;
    	p.familyId = familyid;
    	p.sign = sign;
        return p;
    }
    
    public static ParamCommentReply createCommentReply(int woId, String murl, int cmId, String ms,int tId) {
        // The positional mapping is easy to misread: murl becomes the reply's content and ms
        // becomes its token. So the reply text is the second argument and the token the fourth.
        ParamCommentReply pm = new ParamCommentReply();
        pm.woId = woId;
        pm.cmId = cmId;
        pm.content = murl;
        pm.token = ms;
        pm.tId = tId;
        return pm;
    }

    public static ParamDelComment createDelComment(int woId, int cmId, String murl, int tId) {
        // Here murl is stored as the token, not as content as in createCommentReply, so the token
        // is the third argument.
        ParamDelComment pm = new ParamDelComment();
        pm.woId = woId;
        pm.cmId = cmId;
        pm.token = murl;
        pm.tId = tId;
        return pm;
    }

    public static ParamForExpertListByType createExpertListByType(int questid, int commtid, int start) {
        // start comes from the caller, but num is always 15. createExpertListByQuest builds the
        // same type without setting either.
        ParamForExpertListByType pm = new ParamForExpertListByType();
        pm.questid = questid;
        pm.commtid = commtid;
        pm.start = start;
        pm.num=15;
        return pm;
    }


    public static ParamGroupId createGroupId(int woId,int groupId) {
        // groupAdd, getGroupJoinParams, getGroupQuitParams and groupQuit all forward here, so the
        // object alone does not tell joining from quitting. createGroupIdOther builds an identical
        // object.
        ParamGroupId pm = new ParamGroupId();
        pm.groupId = groupId;
        pm.woId = woId;
        return pm;
    }

    public static ParamPublishTieziComment createPublishTieziComment(int height, int width,
                                                                      String title, String info, String suffix, int topicId, int pcmId, int copyPic, String token, int tId, String itemtype,
                                                                      String itemurl) {
        // pcmId is stored next to topicId. Stickers are not part of this object's setup.
        // createTieziComment forwards here unchanged.
        ParamPublishTieziComment param = new ParamPublishTieziComment();
        param.height = height;
        param.width = width;
        param.title = title;
        param.info = info;
        param.suffix = suffix;
        param.topicId = topicId;
        param.pcmId = pcmId;
        param.copyPic = copyPic;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        return param;
    }

    public static ParamPublishTieziFile createPublishTieziFileSimple(int id, int starNum, int height, int width,
                                                                     String info, String suffix, String token, int tId,String itemtype, String itemurl) {
        // Fills the same fields from the same argument order as createPublishTieziFile.
        ParamPublishTieziFile param = new ParamPublishTieziFile();
        param.id = id;
        param.starNum = starNum;
        param.height = height;
        param.width = width;
        param.info = info;
        param.suffix = suffix;
        param.token = token;
        param.tId = tId;
        param.itemurl = itemurl;
        param.itemtype = itemtype;
        return param;
    }

    public static ParamUser createUserByKey(String ukey){
        // Only ukey is set. Unlike createUser, this method does not read token or tId from
        // UserSession. buildSendUkey forwards here.
        ParamUser p=new ParamUser();
        p.ukey=ukey;
        return p;
    }


    public static ParamUserId createUserId(int woId){
       // createUserIdAlt, createUserIdBare and createUserIdSimple build the same object with only
       // woId set. createUserParam and myTimeBanners forward here, and msgCount forwards to
       // createUserIdBare.
       ParamUserId p=new ParamUserId();
        p.woId=woId;
        return p;
    }

    public static ParamDelPic createDelPic(int woId,int picId,String token,int tId){
        // deletePic forwards here with the same four arguments in the same order.
        ParamDelPic p=new ParamDelPic();
        p.woId=woId;
        p.picId=picId;
        p.token=token;
        p.tId=tId;
        return p;
    }

    public static ParamGroupId createGroupIdOther(int woId,int groupId){
        // Identical to createGroupId: same fields, same argument order.
        ParamGroupId p=new ParamGroupId();
        p.groupId=groupId;
        p.woId=woId;
        return p;
    }


    public static ParamMsgId createMsgId(int msgId){
        // Only msgId is set, with no user or token fields.
        ParamMsgId p=new ParamMsgId();
        p.msgId=msgId;
        return p;
    }

    public static ParamWenWenInfo createWenWenInfo(int woId){
        // Only woId is set on the ParamWenWenInfo object.
        ParamWenWenInfo p=new ParamWenWenInfo();
        p.woId=woId;
        return p;
    }

    public static ParamMallIdPage createMallIdPage(int id,int level){
        // start 0 and num 1000 are fixed, so every call sends the same range with no paging
        // argument; only id and level vary.
        ParamMallIdPage p=new ParamMallIdPage();
        p.start=0;
        p.num=1000;
        p.level=level;
        p.id=id;
        return p;
    }

    public static ParamDelTopic createDelTopic(int woId,int id){
        // createDelTopicAlt builds the identical object, and deleteTopic forwards here.
        ParamDelTopic p=new ParamDelTopic();
        p.woId=woId;
        p.id=id;
        return p;
    }

    public static ParamOffset1 createOffset1(int woId){
        // start is 0 and num is 3 for every call. createOffsetLarge is the same except that num is
        // 200.
        ParamOffset1 p=new ParamOffset1();
        p.start=0;
        p.num=3;
        p.woId=woId;
        return p;
    }

    public static ParamGetCates createGetCates(int ecode,int raceId){
        // ecode and raceId are ints here. myTimeAdd parses its ecode from text before passing it
        // on to createPublishMyTimeFile.
        ParamGetCates p=new ParamGetCates();
        p.ecode=ecode;
        p.raceId=raceId;
        return p;
    }

    public static ParamUserId createUserIdAlt(int woId){
        // Same object as createUserId; only woId is set.
        ParamUserId p=new ParamUserId();
        p.woId=woId;
        return p;
    }

    public static ParamDelTopic createDelTopicAlt(int woId,int id){
        // Same object as createDelTopic; woId and id are set.
        ParamDelTopic p=new ParamDelTopic();
        p.woId=woId;
        p.id=id;
        return p;
    }

    public static ParamOffset1 createOffsetLarge(int woId){
        // Like createOffset1 but with num fixed at 200 instead of 3, from start 0.
        ParamOffset1 p=new ParamOffset1();
        p.start=0;
        p.num=200;
        p.woId=woId;
        return p;
    }

    public static ParamUserId createUserIdBare(int woId){
        // Same object as createUserId; msgCount forwards here.
        ParamUserId p=new ParamUserId();
        p.woId=woId;
        return p;
    }


    public static ParamXPicId createXPicId(int picId,int woId){
        // picId is stored in the id field, and order is always the literal "rec"; no argument
        // changes it.
        ParamXPicId p=new ParamXPicId();
        p.id=picId;
        p.woId=woId;
        p.order="rec";
        return p;
    }


    public static ParamDelFrnd createDelFrnd(int woId,int friendId){
        // friendId is stored in friendWoId; deleteFriend forwards here.
        ParamDelFrnd p=new ParamDelFrnd();
        p.woId=woId;
        p.friendWoId=friendId;
        return p;
    }

    public static ParamUserId createUserIdSimple(int woId){
        // Same object as createUserId; only woId is set.
        ParamUserId p=new ParamUserId();
        p.woId=woId;
        return p;
    }

    public static ParamForExpertListByType createExpertListByQuest(int questid,int commtid){
        // start and num are not set, so they keep ParamForExpertListByType's initial values.
        // createExpertListByType instead takes start and fixes num at 15.
        ParamForExpertListByType p=new ParamForExpertListByType();
        p.questid=questid;
        p.commtid=commtid;
        return p;
    }

    public static ParamSearchStoreDetail createSearchStoreDetail(int storeId){
        // Only storeId is set.
        ParamSearchStoreDetail p=new ParamSearchStoreDetail();
        p.storeId=storeId;
        return p;
    }

    public static ParamNum createNum(int num){
        // Only num is set.
        ParamNum p=new ParamNum();
        p.num=num;
        return p;
    }

    /*
     * The names the screens call for the builders above (same arguments, same parameters).
     */

    /** A video post: its size, words, suffix, event, the video's kind and URL (itemtype, itemurl). */
    public static ParamPublishFile createPublishVideo(int woId, int height, int width, String title, String info,
                                                      String suffix, int eventId, String itemtype, String itemurl,
                                                      String token, int tId) {
        // Forwards every argument in the same order. publishVideoFile below is an identical
        // forwarder, so the two always build equal objects.
        return createPublishFileWithItem(woId, height, width, title, info, suffix, eventId, itemtype, itemurl,
                token, tId);
    }

    public static ParamPublishFile publishVideoFile(int woId, int height, int width, String title, String info,
                                                    String suffix, int eventId, String itemtype, String itemurl,
                                                    String token, int tId) {
        // Same forwarding as createPublishVideo, argument for argument.
        return createPublishFileWithItem(woId, height, width, title, info, suffix, eventId, itemtype, itemurl,
                token, tId);
    }

    /** The start-up handshake with the stored token (empty when nobody is signed in). */
    public static ParamToken createMobileLogin(String token) {
        // Only token is set; no tId goes with this object, unlike the other token-carrying
        // builders.
        ParamToken p = new ParamToken();
        p.token = token;
        return p;
    }

    public static ParamTieList tieziList(int start, int num, int groupId, int tagId, String topicType, String order) {
        // Forwards unchanged, so the title field still ends up null.
        return createTieList(start, num, groupId, tagId, topicType, order);
    }

    public static ParamPublishTieziNew tieziAddWithPhotos(int groupId, int tagId, int copyPic, int tId,
                                                          String token, String title, String info, String pic1,
                                                          String pic2, String pic3, String pic4, String pic5,
                                                          String pic6, String pic7, String pic8, String pic9) {
        // This is the int overload, so copyPic is passed through without parsing.
        return createPublishTieziNew(groupId, tagId, copyPic, tId, token, title, info,
                pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9);
    }

    public static ParamPublishTieziFile tieziAdd(int height, int width, String title, String info, String suffix,
                                                 int groupId, int tagId, int copyPic, String token, int tId,
                                                 String itemtype, String itemurl) {
        // Forwards to the tag builder, so stickerIds is null on the result.
        return createPublishTieziFileWithTag(height, width, title, info, suffix, groupId, tagId, copyPic,
                token, tId, itemtype, itemurl);
    }

    /** copyPic comes as text here; what is not a number counts as 0. */
    public static ParamPublishTieziNew tieziAddWithPhotos(int groupId, int tagId, String copyPic, int tId,
                                                          String token, String title, String info, String pic1,
                                                          String pic2, String pic3, String pic4, String pic5,
                                                          String pic6, String pic7, String pic8, String pic9) {
        // copyPic is converted by toInt: "1" gives 1 and " 2 " gives 2 after trimming, while null
        // or "yes" give 0. The rest is forwarded unchanged.
        return createPublishTieziNew(groupId, tagId, toInt(copyPic), tId, token, title, info,
                pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9);
    }

    public static ParamPublishTieziComment createTieziComment(int height, int width, String title, String info,
                                                              String suffix, int topicId, int pcmId, int copyPic,
                                                              String token, int tId, String itemtype, String itemurl) {
        // Forwards every argument in the same order.
        return createPublishTieziComment(height, width, title, info, suffix, topicId, pcmId, copyPic, token,
                tId, itemtype, itemurl);
    }

    public static ParamPublishFile publishFile(int woId, int height, int width, String title, String info,
                                               String suffix, int eventId, String token, int tId, String lng,
                                               String lat, String labels, String stickers) {
        // Forwards every argument, so itemtype and itemurl stay unassigned as in
        // createPublishFile.
        return createPublishFile(woId, height, width, title, info, suffix, eventId, token, tId, lng, lat,
                labels, stickers);
    }

    public static ParamPublishTieziFile mallGoodUse(int id, int starNum, int height, int width, String info,
                                                    String suffix, String token, int tId, String itemtype,
                                                    String itemurl) {
        // Same argument order as createPublishTieziFile, so id and starNum come first.
        return createPublishTieziFile(id, starNum, height, width, info, suffix, token, tId, itemtype, itemurl);
    }

    /** ecode and cateId come as text here; what is not a number counts as 0. */
    public static ParamPublishMyTimeFile myTimeAdd(int height, int width, String title, String info, String suffix,
                                                   String ecode, String cateId, long realtime, String token,
                                                   int tId, String itemtype, String itemurl) {
        // ecode "5" with cateId "x" reaches createPublishMyTimeFile as 5 and 0. The other
        // arguments, including the long realtime, pass through unchanged.
        return createPublishMyTimeFile(height, width, title, info, suffix, toInt(ecode), toInt(cateId), realtime,
                token, tId, itemtype, itemurl);
    }

    /** A question: its picture's size and suffix, words, group and the asker's tId. */
    public static ParamPublishTieziFile buildPublishQuestionParams(int height, int width, String info,
                                                                   String title, String suffix, int groupId,
                                                                   int copyPic, String tId, String location,
                                                                   String itemtype, String itemurl,
                                                                   String qualification) {
        // The signature lists info before title, but here they are passed in title, info order to
        // match the tag builder. tagId is fixed at 0, the token comes from UserSession.getToken()
        // instead of an argument, and the tId text goes through toInt, so "7" gives 7 and "" gives
        // 0.
        ParamPublishTieziFile p = createPublishTieziFileWithTag(height, width, title, info, suffix, groupId, 0,
                copyPic, UserSession.getToken(), toInt(tId), itemtype, itemurl);
        // The result comes from createPublishTieziFileWithTag, so stickerIds is null.
        return p;
    }

    public static ParamMallSearchComment buildSearchCommentParams(int id, String order, int starNum, int onlyFriend,
                                                                  String token, int tId, int start, int num) {
        // Forwards every argument in the same order.
        return createMallSearchComment(id, order, starNum, onlyFriend, token, tId, start, num);
    }

    public static ParamMallSearchComment createMallComment(int id, String order, int starNum, int onlyFriend,
                                                           String token, int tId, int start, int num) {
        // Same forwarding as buildSearchCommentParams.
        return createMallSearchComment(id, order, starNum, onlyFriend, token, tId, start, num);
    }

    public static ParamUser buildSendUkey(String ukey) {
        // Only ukey is set; no session values are read.
        return createUserByKey(ukey);
    }

    public static ParamUser buildUpdateUserInfo(int woId, String type, String value) {
        // Goes through createUser, so token and tId come from UserSession.
        return createUser(woId, type, value);
    }

    public static ParamUser updateUserInfo(int woId, String type, String value) {
        // Same as buildUpdateUserInfo.
        return createUser(woId, type, value);
    }

    public static ParamGroupId groupAdd(int woId, int groupId) {
        // Builds the same woId/groupId pair as the join and quit aliases.
        return createGroupId(woId, groupId);
    }

    public static ParamGroupId getGroupJoinParams(int woId, int groupId) {
        // Same object as groupAdd and getGroupQuitParams.
        return createGroupId(woId, groupId);
    }

    public static ParamGroupId getGroupQuitParams(int woId, int groupId) {
        // Same object as getGroupJoinParams.
        return createGroupId(woId, groupId);
    }

    public static ParamGroupId groupQuit(int woId, int groupId) {
        // Same as getGroupQuitParams.
        return createGroupId(woId, groupId);
    }

    /** A page of a user's pictures of one kind (stype). */
    public static ParamGetFriendDongTai createMyPhotosParam(int stype, int index, int num, String token, int tId,
                                                            int woId) {
        // The arguments are reordered: stype arrives first and woId last here, and they are passed
        // in createFriendDongTai's order of woId, index, num, token, tId, stype.
        return createFriendDongTai(woId, index, num, token, tId, stype);
    }

    public static ParamPraisePic createPraise(int woId, int picId, int praiseType, int pWoId, String token, int tId) {
        // Forwards every argument in the same order.
        return createPraisePic(woId, picId, praiseType, pWoId, token, tId);
    }

    public static ParamUserId createUserParam(int woId) {
        // Only woId is set.
        return createUserId(woId);
    }

    public static ParamUserId myTimeBanners(int woId) {
        // Builds the same single-field object as createUserParam.
        return createUserId(woId);
    }

    public static ParamUserId msgCount(int woId) {
        // Goes through createUserIdBare, which builds the same object as createUserId.
        return createUserIdBare(woId);
    }

    public static ParamDelFrnd deleteFriend(int woId, int friendId) {
        // friendId ends up in friendWoId.
        return createDelFrnd(woId, friendId);
    }

    public static ParamDelPic deletePic(int woId, int picId, String token, int tId) {
        // Forwards every argument in the same order.
        return createDelPic(woId, picId, token, tId);
    }

    public static ParamDelTopic deleteTopic(int woId, int id) {
        // Forwards woId and id.
        return createDelTopic(woId, id);
    }

    public static ParamDelMsgByType deleteTypeMessageParam(int woId, int msgType) {
        // Forwards woId and msgType.
        return createDelMsgByType(woId, msgType);
    }

    public static ParamQRCode getQRCodeParams(String qrcode, String token, int tId) {
        // Forwards every argument in the same order.
        return createQRCode(qrcode, token, tId);
    }

    public static ParamMsg msgListParam(int woId, int start, int num, int type) {
        // Forwards every argument in the same order.
        return createMsg(woId, start, num, type);
    }

    public static ParamSetMsgsRead msgSetReadAllParam(int type, String token, int tid) {
        // Forwards to createSetMsgsRead, which stores type in msgType.
        return createSetMsgsRead(type, token, tid);
    }

    public static ParamSetOneMsgRead msgSetReadParam(int msgid, int type, String token, int tid) {
        // Forwards msgid and type into msgId and msgType.
        return createSetOneMsgRead(msgid, type, token, tid);
    }

    /**
     * This is the text-to-int conversion used by the aliases that take numbers as strings.
     */
    private static int toInt(String text) {
        try {
            // Surrounding spaces are trimmed before parsing, so " 12 " gives 12. A null argument
            // throws NullPointerException at trim, and bad or overflowing text such as "abc" or
            // "3000000000" throws NumberFormatException; both are RuntimeExceptions caught below.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            // Every failed conversion yields 0, so a caller can't tell bad input from a real 0.
            return 0;
        }
    }
}
