/*
 * Each constant ties one server request to three fixed values: a path string kept as its type, a
 * suffix string that in most entries is that path without its leading slash plus ".json", and the
 * class recorded for its response. The constructor stores the three values in final fields, so a
 * constant's mapping cannot change once the enum is initialised, and the three getters only hand
 * them back. getServiceByType goes the other way, scanning the constants in declaration order for
 * the first whose type matches a given string ignoring case. That makes declaration order
 * significant wherever two constants share a path, as several here do.
 */
package com.jalnotia.utils.business;

import com.jalnotia.response.Data;
import com.jalnotia.response.main.FindMainDataReturn;
import com.jalnotia.response.main.GroupActivityDetail;
import com.jalnotia.response.main.GroupActivityMember;
import com.jalnotia.response.main.OfflineActivityListReturn;
import com.jalnotia.response.main.OnlineActivityListReturn;
import com.jalnotia.response.main.PublishReturn;
import com.jalnotia.response.main.TieziList1;
import com.jalnotia.response.main.TieziVideoList;
import com.jalnotia.response.onlinemall.CreateCartToken;
import com.jalnotia.response.onlinemall.EditCartReturn;
import com.jalnotia.response.onlinemall.EditShoppingAddressReturn;
import com.jalnotia.response.onlinemall.GetCartNum;
import com.jalnotia.response.onlinemall.GoodComments;
import com.jalnotia.response.onlinemall.MallOrderCreated;
import com.jalnotia.response.onlinemall.MallOrderDetail;
import com.jalnotia.response.onlinemall.MallOrderListDataReturn;
import com.jalnotia.response.onlinemall.MallPayRecordReturn;
import com.jalnotia.response.onlinemall.MallReceiverReturn;
import com.jalnotia.response.onlinemall.PublishGoodCommentReturn;
import com.jalnotia.response.publishtogether.TogetherItemReturn;
import com.jalnotia.response.shop.GoodDetail;
import com.jalnotia.response.shop.GoodsList;
import com.jalnotia.response.coin.CoreConfig;
import com.jalnotia.response.coin.CurrentCoreMain;
import com.jalnotia.response.dogsign.DogSignMsg;
import com.jalnotia.response.dogsign.QRCodeParse;
import com.jalnotia.response.grow.Growth;
import com.jalnotia.response.grow.MyXunZhang;
import com.jalnotia.response.grow.ProgressXunzhang;
import com.jalnotia.response.invite.InviteInfo;
import com.jalnotia.response.lingyang.GongYiDetail;
import com.jalnotia.response.lingyang.GongYiList;
import com.jalnotia.response.lingyang.ZhuanQu;
import com.jalnotia.response.lingyang.ZhuanQuDetail;
import com.jalnotia.response.local.LocalTuan;
import com.jalnotia.response.main.AddCommentPics;
import com.jalnotia.response.main.AddCommentPosts;
import com.jalnotia.response.main.AppRecomment;
import com.jalnotia.response.main.ArticleDetail;
import com.jalnotia.response.main.CityIsOpen;
import com.jalnotia.response.main.CityList;
import com.jalnotia.response.main.CommentList;
import com.jalnotia.response.main.DateFriendNews;
import com.jalnotia.response.main.DateMyNews;
import com.jalnotia.response.main.ExpertInfo;
import com.jalnotia.response.main.Favorite;
import com.jalnotia.response.main.GetBannerPicList;
import com.jalnotia.response.main.GetEvents;
import com.jalnotia.response.main.GetExpertBannerList;
import com.jalnotia.response.main.GetExpertCommentList;
import com.jalnotia.response.main.GetExpertList;
import com.jalnotia.response.main.GetFrndImgListByWoId;
import com.jalnotia.response.main.GetFrndListByWoId;
import com.jalnotia.response.main.GetGroupBanner;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.response.main.GetMsgList;
import com.jalnotia.response.main.GetNewestQuestionList;
import com.jalnotia.response.main.GetPicBestData;
import com.jalnotia.response.main.GetPicByMengNew;
import com.jalnotia.response.main.GetPicByPeiDui;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.GetPicList1;
import com.jalnotia.response.main.GetPublishQuestionData;
import com.jalnotia.response.main.GetQuestionCommentList;
import com.jalnotia.response.main.GetStarUser;
import com.jalnotia.response.main.GetThirdAccountBythirdType;
import com.jalnotia.response.main.GroupDetail;
import com.jalnotia.response.main.GroupMembers;
import com.jalnotia.response.main.GroupPic;
import com.jalnotia.response.main.HomeItemData;
import com.jalnotia.response.main.HomePics;
import com.jalnotia.response.main.ItTimes;
import com.jalnotia.response.main.Login;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.response.main.MsgNumOfType;
import com.jalnotia.response.main.MyFavorite;
import com.jalnotia.response.main.MyFriends;
import com.jalnotia.response.main.MyPhoto;
import com.jalnotia.response.main.MyThirdAccountFriends;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.response.main.MyTimeDetail;
import com.jalnotia.response.main.MyTimeGetBanners;
import com.jalnotia.response.main.MyTimeGroups;
import com.jalnotia.response.main.MyTimeMedBookDetail;
import com.jalnotia.response.main.MyTimeMedicalBook;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.response.main.PopularRank;
import com.jalnotia.response.main.Praise;
import com.jalnotia.response.main.PraiseList;
import com.jalnotia.response.main.PraiseListMore;
import com.jalnotia.response.main.PublishFile;
import com.jalnotia.response.main.QuestionDetailChat;
import com.jalnotia.response.main.QuestionGoChat;
import com.jalnotia.response.main.RankingList;
import com.jalnotia.response.main.RecommentWenWenList;
import com.jalnotia.response.main.Register;
import com.jalnotia.response.main.SearchAround;
import com.jalnotia.response.main.SearchPicByKey;
import com.jalnotia.response.main.ShareMengChong;
import com.jalnotia.response.main.ShareTVList;
import com.jalnotia.response.main.StoreCommentList;
import com.jalnotia.response.main.StoreDetail;
import com.jalnotia.response.main.StorePics;
import com.jalnotia.response.main.StoreSearch;
import com.jalnotia.response.main.ThirdAccountList;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.response.main.ThirdPartyLogin;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziDetail;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.response.main.UserGroups;
import com.jalnotia.response.main.WenWenInfo;
import com.jalnotia.response.mall.MallGoodDetail;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallMainTop;
import com.jalnotia.response.mall.MallPriceDetail;
import com.jalnotia.response.mall.MallSearchCate;
import com.jalnotia.response.search.SearchKeyWord;
import com.jalnotia.response.search.SearchPic;
import com.jalnotia.response.shareoptimize.OtherText;
import com.jalnotia.response.shareoptimize.PicTag;
import com.jalnotia.response.shareoptimize.RandomPic;
import com.jalnotia.response.shareoptimize.ThirdShare;
import com.jalnotia.response.shareoptimize.WeekDaren;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.response.shop.ShopDuiHuanSuc;
import com.jalnotia.response.shop.ShopList;
import com.jalnotia.response.shop.ShopMyDuiHuan;
import com.jalnotia.response.shop.ShopQuestion;
import com.jalnotia.response.sixin.GetChatAccount;
import com.jalnotia.response.tag.StickerGroup;
import com.jalnotia.response.tag.StickerHotList;
import com.jalnotia.response.tag.StickerPromopt;
import com.jalnotia.response.tag.TagList;
import com.jalnotia.response.tag.TagPicList;

/**
 * 记录业务类型中唯一标识与服务地址后缀的对应关系
 */
public enum ServiceMap {
    //成长中心
    PROGRESS_XUNZHANG("/api/v01/medal/my/process", "api/v01/medal/my/process.json", ProgressXunzhang.class),
    //*************************************用户模块***************************************
    UPDATE_USERINFO("/user/updateUserInfo", "user/updateUserInfo.htm", Login.class),
    /**
     * MOBILELOGIN records MobileLoginData while LOGIN on the next line records Login, so code
     * reading a login response has to use the class of the constant it actually sent rather than
     * assume one login shape.
     */
    MOBILELOGIN("/api/v01/mobile/login", "api/v01/mobile/login.json", MobileLoginData.class),
    /**
     * Login is shared by five constants: UPDATE_USERINFO, LOGIN and the three login entries
     * further down, so any change to the Login class affects how all five responses are read.
     */
    LOGIN("/api/login/wwwo", "api/login/wwwo.json", Login.class),
    /**
     * PublishFile is also the response class of LINGYANGPUBLISH, so both uploads are described by
     * the same type even though their paths differ.
     */
    PUBLISHFILE("/pic/publicPic", "pic/publicPic.json", PublishFile.class),
    //第三方登录
    THIRDPARTYLOGIN("/user/thirdPartyLogin", "user/thirdPartyLogin.json", ThirdPartyLogin.class),
    /**
     * Binding and unbinding are split across two constants with different response classes:
     * ThirdPartyBind here, plain Data for RELIEVEBIND below.
     */
    THIRDPARTYBIND("/user/thirdPartyBind", "user/thirdPartyBind.json", ThirdPartyBind.class),
    /**
     * Data is the response class for entries that need no dedicated result type; it is the only
     * response class imported from the package root rather than from a feature subpackage.
     */
    RELIEVEBIND("/user/relieveBind", "user/relieveBind.json", Data.class),
    /**
     * The path sits under /wenwen/ while the entries around it use /user/ and /share/; only the
     * path string matters to getServiceByType, not the constant's name or the section it is listed
     * in.
     */
    THIRDPARTYSHARELIST("/wenwen/shareList", "wenwen/shareList.json", ThirdAccountList.class),
    THIRDPARTYSHARE("/share/shareSth", "share/shareSth.json", ThirdShare.class),
    MYTHIRDACCOUNTFRIENDS("/share/myThirdAccountFriends", "share/myThirdAccountFriends.json", MyThirdAccountFriends.class),
    /**
     * Register is shared by six constants: FILLCOVERPIC, the four profile and register entries
     * after it, and GETREGISTERBYPHONE further down.
     */
    FILLCOVERPIC("/wenwen/fillCoverPic", "wenwen/fillCoverPic.json", Register.class),

    MODIFYPROFILE("/user/modifyProfile", "user/modifyProfile.json", Register.class),
    REGISTER("/user/register", "user/register.json", Register.class),
    REGISTERMSGWRITE("/user/fillProfile", "user/fillProfile.json", Register.class),
    //设置补充参数
    UPDATESETTINGHEAD("/user/justFillProfile", "user/justFillProfile.json", Register.class),
    //用户信息
    WENWENINFO("/wenwen/info", "wenwen/info.json", WenWenInfo.class),
    APPRECOMMENT("/advise/appList", "advise/appList.json", AppRecomment.class),
    WENWENLIST("/wenwen/wenwenList", "wenwen/wenwenList.json", RecommentWenWenList.class),
    /**
     * SearchAround is shared with SEARCHAROUND and SEARCHUSER, so this list, the nearby search and
     * the user search all carry the same response class.
     */
    USERLIST("/api/v01/user/list", "api/v01/user/list.json", SearchAround.class),
    POPULARRANK("/wenwen/popularRank", "wenwen/popularRank.json", PopularRank.class),
    GETFRNDLISTBYWOID("/friend/getFrndListByWoId", "friend/getFrndListByWoId.json", GetFrndListByWoId.class),
    GETFRNDIMGLISTBYWOID("/friend/getFrndImgListByWoId", "friend/getFrndImgListByWoId.json", GetFrndImgListByWoId.class),
    /**
     * The constant name shortens the path segment getThirdAccountBythirdType; lookups compare
     * against the path, so the name can be changed without affecting getServiceByType.
     */
    GETTHIRDACCOUNTBYTYPE("/friend/getThirdAccountBythirdType", "friend/getThirdAccountBythirdType.json", GetThirdAccountBythirdType.class),
    /**
     * Each feedback path in the enum (add, smistake, suggest, other) carries Data, so none of them
     * has a feedback-specific response class.
     */
    ADDTUCAO("/feedback/add", "feedback/add.json", Data.class),
    ADDFRND("/friend/addFrnd", "friend/addFrnd.json", Data.class),
    ADDFRNDS("/friend/addFriends", "friend/addFriends.json", Data.class),
    DELFRND("/friend/delFrnd", "friend/delFrnd.json", Data.class),
    GETRECOMMENTFAMILYLIST("/family/getRecommendFamilyList", "family/getRecommendFamilyList.json", Data.class),
    //*************************************分享模块***************************************
    PRAISE("/share/praise", "share/praise.json", Praise.class),
    /**
     * PRAISELIST and PRAISELISTDETAIL use different paths and different classes, PraiseList and
     * PraiseListMore, so the two are not interchangeable.
     */
    PRAISELIST("/share/praiseList", "share/praiseList.json", PraiseList.class),
    FAVORITE("/share/favorite", "share/favorite.json", Favorite.class),
    /**
     * COMMENT records AddCommentPics, while the two comment entries further down record
     * AddCommentPosts; the classes differ even though both paths end in a comment action.
     */
    COMMENT("/share/comment", "share/comment.json", AddCommentPics.class),
    COMMENTDEL("/share/delComment", "share/delComment.json", Data.class),
    COMMENTREPLY("/share/commentReply", "share/commentReply.json", Data.class),
    /**
     * CommentList is shared with DETAILSHARECOMMENT, TIEZISHARECOMMENT and DETAILCANGCOMMENT, four
     * constants whose paths all differ.
     */
    COMMENTLIST("/api/v01/pic/comment/list", "api/v01/pic/comment/list.json", CommentList.class),
    PRAISELISTDETAIL("/api/v01/pic/praise/list", "api/v01/pic/praise/list.json", PraiseListMore.class),
    DELPIC("/share/delPic", "share/delPic.json", Data.class),
    GETPICBYMENG("/api/v01/pic/new/list", "api/v01/pic/new/list.json", GetPicByMengNew.class),
    /**
     * GetPicList1 is shared with GETHISTORYPICRANK and TODAYRANK; the similarly named GetPicList
     * is used only by TAGPIC.
     */
    MYGUANZHU("/pic/newFeeds", "pic/newFeeds.json", GetPicList1.class),

    /**
     * The type has no leading slash, so getServiceByType("/api/v01/pic/best/list") finds nothing
     * and returns null; only "api/v01/pic/best/list" matches this constant.
     */
    GETPICBYJINGXUAN("api/v01/pic/best/list", "api/v01/pic/best/list.json", GetPicBestData.class),
    GETPEIDUI("/api/v01/pic/mate/list", "api/v01/pic/mate/list.json", GetPicByPeiDui.class),

    GETSTARUSER("/wenwen/starPicList", "wenwen/starPicList.json", GetStarUser.class),
    /**
     * GETMSGLIST and GETMSGLISTMORE share GetMsgList but use different paths, so a lookup by
     * either path returns its own constant.
     */
    GETMSGLIST("/api/v01/message/list", "api/v01/message/list.json", GetMsgList.class),

    GETMSGLISTMORE("/message/messageList", "message/messageList.json", GetMsgList.class),

    DELMES("/message/deleteMessage", "message/deleteMessage.json", Data.class),
    DELTYPEMES("/message/deleteMsgsByType", "message/deleteMsgsByType.json", Data.class),
    GETBANNERPICLIST("/banner/getBannerPicList", "banner/getBannerPicList.json", GetBannerPicList.class),
    /**
     * The path keeps a lowercase "id" in getPicByid; because the comparison ignores case,
     * "/pic/getPicById" would also match this constant.
     */
    GETPICBYID("/pic/getPicByid", "pic/getPicByid.json", PicDetail.class),
    //*************************************好友关注页***************************************
    FINDPWD("/user/findPassword", "user/findPassword.json", Data.class),
    FRIENDNEW("/share/friendNew", "share/friendNew.json", DateFriendNews.class),
    /**
     * FRIENDNEW and FRIENDNEWMORE have the same type, suffix and class, so
     * getServiceByType("/share/friendNew") returns FRIENDNEW, the first declared; this constant
     * can only be reached by naming it directly.
     */
    FRIENDNEWMORE("/share/friendNew", "share/friendNew.json", DateFriendNews.class),
    MYPHOTOS("/api/v01/user/photo/list", "api/v01/user/photo/list.json", MyPhoto.class),
    MYNEW("/share/myNew", "share/myNew.json", DateMyNews.class),
    /**
     * Duplicate of MYNEW in all three values; a lookup by "/share/myNew" stops at MYNEW because it
     * is declared first.
     */
    MYNEWMORE("/share/myNew", "share/myNew.json", DateMyNews.class),
    MYFAVORITE("/api/v01/user/favorite/list", "api/v01/user/favorite/list.json", MyFavorite.class),
    /**
     * HERFRIEND and HERFOLLOW share MyFriends and are repeated below by MYFRIENDSSEARCH and
     * MYFOLLOWSEARCH with the same paths.
     */
    HERFRIEND("/api/v01/user/friend/list", "api/v01/user/friend/list.json", MyFriends.class),
    HERFOLLOW("/api/v01/user/follow/list", "api/v01/user/follow/list.json", MyFriends.class),
    ITTIMES("/share/itTimes", "share/itTimes.json", ItTimes.class),
    /**
     * Same type as ITTIMES, so a lookup by "/share/itTimes" returns ITTIMES; both carry ItTimes,
     * so the class read is the same either way.
     */
    ITTIMESMORE("/share/itTimes", "share/itTimes.json", ItTimes.class),

    /**
     * Lookups by this path return HERFRIEND, declared earlier, and never MYFRIENDSSEARCH; the
     * response class is the same, MyFriends.
     */
    MYFRIENDSSEARCH("/api/v01/user/friend/list", "api/v01/user/friend/list.json", MyFriends.class),
    /**
     * Lookups by this path return HERFOLLOW for the same reason; reordering these constants above
     * HERFOLLOW would change which one getServiceByType returns.
     */
    MYFOLLOWSEARCH("/api/v01/user/follow/list", "api/v01/user/follow/list.json", MyFriends.class),

    //*************************************消息中心***************************************
    GETMSGCOUNT("/message/unReadMsgCount", "message/unReadMsgCount.json", GetMsgCount.class),
    //*************************************排行榜***************************************
    GETPOPULARBYDAY("/popular/getPopularByDay", "popular/getPopularByDay.json", RankingList.class),
    /**
     * The day, week and month rankings all carry RankingList; only the path separates them.
     */
    GETPOPULARBYWEEK("/popular/getPopularByWeek", "popular/getPopularByWeek.json", RankingList.class),
    GETPOPULARBYMONTH("/popular/getPopularByMonth", "popular/getPopularByMonth.json", RankingList.class),
    //*************************************查询商家***************************************
    STORESEARCH("/api/v01/store/search", "api/v01/store/search.json", StoreSearch.class),
    /**
     * Store detail uses /store/getOne while group detail uses /group/getOne; the shared last
     * segment does not make the types equal, since the whole string is compared.
     */
    STOREDETAIL("/store/getOne", "store/getOne.json", StoreDetail.class),
    STORECOMMENTS("/api/v01/store/comment/list", "api/v01/store/comment/list.json", StoreCommentList.class),
    /**
     * Store comment and store action both carry Data, unlike the comment list above, which has
     * StoreCommentList.
     */
    STOREADDCOMMENT("/store/addComment", "store/addComment.json", Data.class),
    STOREADDLIKE("/store/addAction", "store/addAction.json", Data.class),
    STOREPICS("/api/v01/store/pic/list", "api/v01/store/pic/list.json", StorePics.class),
    //*************************************城市列表***************************************
    CITYLIST("/area/cityList", "area/cityList.json", CityList.class),
    /**
     * CITYLIST and CITYISOPEN share the /area/ prefix but carry separate classes, CityList and
     * CityIsOpen.
     */
    CITYISOPEN("/area/isOpen", "area/isOpen.json", CityIsOpen.class),
    JIUCUO("/feedback/smistake", "feedback/smistake.json", Data.class),

    SUGGEST("/feedback/suggest", "feedback/suggest.json", Data.class),

    //获取当前经纬度
    AROUND("/api/v01/user/geo/update", "api/v01/user/geo/update.json", Data.class),

    //统计未读信息
    MSGNUMOFTYPE("/message/countByTopic", "message/countByTopic.json", MsgNumOfType.class),
    //更新首页随机股
    HOMEPIC("/pic/homePic", "pic/homePic.json", HomePics.class),
    //附近的人
    SEARCHAROUND("/api/v01/search/nearby/user", "api/v01/search/nearby/user.json", SearchAround.class),
    /**
     * The constant is named EVENTS but its path is /event/getTags, and it carries GetEvents.
     */
    EVENTS("/event/getTags", "event/getTags.json", GetEvents.class),
    //第三方登录
    THIRDLOGINWEIBO("/api/login/weibo", "api/login/weibo.json", Login.class),
    /**
     * The three login entries share Login with LOGIN and UPDATE_USERINFO; each has its own path,
     * so each can be looked up separately.
     */
    THIRDLOGINQQ("/api/login/qq", "api/login/qq.json", Login.class),
    THIRDLOGINWEIXIN("/api/login/wechat", "api/login/wechat.json", Login.class),

    //*************************************首页***************************************
    SHAREHOME("/common/homepage", "common/homepage.json", HomeItemData.class),
    /**
     * ARTICLEDETAIL has the only path under /article/ and is the only entry that carries
     * ArticleDetail.
     */
    ARTICLEDETAIL("/article/detail", "article/detail.json", ArticleDetail.class),
    /**
     * TVLIST carries ShareTVList, a different class from the two MENGCHONG entries that follow,
     * though all three paths sit under /api/v01/pic/admin/ or /pic/.
     */
    TVLIST("/api/v01/pic/admin/detail/list", "api/v01/pic/admin/detail/list.json", ShareTVList.class),
    MENGCHONG("/api/v01/pic/admin/simple/list.json", "api/v01/pic/admin/simple/list.json.json", ShareMengChong.class),
    MENGCHONGMORE("/pic/getGjList.json", "pic/getGjList.json.json", ShareMengChong.class),
    /**
     * Share counting carries Data, so only success or failure data is expected through this
     * entry's class.
     */
    SHARETIMES("/share/addShareTimes", "share/addShareTimes.json", Data.class),

    //*************************************U币***************************************
    USCORECURRENT("/api/v01/uscore/current", "api/v01/uscore/current.json", CurrentCoreMain.class),
    /**
     * The three /api/v01/uscore/ entries use CurrentCoreMain, CoreConfig and Data respectively.
     */
    USCORECONFIG("/api/v01/uscore/config", "api/v01/uscore/config.json", CoreConfig.class),
    USCOREADD("/api/v01/uscore/add", "api/v01/uscore/add.json", Data.class),

    //*************************************俱乐部***************************************
    USERGROUPS("/group/userGroups", "group/userGroups.json", UserGroups.class),
    /**
     * GROUPSEARCH below shares UserGroups with USERGROUPS, so group search results and a user's
     * groups have one response class.
     */
    GROUPDETAIL("/group/getOne", "group/getOne.json", GroupDetail.class),
    GROUPADD("/group/doJoin", "group/doJoin.json", Data.class),
    GROUPQUIT("/group/doQuit", "group/doQuit.json", Data.class),
    /**
     * Joining and quitting carry Data, while listing and searching carry UserGroups.
     */
    GROUPSEARCH("/group/search", "group/search.json", UserGroups.class),

    //*************************************俱乐部***************************************
    TIEZIADD("/api/v01/topic/add", "api/v01/topic/add.json", TieziAdd.class),
    /**
     * TIEZICOMMENT and TIEZICOMMENT1 share AddCommentPosts and differ only in path (addComment
     * versus addCommentNoPic); the enum does not choose between them, so the caller must pick the
     * constant.
     */
    TIEZICOMMENT("/topic/addComment", "topic/addComment.json", AddCommentPosts.class),
    TIEZICOMMENT1("/topic/addCommentNoPic", "topic/addCommentNoPic.json", AddCommentPosts.class),
    /**
     * TieziList is shared by eight constants: the two rank entries, TIEZILIST, TIEZILISTMY,
     * GROUPDONGTAI, ONLINEQA, SEARCHALL and SEARCHTIEZI.
     */
    TIEZIPAIHANGTODAY("/rank/topic/today", "rank/topic/today.json", TieziList.class),
    TIEZIPAIHANGHISTORY("/rank/topic/history", "rank/topic/history.json", TieziList.class),

    TIEZILIST("/topic/getList", "topic/getList.json", TieziList.class),
    TIEZILISTMY("/topic/userTopics", "topic/userTopics.json", TieziList.class),
    TIEZIDETAIL("/topic/getOne", "topic/getOne.json", TieziDetail.class),
    GETGROUPBANNERS("/banner/getGrupBanners", "banner/getGrupBanners.json", GetGroupBanner.class),
    /**
     * TieziComment is shared by five constants: this one, MALLSEARCHCOMMENT, GROUPACTIVITYCOMMENT,
     * TIEZISHARELIST and TIEZIFORWARDLIST.
     */
    TIEZIGETCOMMENT("/topic/getComments", "topic/getComments.json", TieziComment.class),
    GROUPDONGTAI("/topic/newFeeds", "topic/newFeeds.json", TieziList.class),
    ONLINEQA("/topic/helpNewFeeds", "topic/helpNewFeeds.json", TieziList.class),
    /**
     * Members and pictures of a group use separate classes, GroupMembers and GroupPic, both under
     * /group/.
     */
    GROUPMEMBERS("/group/getMembers", "group/getMembers.json", GroupMembers.class),
    GROUPPICS("/group/getPics", "group/getPics.json", GroupPic.class),
    DELTOPIC("/topic/delTopic", "topic/delTopic.json", Data.class),
    DELTOPICCOMMENT("/topic/delComment", "topic/delComment.json", Data.class),

    /**
     * USERSETCITY sits among the group entries but its path is under /user/; section placement has
     * no effect on lookups.
     */
    USERSETCITY("/user/setCity", "user/setCity.json", Data.class),

    //*************************************随记***************************************
    MYTIMEADD("/entity/addEntity", "entity/addEntity.json", Data.class),
    /**
     * MYTIMEADD and MYTIMEADD1 differ only in path (addEntity versus addEntityNoPic), and both
     * carry Data.
     */
    MYTIMEADD1("/entity/addEntityNoPic", "entity/addEntityNoPic.json", Data.class),
    /**
     * The constant is spelled GETGATES while its path segment is getCates; getServiceByType only
     * sees the path.
     */
    GETGATES("/entity/getCates", "entity/getCates.json", MyTimeCates.class),
    MEDICALBOOK("/entity/medicalBook", "entity/medicalBook.json", MyTimeMedicalBook.class),
    GETENTITY("/entity/getEntity", "entity/getEntity.json", MyTimeDetail.class),
    MEDICALBOOKDETAIL("/entity/getMedicalRecords", "entity/getMedicalRecords.json", MyTimeMedBookDetail.class),
    /**
     * MYTIMEGROUPS uses a path under /group/ and a class of its own, MyTimeGroups, separate from
     * UserGroups.
     */
    MYTIMEGROUPS("/group/userGroupsSimplify", "group/userGroupsSimplify.json", MyTimeGroups.class),
    MYTIMEBANNERS("/api/v01/timeline/banner/list", "api/v01/timeline/banner/list.json", MyTimeGetBanners.class),
    /**
     * MYTIMELIST and HISTIMELIST share MyTime, so the mine and its timelines are described by one
     * class.
     */
    MYTIMELIST("/api/v01/timeline/mine/list", "api/v01/timeline/mine/list.json", MyTime.class),
    HISTIMELIST("/api/v01/timeline/its/list", "api/v01/timeline/its/list.json", MyTime.class),
    DELENTITY("/entity/delEntity", "entity/delEntity.json", Data.class),

    /**
     * LOCALTUAN has the only path under /gdiscount/ and is the only entry that carries LocalTuan.
     */
    LOCALTUAN("/gdiscount/today", "gdiscount/today.json", LocalTuan.class),

    //*************************************本周达人***************************************
    WEEKDAREN("/rank/darens", "rank/darens.json", WeekDaren.class),
    /**
     * GETHISTORYPICRANK and TODAYRANK read their responses as GetPicList1, while TIEZIPAIHANGTODAY
     * and TIEZIPAIHANGHISTORY read theirs as TieziList.
     */
    GETHISTORYPICRANK("/rank/pic/history", "rank/pic/history.json", GetPicList1.class),

    //*************************************伪随机抓拍-大家拍-家族***************************************
    RANDOMUSERPIC("/pic/randomUserPics", "pic/randomUserPics.json", RandomPic.class),
    /**
     * RANDOMUSERPIC and RANDOMFAMILYPIC share RandomPic.
     */
    RANDOMFAMILYPIC("/pic/randomFamilyPics", "pic/randomFamilyPics.json", RandomPic.class),
    /**
     * PicTag is shared by four constants: PICTAG, LISTTAGS, RANDOMTAGS and SELECT_TAGLIST.
     */
    PICTAG("/pic/tags", "pic/tags.json", PicTag.class),
    LISTTAGS("/pic/listLabels", "pic/listLabels.json", PicTag.class),
    RANDOMTAGS("/pic/randomLabels", "pic/randomLabels.json", PicTag.class),
    /**
     * TAGPIC is the only entry carrying GetPicList.
     */
    TAGPIC("/pic/tagPics", "pic/tagPics.json", GetPicList.class),
    TODAYRANK("/rank/pic/today", "rank/pic/today.json", GetPicList1.class),
    //*************************************聊天列表***************************************
    CHATDOSHIELD("/chat/doShield", "chat/doShield.json", Data.class),
    CHATCANCELSHIELD("/chat/cancelShield", "chat/cancelShield.json", Data.class),
    /**
     * The chat section mixes /chat/, /feedback/, /message/, /user/ and /share/ paths; only
     * CHATGETACCOUNT has a dedicated class, GetChatAccount.
     */
    CHATGETACCOUNT("/chat/getAccount", "chat/getAccount.json", GetChatAccount.class),
    FEEDBACKOTHER("/feedback/other", "feedback/other.json", Data.class),
    SAVERECORD("/chat/saveRecord", "chat/saveRecord.json", Data.class),
    /**
     * The read markers come in pairs: single and all under /message/, and single and all under
     * /user/, each carrying Data.
     */
    MSGSETREAD("/message/setReaded", "message/setReaded.json", Data.class),
    FOLLOWMSGSETREAD("/user/followReaded", "user/followReaded.json", Data.class),
    MSGSETREADALL("/message/setReadedAll", "message/setReadedAll.json", Data.class),
    ALLFOLLOWMSGSETREAD("/user/allFollowReaded", "user/allFollowReaded.json", Data.class),
    DELFAVORITE("/share/delFavorite", "share/delFavorite.json", Data.class),
    //*************************************助家转趣***************************************
    ZHUANQULIST("/adopt/days", "adopt/days.json", ZhuanQu.class),
    ZHUANQUDETAIL("/adopt/dayDetail", "adopt/dayDetail.json", ZhuanQuDetail.class),
    GONGYILIST("/adopt/shelters", "adopt/shelters.json", GongYiList.class),
    GONGYIDETAIL("/adopt/shelterPics", "adopt/shelterPics.json", GongYiDetail.class),
    /**
     * LINGYANGLIST and GONGYIDETAIL share GongYiDetail despite different paths, /adopt/search and
     * /adopt/shelterPics.
     */
    LINGYANGLIST("/adopt/search", "adopt/search.json", GongYiDetail.class),
    LINGYANGSETTING("/adopt/setAdopted", "adopt/setAdopted.json", Data.class),
    /**
     * LINGYANGPUBLISH shares PublishFile with PUBLISHFILE.
     */
    LINGYANGPUBLISH("/adopt/release", "adopt/release.json", PublishFile.class),
    USERLOGOUT("/user/logout", "user/logout.json", Data.class),
    /**
     * The two invitation entries are split by action: the query carries InviteInfo, the confirm
     * carries Data.
     */
    INVITEINFO("/api/v01/invitation/query", "api/v01/invitation/query.json", InviteInfo.class),
    INVITECONFIRM("/api/v01/invitation/confirm", "api/v01/invitation/confirm.json", Data.class),
    /**
     * PUSHMSG carries Data.
     */
    PUSHMSG("/common/pushMsg", "common/pushMsg.json", Data.class),
    //*************************************问问商城***************************************
    SHOPQUESTION("/api/v01/common/doc/list", "api/v01/common/doc/list.json", ShopQuestion.class),
    SHOPLIST("/api/v01/gift/list", "api/v01/gift/list.json", ShopList.class),
    /**
     * SHOPLIST, SHOPDETAIL and SHOPMYDUIHUAN use /api/v01/gift/ paths, while SHOPDUIHUAN uses
     * /gift/giftExchange without the /api/v01/ prefix.
     */
    SHOPDETAIL("/api/v01/gift/detail", "api/v01/gift/detail.json", ShopDetail.class),
    SHOPDUIHUAN("/gift/giftExchange", "gift/giftExchange.json", ShopDuiHuanSuc.class),
    SHOPMYDUIHUAN("/api/v01/gift/exchange/list", "api/v01/gift/exchange/list.json", ShopMyDuiHuan.class),

    //*************************************详情相关列表***************************************
    DETAILSHARECOMMENT("/api/v01/pic/share/list", "api/v01/pic/share/list.json", CommentList.class),
    TIEZISHARECOMMENT("/api/v01/topic/share/list", "api/v01/topic/share/list.json", CommentList.class),
    DETAILCANGCOMMENT("/api/v01/pic/favorite/list", "api/v01/pic/favorite/list.json", CommentList.class),
    //*************************************搜索相关***************************************
    SEARCHALL("/api/v01/search/data", "api/v01/search/data.json", TieziList.class),
    SEARCHTIEZI("/api/v01/search/data", "api/v01/search/data.json", TieziList.class),
    /**
     * SEARCHGOOD, SEARCHUSER, SEARCHPIC and SEARCHSHOP repeat SEARCHALL's path but each records a
     * different class; getServiceByType("/api/v01/search/data") returns SEARCHALL with TieziList,
     * so code needing one of these classes must keep the constant itself.
     */
    SEARCHGOOD("/api/v01/search/data", "api/v01/search/data.json", MallGoodList.class),
    SEARCHUSER("/api/v01/search/data", "api/v01/search/data.json", SearchAround.class),
    SEARCHPIC("/api/v01/search/data", "api/v01/search/data.json", SearchPic.class),
    SEARCHSHOP("/api/v01/search/data", "api/v01/search/data.json", StoreSearch.class),
    /**
     * The hot-word lookup has its own path and class, SearchKeyWord, so it is reachable through
     * getServiceByType.
     */
    SEARCHKEYWORD("/api/v01/search/hotwords", "api/v01/search/hotwords.json", SearchKeyWord.class),

    //*************************************问问商城***************************************
    MALLMAIN("/mall/homepage", "mall/homepage.json", MallMainTop.class),
    /**
     * MALLGOODDETAIL carries MallGoodDetail, while GOODSDETAIL further down carries GoodDetail
     * from the shop package; the two are not interchangeable.
     */
    MALLGOODDETAIL("/mall/goods/info", "mall/goods/info.json", MallGoodDetail.class),

    MALLSEARCHCATE("/mall/goods/cates", "mall/goods/cates.json", MallSearchCate.class),
    MALLSEARCHCOMMENT("/mall/goods/comments", "mall/goods/comments.json", TieziComment.class),
    /**
     * MallGoodList is shared by four constants: SEARCHGOOD and the three /mall/goods/ list entries
     * here.
     */
    MALLSEARCHGOODLIST("/mall/goods/search", "mall/goods/search.json", MallGoodList.class),
    MALLSEARCHFUNSLIST("/mall/goods/funns", "mall/goods/funns.json", MallGoodList.class),
    MALLSEARCHRANKSLIST("/mall/goods/ranks", "mall/goods/ranks.json", MallGoodList.class),
    MALLGOODBUY("/mall/goods/doBuy", "mall/goods/doBuy.json", Data.class),
    MALLGOODWANT("/mall/goods/doWant", "mall/goods/doWant.json", Data.class),
    /**
     * MALLGOODUSE1 and MALLGOODUSE differ only in the NoPic path suffix; both carry Data.
     */
    MALLGOODUSE1("/mall/goods/doUsedNoPic", "mall/goods/doUsedNoPic.json", Data.class),
    MALLGOODUSE("/mall/goods/doUsed", "mall/goods/doUsed.json", Data.class),
    MALLPRICEDETAIL("/mall/goods/compares", "mall/goods/compares.json", MallPriceDetail.class),
    /**
     * MALLPUBLISHCOMMENT and MALLPUBLISHCOMMENT1 form the same kind of pair, doComment and
     * doCommentNoPic, both carrying Data.
     */
    MALLPUBLISHCOMMENT("/mall/goods/doComment", "mall/goods/doComment.json", Data.class),
    MALLPUBLISHCOMMENT1("/mall/goods/doCommentNoPic", "mall/goods/doCommentNoPic.json", Data.class),

    //个人中心中的勋章
    MYMEDALS("/api/v01/medal/my", "api/v01/medal/my.json", MyXunZhang.class),
    //get growth
    GROWTH("/api/v01/ugrowth/my", "api/v01/ugrowth/my.json", Growth.class),

    //各种标签
    TAGLIST("pic/labels", "pic/labels.json", TagList.class),
    /**
     * From TAGLIST down to GETCHANGEPASSWORD the types have no leading slash, so lookups for these
     * entries must pass the path without it, for example "api/v01/pic/label/list".
     */
    TAGPICLIST("api/v01/pic/label/list", "api/v01/pic/label/list.json", TagPicList.class),
    /**
     * STICKERLIST shares TagPicList with TAGPICLIST, while STICKERLIST1 further down uses
     * StickerGroup.
     */
    STICKERLIST("sticker/stickerPics", "sticker/stickerPics.json", TagPicList.class),
    QRCODEPARSE("tool/qrcode/parse", "tool/qrcode/parse.json", QRCodeParse.class),
    /**
     * EXCHANGEPARSE shares QRCodeParse with QRCODEPARSE, so both tool responses are described by
     * one class.
     */
    EXCHANGEPARSE("tool/code/exchange", "tool/code/exchange.json", QRCodeParse.class),

    //宠铃铛
    DOGSIGNMSG("dogtag/info", "dogtag/info.json", DogSignMsg.class),
    /**
     * Bind and update carry DogSignMsg like the info entry, while unbind carries Data.
     */
    DOGSIGNBIND("dogtag/bind", "dogtag/bind.json", DogSignMsg.class),
    DOGSIGNUPDATE("dogtag/update", "dogtag/update.json", DogSignMsg.class),
    DOGSIGNUNBIND("dogtag/unbind", "dogtag/unbind.json", Data.class),

    /**
     * OTHERTEXT is the only entry carrying OtherText.
     */
    OTHERTEXT("api/other/text", "api/other/text.json", OtherText.class),

    //贴纸商店
    STICKERHOT("sticker/stickerLibrary", "sticker/stickerLibrary.json", StickerHotList.class),
    /**
     * STICKERLIST1 and STICKERLIST are separate constants with different paths and classes despite
     * the similar names.
     */
    STICKERLIST1("sticker/stickerList", "sticker/stickerList.json", StickerGroup.class),
    STICKERPROMOPT("sticker/newStickers", "sticker/newStickers.json", StickerPromopt.class),

    /**
     * The path keeps its mixed case; matching ignores case, so changing only letter case would
     * still find this constant.
     */
    SEARCHPICBYKEY("pic/searchPicByRFAndkey", "pic/searchPicByRFAndkey.json", SearchPicByKey.class),

    GETBANNERPICLISTBYQUERYEXPERT("api/v01/banner/city/list", "api/v01/banner/city/list.json", GetExpertBannerList.class),
    /**
     * GetExpertList is shared by GETHOTEXPERT and GETEXPERTLISTMORE.
     */
    GETHOTEXPERT("api/v01/group/question/prof/hots", "api/v01/group/question/prof/hots.json", GetExpertList.class),

    /**
     * GetNewestQuestionList is shared by the new, similar and keyword question lists.
     */
    GETNEWESTQUESTION("api/v01/group/question/new/list", "api/v01/group/question/new/list.json", GetNewestQuestionList.class),

    GETEXPERTLISTMORE("api/v01/group/question/prof/list", "api/v01/group/question/prof/list.json", GetExpertList.class),
    /**
     * The expert head and the expert rating list use separate classes, ExpertInfo and
     * GetExpertCommentList.
     */
    GETEXPERTDETAILHEAD("api/v01/group/question/prof/detail", "api/v01/group/question/prof/detail.json", ExpertInfo.class),

    GETEXPERTDETAIL("api/v01/group/question/prof/rate/list", "api/v01/group/question/prof/rate/list.json", GetExpertCommentList.class),

    GETSIMILARQUESTIONL("api/v01/group/question/similar/list", "api/v01/group/question/similar/list.json", GetNewestQuestionList.class),

    GETKEYWORDQUESTION("api/v01/group/question/keyword/list", "api/v01/group/question/keyword/list.json", GetNewestQuestionList.class),


    /**
     * The question detail and its comment list use separate classes, QuestionDetailChat and
     * GetQuestionCommentList.
     */
    GETQUESTIONDETAILCHAT("api/v01/group/question/detail", "api/v01/group/question/detail.json", QuestionDetailChat.class),

    GETQUESTIONDETAILCOMMENT("api/v01/group/question/comment/list", "api/v01/group/question/comment/list.json", GetQuestionCommentList.class),

    /**
     * QuestionGoChat is shared by five constants: the two reply entries, the two comment-add
     * entries and GETQUESTIONDETAILGOCHATVIDEO.
     */
    GETQUESTIONDETAILGOCHATNOPIC("api/v01/group/question/reply/nopic", "api/v01/group/question/reply/nopic.json", QuestionGoChat.class),

    GETQUESTIONDETAILGOCHATHASPIC("api/v01/group/question/reply", "api/v01/group/question/reply.json", QuestionGoChat.class),

    /**
     * Here the with-picture path is the shorter one (comment/add) and the no-picture path appends
     * /nopic.
     */
    GETQUESTIONDETAILGOCOMMENTHASPIC("api/v01/group/question/comment/add", "api/v01/group/question/comment/add.json", QuestionGoChat.class),

    GETQUESTIONDETAILGOCOMMENTNOPIC("api/v01/group/question/comment/add/nopic", "api/v01/group/question/comment/add/nopic.json", QuestionGoChat.class),

    /**
     * The two question-add entries share GetPublishQuestionData and differ only by the /nopic
     * segment.
     */
    GETPUBLISHQUESTIONNOPIC("api/v01/group/question/add/nopic", "api/v01/group/question/add/nopic.json", GetPublishQuestionData.class),

    GETPUBLISHQUESTIONHASPIC("api/v01/group/question/add", "api/v01/group/question/add.json", GetPublishQuestionData.class),

    /**
     * The rating add carries Data.
     */
    GETCOMMENTEXPERTQUERY("api/v01/group/question/rate/add", "api/v01/group/question/rate/add.json", Data.class),

    //获取验证码
    GETSENDUKEY("api/tools/icode/send", "api/tools/icode/send.json", Data.class),

    //验证码验证
    GETCHECKUKEY("api/tools/icode/check", "api/tools/icode/check.json", Data.class),

    //通过手机号注册
    GETREGISTERBYPHONE("api/passport/regiset/wwwo", "api/passport/regiset/wwwo.json", Register.class),

    //修改个人资料---先不填图
    GETUPDATEUSERINFO("api/user/info/update/nopic", "api/user/info/update/nopic.json", NewUserDataReturn.class),

    //修改个人资料---必须填图
    GETUPDATEUSERINFOHASPIC("api/user/info/update", "api/user/info/update.json", NewUserDataReturn.class),

    //通过手机修改密码
    GETCHANGEPASSWORD("api/passport/password/reset","api/passport/password/reset.json",Data.class),
    /*
     * Entries of the group events, mall, together and list screens. Their paths follow the
     * naming of the constant under /api/v01/ (SHOPING_CART_ADD is /api/v01/shoping/cart/add).
     */
    SELECT_TAGLIST("/api/v01/select/taglist", "api/v01/select/taglist.json", PicTag.class),
    /**
     * SELECT_TAGLIST_BYKEYWORD carries TagList, the same class as TAGLIST, while SELECT_TAGLIST
     * carries PicTag.
     */
    SELECT_TAGLIST_BYKEYWORD("/api/v01/select/taglist/bykeyword", "api/v01/select/taglist/bykeyword.json", TagList.class),
    /**
     * From here on each type starts with a slash again, unlike the entries just above.
     */
    GROUPACTIVITYDETAIL("/api/v01/groupactivitydetail", "api/v01/groupactivitydetail.json", GroupActivityDetail.class),
    GROUPACTIVITYCOMMENT("/api/v01/groupactivitycomment", "api/v01/groupactivitycomment.json", TieziComment.class),
    GROUPACTIVITYADDCOMMENT("/api/v01/groupactivityaddcomment", "api/v01/groupactivityaddcomment.json", Data.class),
    GROUPACTIVITYCANCEL("/api/v01/groupactivitycancel", "api/v01/groupactivitycancel.json", Data.class),
    EVENTOFDEL("/api/v01/eventofdel", "api/v01/eventofdel.json", Data.class),
    OFFLINEOUT("/api/v01/offlineout", "api/v01/offlineout.json", Data.class),
    GROUPJOINACTIVITY("/api/v01/groupjoinactivity", "api/v01/groupjoinactivity.json", Data.class),
    /**
     * GROUPACTIVITYMEMBER is the only entry carrying GroupActivityMember.
     */
    GROUPACTIVITYMEMBER("/api/v01/groupactivitymember", "api/v01/groupactivitymember.json", GroupActivityMember.class),
    OFFLINEREFUSESOMEONE("/api/v01/offlinerefusesomeone", "api/v01/offlinerefusesomeone.json", Data.class),
    OFFLINEACTIVITYLIST("/api/v01/offlineactivitylist", "api/v01/offlineactivitylist.json", OfflineActivityListReturn.class),
    PUBLISH_EVENT("/api/v01/publish/event", "api/v01/publish/event.json", Data.class),
    ONLINEACTIVITYLIST("/api/v01/onlineactivitylist", "api/v01/onlineactivitylist.json", OnlineActivityListReturn.class),
    /**
     * TieziList1 is shared with SHAREMAINLIST and is distinct from TieziList.
     */
    ATMESSAGELIST("/api/v01/atmessagelist", "api/v01/atmessagelist.json", TieziList1.class),
    PUBLISH_TOPIC("/api/v01/publish/topic", "api/v01/publish/topic.json", Data.class),
    /**
     * PUBLISH_TOPIC_VIDEO carries PublishReturn while PUBLISH_TOPIC carries Data.
     */
    PUBLISH_TOPIC_VIDEO("/api/v01/publish/topic/video", "api/v01/publish/topic/video.json", PublishReturn.class),
    SHOPING_ADDRESS_ADD("/api/v01/shoping/address/add", "api/v01/shoping/address/add.json", EditShoppingAddressReturn.class),
    GOODSDETAIL("/api/v01/goodsdetail", "api/v01/goodsdetail.json", GoodDetail.class),
    SHOPING_GET_MSGCOUNT("/api/v01/shoping/get/msgcount", "api/v01/shoping/get/msgcount.json", GetCartNum.class),
    /**
     * EditCartReturn is shared by the cart add, edit and delete entries.
     */
    SHOPING_CART_ADD("/api/v01/shoping/cart/add", "api/v01/shoping/cart/add.json", EditCartReturn.class),
    /**
     * GoodsList is shared by GOODSHOTLIST, GOODSLIST and SHOPING_CART_LIST.
     */
    GOODSHOTLIST("/api/v01/goodshotlist", "api/v01/goodshotlist.json", GoodsList.class),
    GOODSCOMMENTS("/api/v01/goodscomments", "api/v01/goodscomments.json", GoodComments.class),
    GOODSLIST("/api/v01/goodslist", "api/v01/goodslist.json", GoodsList.class),
    SHOPING_PAY_RECORD("/api/v01/shoping/pay/record", "api/v01/shoping/pay/record.json", MallPayRecordReturn.class),
    /**
     * Creating an order returns MallOrderCreated; cancelling it carries Data.
     */
    CREATE_MALL_ORDER("/api/v01/create/mall/order", "api/v01/create/mall/order.json", MallOrderCreated.class),
    CANCEL_MALL_ORDER("/api/v01/cancel/mall/order", "api/v01/cancel/mall/order.json", Data.class),
    SHOPING_ADDRESS_LIST("/api/v01/shoping/address/list", "api/v01/shoping/address/list.json", MallReceiverReturn.class),
    PAYCHECK("/api/v01/paycheck", "api/v01/paycheck.json", Data.class),
    /**
     * Order detail and order list use separate classes, MallOrderDetail and
     * MallOrderListDataReturn.
     */
    MALL_ORDER_DETAIL("/api/v01/mall/order/detail", "api/v01/mall/order/detail.json", MallOrderDetail.class),
    CONFIRM_RECEIPT("/api/v01/confirm/receipt", "api/v01/confirm/receipt.json", Data.class),
    /**
     * Adding a goods comment carries PublishGoodCommentReturn, not the Data used by the mall
     * comment entries above.
     */
    ADD_GOODCOMMENT("/api/v01/add/goodcomment", "api/v01/add/goodcomment.json", PublishGoodCommentReturn.class),
    CREATE_CARTTOKEN("/api/v01/create/carttoken", "api/v01/create/carttoken.json", CreateCartToken.class),
    SHOPING_CART_LIST("/api/v01/shoping/cart/list", "api/v01/shoping/cart/list.json", GoodsList.class),
    SHOPING_CART_EDIT("/api/v01/shoping/cart/edit", "api/v01/shoping/cart/edit.json", EditCartReturn.class),
    SHOPING_CART_DELETE("/api/v01/shoping/cart/delete", "api/v01/shoping/cart/delete.json", EditCartReturn.class),
    MALL_ORDER_LIST("/api/v01/mall/order/list", "api/v01/mall/order/list.json", MallOrderListDataReturn.class),
    /**
     * This video reply shares QuestionGoChat with the four question reply and comment entries.
     */
    GETQUESTIONDETAILGOCHATVIDEO("/api/v01/getquestiondetailgochatvideo", "api/v01/getquestiondetailgochatvideo.json", QuestionGoChat.class),
    FIND_MAIN("/api/v01/find/main", "api/v01/find/main.json", FindMainDataReturn.class),
    DELTIEZI("/api/v01/deltiezi", "api/v01/deltiezi.json", Data.class),
    PEIDUISETTING("/api/v01/peiduisetting", "api/v01/peiduisetting.json", Data.class),
    XUNCHONGSETTING("/api/v01/xunchongsetting", "api/v01/xunchongsetting.json", Data.class),
    TIEZISHARELIST("/api/v01/tiezisharelist", "api/v01/tiezisharelist.json", TieziComment.class),
    TIEZIFORWARDLIST("/api/v01/tieziforwardlist", "api/v01/tieziforwardlist.json", TieziComment.class),
    SHAREMAINLIST("/api/v01/sharemainlist", "api/v01/sharemainlist.json", TieziList1.class),
    VIDEOLISTSIMILAR("/api/v01/videolistsimilar", "api/v01/videolistsimilar.json", TieziVideoList.class),
    /**
     * TogetherItemReturn is shared by the tag, sticker and event together entries.
     */
    TAG_TOGETHER("/api/v01/tag/together", "api/v01/tag/together.json", TogetherItemReturn.class),
    STICKER_TOGETHER("/api/v01/sticker/together", "api/v01/sticker/together.json", TogetherItemReturn.class),
    EVENT_TOGETHER("/api/v01/event/together", "api/v01/event/together.json", TogetherItemReturn.class),
    /**
     * UserList is referenced by its full package name because no import brings it in; the three
     * user-list entries share it.
     */
    TAG_USER_LIST("/api/v01/tag/user/list", "api/v01/tag/user/list.json", com.jalnotia.response.main.UserList.class),
    STICKER_USER_LIST("/api/v01/sticker/user/list", "api/v01/sticker/user/list.json", com.jalnotia.response.main.UserList.class),
    /**
     * The semicolon after this constant ends the constant list; a new constant added below it
     * needs this semicolon turned into a comma and moved to the new last entry.
     */
    EVENT_USER_LIST("/api/v01/event/user/list", "api/v01/event/user/list.json", com.jalnotia.response.main.UserList.class);



    /**
     * Lookup key for getServiceByType; it is compared ignoring case, and its leading slash must
     * match exactly.
     */
    private final String type;

    /**
     * Differs from type by the missing leading slash and an added extension, which is ".htm" for
     * UPDATE_USERINFO rather than ".json".
     */
    private final String suffix;

    /**
     * Raw Class with no type argument, so anything created from it gives callers no compile-time
     * type and must be cast.
     */
    private final Class respClass;

    /**
     * Runs once per constant while the enum is initialised; it does no null checks, and every
     * constant passes literal strings for both paths.
     */
    private ServiceMap(String type, String suffix, Class respClass) {
        this.type = type;
        this.suffix = suffix;
        this.respClass = respClass;
    }

    /**
     * 根据接口类型名称得到接口数据类型
     *
     * @param type 接口名称
     * @return 相应的接口数据类型, 没有对应接口返回空
     */
    public static ServiceMap getServiceByType(String type) {
        // values() returns a new array in declaration order on every call, so each lookup
        // allocates an array and does a linear scan, and the first match wins.
        for (ServiceMap dt : ServiceMap.values()) {
            // equalsIgnoreCase returns false for a null argument, so a null type ends with null
            // rather than an exception; "/SHARE/PRAISE" matches PRAISE.
            if (dt.getType().equalsIgnoreCase(type)) {
                return dt;
            }
        }
        // Reached for an empty string, a null, or a path whose leading slash differs from the
        // stored type, so callers must check for null.
        return null;
    }

    /**
     * Declared final so no constant body can override it, although no constant here declares a
     * body.
     */
    public final Class getRespClass() {
        return respClass;
    }

    /**
     * Returns the stored suffix as given; nothing here derives it from type.
     */
    public final String getSuffix() {
        return suffix;
    }

    /**
     * The string getServiceByType compares against; changing it changes which lookups find the
     * constant.
     */
    public final String getType() {
        return type;
    }
}
