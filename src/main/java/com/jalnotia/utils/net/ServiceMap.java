/*
 * Gives each remote endpoint a fixed pair of relative addresses and the reply class that belongs
 * to it. Each constant stores three values set once at construction: a type string that starts
 * with a slash, a suffix string, and a response class. Apart from UPDATE_USERINFO, whose suffix
 * ends in .htm, the suffix is the type without its leading slash followed by .json. Callers read
 * the two strings through getType and getSuffix and call newResponse for a fresh reply object, so
 * the chosen constant decides both where a request goes and which class holds its answer.
 */
package com.jalnotia.utils.net;

import com.jalnotia.net.response.AddFrnd;
import com.jalnotia.net.response.AddTuCao;
import com.jalnotia.net.response.AppRecomment;
import com.jalnotia.net.response.ArticleDetail;
import com.jalnotia.net.response.CityIsOpen;
import com.jalnotia.net.response.CityList;
import com.jalnotia.net.response.Comment;
import com.jalnotia.net.response.CommentList;
import com.jalnotia.net.response.CoreConfig;
import com.jalnotia.net.response.CurrentCoreMain;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.DateFriendNews;
import com.jalnotia.net.response.DateMyNews;
import com.jalnotia.net.response.DelComment;
import com.jalnotia.net.response.DelFrnd;
import com.jalnotia.net.response.Favorite;
import com.jalnotia.net.response.GetArticleList;
import com.jalnotia.net.response.GetBannerPicList;
import com.jalnotia.net.response.GetEvents;
import com.jalnotia.net.response.GetFrndImgListByWoId;
import com.jalnotia.net.response.GetFrndListByWoId;
import com.jalnotia.net.response.GetGroupBanner;
import com.jalnotia.net.response.GetMsgCount;
import com.jalnotia.net.response.GetMsgList;
import com.jalnotia.net.response.GetPicByMeng;
import com.jalnotia.net.response.GetPicByPeiDui;
import com.jalnotia.net.response.GetPicList;
import com.jalnotia.net.response.GetPicList1;
import com.jalnotia.net.response.GetStarUser;
import com.jalnotia.net.response.GetThirdAccountBythirdType;
import com.jalnotia.net.response.GroupDetail;
import com.jalnotia.net.response.GroupMembers;
import com.jalnotia.net.response.GroupPic;
import com.jalnotia.net.response.HomeItemData;
import com.jalnotia.net.response.HomePics;
import com.jalnotia.net.response.ItTimes;
import com.jalnotia.net.response.Login;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.response.MsgNumOfType;
import com.jalnotia.net.response.MyFavorite;
import com.jalnotia.net.response.MyFriends;
import com.jalnotia.net.response.MyPhoto;
import com.jalnotia.net.response.MyThirdAccountFriends;
import com.jalnotia.net.response.MyTime;
import com.jalnotia.net.response.MyTimeCates;
import com.jalnotia.net.response.MyTimeDetail;
import com.jalnotia.net.response.MyTimeGetBanners;
import com.jalnotia.net.response.MyTimeGroups;
import com.jalnotia.net.response.MyTimeMedBookDetail;
import com.jalnotia.net.response.MyTimeMedicalBook;
import com.jalnotia.net.response.PicDetail;
import com.jalnotia.net.response.PopularRank;
import com.jalnotia.net.response.Praise;
import com.jalnotia.net.response.PraiseList;
import com.jalnotia.net.response.PraiseListMore;
import com.jalnotia.net.response.PublishFile;
import com.jalnotia.net.response.RankingList;
import com.jalnotia.net.response.RecommentWenWenList;
import com.jalnotia.net.response.Register;
import com.jalnotia.net.response.SearchAround;
import com.jalnotia.net.response.SearchPicByKey;
import com.jalnotia.net.response.ShareDetailComment;
import com.jalnotia.net.response.ShareMengChong;
import com.jalnotia.net.response.ShareTVList;
import com.jalnotia.net.response.StoreCommentList;
import com.jalnotia.net.response.StoreDetail;
import com.jalnotia.net.response.StorePics;
import com.jalnotia.net.response.StoreSearch;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.net.response.ThirdPartyLogin;
import com.jalnotia.net.response.TieziAdd;
import com.jalnotia.net.response.TieziComment;
import com.jalnotia.net.response.TieziDetail;
import com.jalnotia.net.response.TieziList;
import com.jalnotia.net.response.UploadFile;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.net.response.WenWenInfo;
import com.jalnotia.net.response.ExpertInfo;
import com.jalnotia.net.response.GetExpertCommentList;
import com.jalnotia.net.response.GetNewestQuestionList;
import com.jalnotia.net.response.NewUserDataReturn;
import com.jalnotia.net.response.tag.TagList;
import com.jalnotia.net.response.tag.TagPicList;
import com.jalnotia.net.response.gate.ColumnDetail;
import com.jalnotia.net.response.gate.DoAnswer;
import com.jalnotia.net.response.gate.GateEventDetail;
import com.jalnotia.net.response.gate.GateEventPic;
import com.jalnotia.net.response.gate.GateList;
import com.jalnotia.net.response.gate.GateQuestions;
import com.jalnotia.net.response.invite.InviteInfo;
import com.jalnotia.net.response.lingyang.GongYiDetail;
import com.jalnotia.net.response.lingyang.GongYiList;
import com.jalnotia.net.response.lingyang.ZhuanQu;
import com.jalnotia.net.response.lingyang.ZhuanQuDetail;
import com.jalnotia.net.response.local.LocalTuan;
import com.jalnotia.net.response.mall.MallGoodDetail;
import com.jalnotia.net.response.mall.MallGoodList;
import com.jalnotia.net.response.mall.MallMainTop;
import com.jalnotia.net.response.mall.MallPriceDetail;
import com.jalnotia.net.response.mall.MallSearchCate;
import com.jalnotia.net.response.search.SearchAll;
import com.jalnotia.net.response.search.SearchKeyWord;
import com.jalnotia.net.response.search.SearchPic;
import com.jalnotia.net.response.shareoptimize.PicTag;
import com.jalnotia.net.response.shareoptimize.RandomPic;
import com.jalnotia.net.response.shareoptimize.ThirdShare;
import com.jalnotia.net.response.shareoptimize.WeekDaren;
import com.jalnotia.net.response.shop.ShopDetail;
import com.jalnotia.net.response.shop.ShopDuiHuanSuc;
import com.jalnotia.net.response.shop.ShopList;
import com.jalnotia.net.response.shop.ShopMyDuiHuan;
import com.jalnotia.net.response.shop.ShopQuestion;
import com.jalnotia.net.response.sixin.GetChatAccount;

/**
 * The order of the constants is significant: values() and ordinal() follow it, so inserting a
 * constant in the middle shifts the ordinal of every later one. valueOf matches the constant name,
 * not the path. Looking a constant up by getType is not unique, because several constants below
 * share one path.
 */
public enum ServiceMap {
    /**
     * UPDATE_USERINFO and LOGIN both name Login.class, so two different endpoints yield the same
     * reply type. The five user and profile constants that name Register.class work the same way.
     * Where a reply carries nothing specific, Data.class itself is used, which is also the return
     * type of newResponse.
     */
    UPDATE_USERINFO("/user/updateUserInfo", "user/updateUserInfo.htm", Login.class), MOBILELOGIN("/mobile/mobileLogin",
            "mobile/mobileLogin.json", MobileLogin.class), LOGIN("/user/login", "user/login.json", Login.class), PUBLISHFILE(
            "/pic/publicPic", "pic/publicPic.json", PublishFile.class), THIRDPARTYLOGIN("/user/thirdPartyLogin",
            "user/thirdPartyLogin.json", ThirdPartyLogin.class), THIRDPARTYBIND("/user/thirdPartyBind",
            "user/thirdPartyBind.json", ThirdPartyBind.class), RELIEVEBIND("/user/relieveBind",
            "user/relieveBind.json", Data.class), THIRDPARTYSHARELIST("/wenwen/shareList",
            "wenwen/shareList.json", ThirdAccountList.class), THIRDPARTYSHARE("/share/shareSth",
            "share/shareSth.json", ThirdShare.class), MYTHIRDACCOUNTFRIENDS("/share/myThirdAccountFriends",
            "share/myThirdAccountFriends.json", MyThirdAccountFriends.class), FILLCOVERPIC(
            "/wenwen/fillCoverPic", "wenwen/fillCoverPic.json", Register.class), MODIFYPROFILE(
            "/user/modifyProfile", "user/modifyProfile.json", Register.class), REGISTER("/user/register",
            "user/register.json", Register.class), REGISTERMSGWRITE("/user/fillProfile",
            "user/fillProfile.json", Register.class), UPDATESETTINGHEAD("/user/justFillProfile",
            "user/justFillProfile.json", Register.class), WENWENINFO("/wenwen/info",
            "wenwen/info.json", WenWenInfo.class), APPRECOMMENT("/advise/appList",
            "advise/appList.json", AppRecomment.class), WENWENLIST("/wenwen/wenwenList",
            "wenwen/wenwenList.json", RecommentWenWenList.class), USERLIST("/wenwen/userList",
            "wenwen/userList.json", SearchAround.class), POPULARRANK("/wenwen/popularRank",
            "wenwen/popularRank.json", PopularRank.class), GETFRNDLISTBYWOID(
            "/friend/getFrndListByWoId", "friend/getFrndListByWoId.json", GetFrndListByWoId.class), GETFRNDIMGLISTBYWOID(
            "/friend/getFrndImgListByWoId", "friend/getFrndImgListByWoId.json",
            GetFrndImgListByWoId.class), GETTHIRDACCOUNTBYTYPE("/friend/getThirdAccountBythirdType",
            "friend/getThirdAccountBythirdType.json", GetThirdAccountBythirdType.class), ADDTUCAO(
            "/feedback/add", "feedback/add.json", AddTuCao.class), ADDFRND("/friend/addFrnd",
            "friend/addFrnd.json", AddFrnd.class),ADDFRNDS("/friend/addFriends",
            "friend/addFriends.json", AddFrnd.class), DELFRND("/friend/delFrnd", "friend/delFrnd.json",
            DelFrnd.class), GETRECOMMENTFAMILYLIST("/family/getRecommendFamilyList",
            "family/getRecommendFamilyList.json", DelFrnd.class), PRAISE("/share/praise",
            "share/praise.json", Praise.class), PRAISELIST("/share/praiseList",
            "share/praiseList.json", PraiseList.class), FAVORITE("/share/favorite",
            "share/favorite.json", Favorite.class), COMMENT("/share/comment", "share/comment.json",
            Comment.class), COMMENTDEL("/share/delComment", "share/delComment.json", Comment.class),COMMENTREPLY("/share/commentReply",
                    "share/commentReply.json", Comment.class),COMMENTLIST("/pic/commentList",
                    "pic/commentList.json", CommentList.class), PRAISELISTDETAIL("/pic/praiseList",
            "pic/praiseList.json", PraiseListMore.class), DELPIC("/share/delPic", "share/delPic.json",
            DelComment.class), GETPICBYMENG("/pic/getPicBymeng", "pic/getPicBymeng.json",
            GetPicByMeng.class), GETPICBYMENGMORE("/pic/getPicBymeng", "pic/getPicBymeng.json",
            GetPicByMeng.class), MYGUANZHU("/pic/newFeeds", "pic/newFeeds.json", GetPicList1.class), 
    /**
     * Each *MORE constant here repeats its partner's path, suffix and response class exactly. The
     * two differ only as enum identities, so code that switches on the constant can treat a first
     * load and a further load apart while the request stays the same. Both constants reuse
     * GetPicByMeng from the getPicBymeng pair above, so replies from the two endpoints have one
     * type.
     */
    GETPICBYJINGXUAN("/pic/getPicByJingPin", "pic/getPicByJingPin.json", GetPicByMeng.class), GETPICBYJINGXUANMORE("/pic/getPicByJingPin", "pic/getPicByJingPin.json", GetPicByMeng.class), 
    /**
     * The pdPics pair shares one endpoint and GetPicByPeiDui, again differing only in constant
     * identity.
     */
    GETPEIDUI("/common/pdPics", "common/pdPics.json", GetPicByPeiDui.class), GETPEIDUIMORE("/common/pdPics", "common/pdPics.json", GetPicByPeiDui.class), 
    /**
     * The lyPics endpoint is distinct from pdPics but names the same GetPicByPeiDui class, so
     * callers of newResponse get identical reply types for both.
     */
    GETLINGYANG("/common/lyPics", "common/lyPics.json", GetPicByPeiDui.class), GETLINGYANGMORE("/common/lyPics", "common/lyPics.json", GetPicByPeiDui.class), 
    /**
     * This long run mixes single endpoints with identical pairs: GETMSGLIST/GETMSGLISTMORE,
     * FRIENDNEW/FRIENDNEWMORE, MYNEW/MYNEWMORE, the four friend and follow pairs,
     * ITTIMES/ITTIMESMORE and GETMSGCOUNT/GETMSGCOUNT1. MyFriends.class serves eleven constants
     * across six paths, including the three search constants. A loop that maps a path to one
     * constant would find the first match in declaration order and never the others.
     */
    GETSTARUSER("/wenwen/starPicList", "wenwen/starPicList.json", GetStarUser.class), UPLOAD_FILE(
            "/pic/uploadIcon", "pic/uploadIcon.json", UploadFile.class), GETMSGLIST(
            "/message/messageList", "message/messageList.json", GetMsgList.class),  GETMSGLISTMORE(
                    "/message/messageList", "message/messageList.json", GetMsgList.class),DELMES(
                            "/message/deleteMessage", "message/deleteMessage.json", Data.class),DELTYPEMES(
                            "/message/deleteMsgsByType", "message/deleteMsgsByType.json", Data.class), GETBANNERPICLIST(
                            "/banner/getBannerPicList", "banner/getBannerPicList.json", GetBannerPicList.class), GETPICBYID(
                            "/pic/getPicByid", "pic/getPicByid.json", PicDetail.class), FINDPWD("/user/findPassword",
                            "user/findPassword.json", Data.class),FRIENDNEW("/share/friendNew",
                            "share/friendNew.json", DateFriendNews.class),FRIENDNEWMORE("/share/friendNew",
                            "share/friendNew.json", DateFriendNews.class),  MYPHOTOS("/share/myPhotos",
                            "share/myPhotos.json", MyPhoto.class) , MYNEW("/share/myNew",
                            "share/myNew.json", DateMyNews.class),MYNEWMORE("/share/myNew",
                                    "share/myNew.json", DateMyNews.class),MYFAVORITE("/share/myFavorite",
                                            "share/myFavorite.json", MyFavorite.class),MYFRIEND("/share/myFriends",
                                            "share/myFriends.json", MyFriends.class),MYFRIENDMORE("/share/myFriends",
                                                    "share/myFriends.json", MyFriends.class),MYFOLLOW("/share/myFollow",
                                                    "share/myFollow.json", MyFriends.class),MYFOLLOWMORE("/share/myFollow",
                                                            "share/myFollow.json", MyFriends.class),HERFRIEND("/share/friendFriends",
                                                                    "share/friendFriends.json", MyFriends.class),HERFRIENDMORE("/share/friendFriends",
                                                    "share/friendFriends.json", MyFriends.class),HERFOLLOW("/share/friendFollows",
                                                    "share/friendFollows.json", MyFriends.class),HERFOLLOWMORE("/share/friendFollows",
                                                            "share/friendFollows.json", MyFriends.class),ITTIMES("/share/itTimes",
                                                                    "share/itTimes.json", ItTimes.class), ITTIMESMORE("/share/itTimes",
                                                                            "share/itTimes.json", ItTimes.class),MYFRIENDSSEARCH("/share/myFriendsSearch",
                                                                                    "share/myFriendsSearch.json", MyFriends.class),MYFOLLOWSEARCH("/share/myFollowsSearch",
                                                                                            "share/myFollowsSearch.json", MyFriends.class),WENWENSEARCH("/share/wenWenSearch",
                                                                                                    "share/wenWenSearch.json", MyFriends.class),GETMSGCOUNT("/message/unReadMsgCount",
                                                                                                            "message/unReadMsgCount.json", GetMsgCount.class),GETMSGCOUNT1("/message/unReadMsgCount",
                                                                                                                    "message/unReadMsgCount.json", GetMsgCount.class),GETPOPULARBYDAY("/popular/getPopularByDay",
                                                                                                                            "popular/getPopularByDay.json", RankingList.class), GETPOPULARBYWEEK("/popular/getPopularByWeek",
                                                                                                                                            "popular/getPopularByWeek.json", RankingList.class),
                                                                                                                                            /**
                                                                                                                                             * Day, week and month rankings differ only in path;
                                                                                                                                             * all three produce a RankingList, so the same reply
                                                                                                                                             * handling works for any of them.
                                                                                                                                             */
                                                                                                                                            GETPOPULARBYMONTH("/popular/getPopularByMonth",
                                                                                                                                                    "popular/getPopularByMonth.json", RankingList.class), 
                                                                                                                                                    /**
                                                                                                                                                     * StoreSearch is also the reply class of SEARCHSHOP
                                                                                                                                                     * further down, so a store search through
                                                                                                                                                     * /store/search and one through the shared
                                                                                                                                                     * /search/data endpoint give objects of the same
                                                                                                                                                     * type.
                                                                                                                                                     */
                                                                                                                                                    STORESEARCH("/store/search", "store/search.json", StoreSearch.class),
                             /**
                              * One store's details come from store/getOne; the group endpoint
                              * group/getOne below has the same last segment but a different prefix
                              * and reply class.
                              */
                             STOREDETAIL("/store/getOne", "store/getOne.json", StoreDetail.class),
                            STORECOMMENTS("/store/comments", "store/comments.json", StoreCommentList.class),
                            /**
                             * Adding a comment and adding a like both yield a bare Data, so the
                             * reply has no store-specific fields.
                             */
                            STOREADDCOMMENT("/store/addComment", "store/addComment.json", Data.class),
                            STOREADDLIKE("/store/addAction", "store/addAction.json", Data.class),
                            STOREPICS("/store/pics", "store/pics.json", StorePics.class),
                            /**
                             * The city list and the open-city check are separate endpoints with
                             * their own reply classes, CityList and CityIsOpen.
                             */
                            CITYLIST("/area/cityList", "area/cityList.json", CityList.class),
                            CITYISOPEN("/area/isOpen", "area/isOpen.json", CityIsOpen.class),
                            /**
                             * The three feedback constants in this file, JIUCUO, SUGGEST and
                             * FEEDBACKOTHER, all reply with Data and differ only by path.
                             */
                            JIUCUO("/feedback/smistake", "feedback/smistake.json", Data.class),
                            SUGGEST("/feedback/suggest", "feedback/suggest.json", Data.class),
                            /**
                             * AROUND posts to nearby/setLocation and gets plain Data back. The
                             * nearby query itself is SEARCHAROUND below.
                             */
                            AROUND("/nearby/setLocation", "nearby/setLocation.json", Data.class),
                            /**
                             * MSGNUMOFTYPE is distinct from GETMSGCOUNT: a different path
                             * (countByTopic) and its own reply class, MsgNumOfType.
                             */
                            MSGNUMOFTYPE("/message/countByTopic", "message/countByTopic.json", MsgNumOfType.class), 
                            HOMEPIC("/pic/homePic", "pic/homePic.json", HomePics.class), 
                            /**
                             * SearchAround is shared by three constants on different paths:
                             * USERLIST, this one and SEARCHUSER.
                             */
                            SEARCHAROUND("/nearby/search", "nearby/search.json", SearchAround.class), 
                            /**
                             * The EVENTS path ends in getTags while the reply class is GetEvents;
                             * the constant name, path and class are all used as they stand.
                             */
                            EVENTS("/event/getTags", "event/getTags.json", GetEvents.class), 
                            /**
                             * THIRDLOGIN reuses WenWenInfo, the same reply class as WENWENINFO,
                             * though the paths are unrelated.
                             */
                            THIRDLOGIN("/thirdPartyLogin/sinawbConfirm", "thirdPartyLogin/sinawbConfirm.json",
                                    WenWenInfo.class), SHAREHOME("/common/homepage", "common/homepage.json",HomeItemData.class), 
                                    /**
                                     * Article listing and article detail use separate reply
                                     * classes.
                                     */
                                    ARTICLELIST("/article/getList", "article/getList.json", GetArticleList.class),
                                    ARTICLEDETAIL("/article/detail","article/detail.json", ArticleDetail.class), 
                                    /**
                                     * TVLIST and the MENGCHONG pair below call two different pic
                                     * endpoints and produce different reply classes.
                                     */
                                    TVLIST("/pic/getGjDetailList", "pic/getGjDetailList.json", ShareTVList.class),
                                    MENGCHONG("/pic/getGjList.json", "pic/getGjList.json.json", ShareMengChong.class),
                                    MENGCHONGMORE("/pic/getGjList.json", "pic/getGjList.json.json", ShareMengChong.class),
                                    /**
                                     * SHARETIMES only reports success, so its reply is plain Data.
                                     */
                                    SHARETIMES("/share/addShareTimes", "share/addShareTimes.json", Data.class),
                                    /**
                                     * The three uscore constants share a path prefix; current and
                                     * config have their own classes, while add returns Data.
                                     */
                                    USCORECURRENT("/uscore/current","uscore/current.json", CurrentCoreMain.class),
                                    USCORECONFIG("/uscore/config","uscore/config.json", CoreConfig.class),
                                    USCOREADD("/uscore/add","uscore/add.json", Data.class),
                                    /**
                                     * USERGROUPS and GROUPSEARCH share UserGroups, so the user's
                                     * groups and a group search can be parsed and shown the same
                                     * way.
                                     */
                                    USERGROUPS("/group/userGroups","group/userGroups.json", UserGroups.class),
                                    GROUPDETAIL("/group/getOne","group/getOne.json", GroupDetail.class),
                                    /**
                                     * Joining and leaving a group both reply with plain Data.
                                     */
                                    GROUPADD("/group/doJoin","group/doJoin.json", Data.class),
                                    GROUPQUIT("/group/doQuit","group/doQuit.json", Data.class),
                                    GROUPSEARCH("/group/search","group/search.json", UserGroups.class),
                                    /**
                                     * TIEZIADD and TIEZIADD1 reach different paths, addTopic and
                                     * addTopicNoPic, but share TieziAdd. The constant chosen must
                                     * match whether a picture is sent.
                                     */
                                    TIEZIADD("/topic/addTopic","topic/addTopic.json", TieziAdd.class),
                                    TIEZIADD1("/topic/addTopicNoPic","topic/addTopicNoPic.json", TieziAdd.class),
                                    /**
                                     * This comment pair follows the same split by path as the
                                     * topic add pair, but replies with bare Data.
                                     */
                                    TIEZICOMMENT("/topic/addComment","topic/addComment.json", Data.class),
                                    TIEZICOMMENT1("/topic/addCommentNoPic","topic/addCommentNoPic.json", Data.class),
                                    /**
                                     * TieziList is the reply class for today's and the historical
                                     * topic rankings, the general list, a user's topics,
                                     * GROUPDONGTAI, ONLINEQA and SEARCHTIEZI. Any change to that
                                     * class affects all seven.
                                     */
                                    TIEZIPAIHANGTODAY("/rank/topic/today","rank/topic/today.json", TieziList.class),
                                    TIEZIPAIHANGHISTORY("/rank/topic/history","rank/topic/history.json", TieziList.class),
                                    TIEZILIST("/topic/getList","topic/getList.json", TieziList.class),
                                    TIEZILISTMY("/topic/userTopics","topic/userTopics.json", TieziList.class),
                                    /**
                                     * A single topic's detail and its comments, on the next lines,
                                     * come from separate endpoints and separate reply classes.
                                     */
                                    TIEZIDETAIL("/topic/getOne","topic/getOne.json", TieziDetail.class),
                                    /**
                                     * The path segment getGrupBanners is a literal server path and
                                     * must stay exactly as written for requests to resolve.
                                     */
                                    GETGROUPBANNERS("/banner/getGrupBanners", "banner/getGrupBanners.json",GetGroupBanner.class),
                                    TIEZIGETCOMMENT("/topic/getComments", "topic/getComments.json",TieziComment.class),
                                    GROUPDONGTAI("/topic/newFeeds", "topic/newFeeds.json",TieziList.class),
                                    ONLINEQA("/topic/helpNewFeeds","topic/helpNewFeeds.json", TieziList.class),
                                    /**
                                     * Group members and group pictures each have their own reply
                                     * type.
                                     */
                                    GROUPMEMBERS("/group/getMembers","group/getMembers.json", GroupMembers.class),
                                    GROUPPICS("/group/getPics","group/getPics.json", GroupPic.class),
                                    /**
                                     * Deleting a topic or a topic comment and setting the user's
                                     * city return only Data.
                                     */
                                    DELTOPIC("/topic/delTopic", "topic/delTopic.json", Data.class),
                                    DELTOPICCOMMENT("/topic/delComment", "topic/delComment.json", Data.class),
                                    USERSETCITY("/user/setCity", "user/setCity.json", Data.class),
                                    /**
                                     * MYTIMEADD and MYTIMEADD1 split an entity add by path,
                                     * addEntity versus addEntityNoPic, with the same Data reply.
                                     */
                                    MYTIMEADD("/entity/addEntity", "entity/addEntity.json", Data.class),
                                    MYTIMEADD1("/entity/addEntityNoPic", "entity/addEntityNoPic.json", Data.class),
                                    /**
                                     * GETGATES calls entity/getCates with the MyTimeCates reply
                                     * class; the constant name is kept as written.
                                     */
                                    GETGATES("/entity/getCates", "entity/getCates.json", MyTimeCates.class),
                                    /**
                                     * The medical book list and its record detail sit on separate
                                     * entity paths with separate reply classes.
                                     */
                                    MEDICALBOOK("/entity/medicalBook", "entity/medicalBook.json", MyTimeMedicalBook.class),
                                    GETENTITY("/entity/getEntity", "entity/getEntity.json", MyTimeDetail.class),
                                    MEDICALBOOKDETAIL("/entity/getMedicalRecords", "entity/getMedicalRecords.json", MyTimeMedBookDetail.class),
                                    /**
                                     * MYTIMEGROUPS uses the userGroupsSimplify path and the
                                     * MyTimeGroups class, so it does not share a reply type with
                                     * USERGROUPS.
                                     */
                                    MYTIMEGROUPS("/group/userGroupsSimplify", "group/userGroupsSimplify.json",MyTimeGroups.class),
                                    MYTIMEBANNERS("/timeline/getBanners", "timeline/getBanners.json",MyTimeGetBanners.class),
                                    /**
                                     * A user's own timeline and another user's timeline differ
                                     * only by path (mine versus its) and both produce MyTime.
                                     */
                                    MYTIMELIST("/timeline/mine", "timeline/mine.json",MyTime.class),
                                    HISTIMELIST("/timeline/its", "timeline/its.json",MyTime.class),
                                    /**
                                     * Removing an entity replies with plain Data.
                                     */
                                    DELENTITY("/entity/delEntity","entity/delEntity.json",Data.class),
                                    COLUMNDETAIL("/column/detail","column/detail.json",ColumnDetail.class),
                                    GATELIST("/gate/getList","gate/getList.json",GateList.class),
                                    GATEQUESTION("/gate/questions","gate/questions.json",GateQuestions.class),
                                    /**
                                     * GATEEVENTDETAIL and GATEEVENTPIC sit under /event, not
                                     * /gate, despite the constant names.
                                     */
                                    GATEEVENTDETAIL("/event/detail","event/detail.json",GateEventDetail.class),
                                    GATEEVENTPIC("/event/pics","event/pics.json",GateEventPic.class),
                                    /**
                                     * Submitting an answer has its own reply class, DoAnswer,
                                     * rather than plain Data.
                                     */
                                    DOANSWER("/gate/doAnswer","gate/doAnswer.json",DoAnswer.class),
                                    LOCALTUAN("/gdiscount/today","gdiscount/today.json", LocalTuan.class),
                                    WEEKDAREN("/rank/darens","rank/darens.json", WeekDaren.class),
                                    /**
                                     * GetPicList1 is shared by MYGUANZHU, this history ranking and
                                     * TODAYRANK, so these three picture lists can be handled by
                                     * the same code.
                                     */
                                    GETHISTORYPICRANK("/rank/pic/history","rank/pic/history.json", GetPicList1.class),
                                    /**
                                     * The random user and random family picture endpoints both
                                     * produce RandomPic.
                                     */
                                    RANDOMUSERPIC("/pic/randomUserPics","pic/randomUserPics.json", RandomPic.class),
                                    RANDOMFAMILYPIC("/pic/randomFamilyPics","pic/randomFamilyPics.json", RandomPic.class),

                                    /**
                                     * PicTag is also the reply class of LISTTAGS, which calls a
                                     * different path, pic/listLabels.
                                     */
                                    PICTAG("/pic/tags","pic/tags.json", PicTag.class),
                                    /**
                                     * TAGPIC uses GetPicList, which is a different class from
                                     * GetPicList1 used by the ranking constants.
                                     */
                                    TAGPIC("/pic/tagPics","pic/tagPics.json", GetPicList.class),

                                    /**
                                     * Today's picture ranking pairs with GETHISTORYPICRANK above
                                     * through the shared GetPicList1 reply class.
                                     */
                                    TODAYRANK("/rank/pic/today","rank/pic/today.json", GetPicList1.class),

                                    /**
                                     * Shielding and cancelling a shield are separate paths that
                                     * both reply with plain Data. Only getAccount has its own
                                     * class.
                                     */
                                    CHATDOSHIELD("/chat/doShield","chat/doShield.json", Data.class),
                                    CHATCANCELSHIELD("/chat/cancelShield","chat/cancelShield.json", Data.class),
                                    CHATGETACCOUNT("/chat/getAccount","chat/getAccount.json", GetChatAccount.class),
                                    
                                    FEEDBACKOTHER("/feedback/other","feedback/other.json", Data.class),

                                    /**
                                     * Saving a chat record and marking messages read, singly or
                                     * all at once, all reply with bare Data.
                                     */
                                    SAVERECORD("/chat/saveRecord","chat/saveRecord.json", Data.class),
                                    MSGSETREAD("/message/setReaded","message/setReaded.json", Data.class),
                                    MSGSETREADALL("/message/setReadedAll","message/setReadedAll.json", Data.class),

                                    /**
                                     * DELFAVORITE replies with Data, unlike FAVORITE, which has
                                     * its own Favorite class.
                                     */
                                    DELFAVORITE("/share/delFavorite","share/delFavorite.json", Data.class),
                                    /**
                                     * The adopt group pairs list and detail endpoints: days with
                                     * dayDetail, shelters with shelterPics.
                                     */
                                    ZHUANQULIST("/adopt/days","adopt/days.json", ZhuanQu.class),
                                    ZHUANQUDETAIL("/adopt/dayDetail","adopt/dayDetail.json", ZhuanQuDetail.class),
                                    GONGYILIST("/adopt/shelters","adopt/shelters.json", GongYiList.class),
                                    GONGYIDETAIL("/adopt/shelterPics","adopt/shelterPics.json", GongYiDetail.class),
                                    /**
                                     * LINGYANGLIST calls adopt/search but reuses GongYiDetail, so
                                     * its reply type matches shelter pictures. LINGYANGPUBLISH
                                     * below likewise reuses PublishFile from PUBLISHFILE.
                                     */
                                    LINGYANGLIST("/adopt/search","adopt/search.json", GongYiDetail.class),
                                    LINGYANGSETTING("/adopt/setAdopted","adopt/setAdopted.json", Data.class),
                                    LINGYANGPUBLISH("/adopt/release","adopt/release.json", PublishFile.class),
                                    /**
                                     * Logout, invitation confirmation and push-message calls
                                     * return only Data. INVITEINFO is the one invitation call with
                                     * its own reply class.
                                     */
                                    USERLOGOUT("/user/logout","user/logout.json", Data.class),
                                    INVITEINFO("/invitation/queryInviInfo","invitation/queryInviInfo.json", InviteInfo.class),
                                    INVITECONFIRM("/invitation/confirmInvitation","invitation/confirmInvitation.json", Data.class),
                                    PUSHMSG("/common/pushMsg","common/pushMsg.json", Data.class),

                                    /**
                                     * SHOPQUESTION reads /common/docs rather than a gift path, yet
                                     * it is grouped with the gift constants.
                                     */
                                    SHOPQUESTION("/common/docs","common/docs.json", ShopQuestion.class),
                                    SHOPLIST("/gift/list","gift/list.json", ShopList.class),
                                    SHOPDETAIL("/gift/giftDetail","gift/giftDetail.json", ShopDetail.class),
                                    /**
                                     * An exchange returns ShopDuiHuanSuc, while the exchange
                                     * history uses ShopMyDuiHuan.
                                     */
                                    SHOPDUIHUAN("/gift/giftExchange","gift/giftExchange.json", ShopDuiHuanSuc.class),
                                    SHOPMYDUIHUAN("/gift/giftExchangeRecord","gift/giftExchangeRecord.json", ShopMyDuiHuan.class),
                                    /**
                                     * ShareDetailComment serves three list paths, pic shares,
                                     * topic shares and pic favorites, so one reply type covers all
                                     * three.
                                     */
                                    DETAILSHARECOMMENT("/pic/shareList", "pic/shareList.json", ShareDetailComment.class),
                                    TIEZISHARECOMMENT("/topic/shareList", "topic/shareList.json", ShareDetailComment.class),
                                    DETAILCANGCOMMENT("/pic/favoriteList", "pic/favoriteList.json", ShareDetailComment.class),
                                    
                                    /**
                                     * These six constants share the same /search/data path and
                                     * suffix and differ only in response class. The constant
                                     * chosen therefore decides what kind of object newResponse
                                     * builds for the same request, for example SEARCHPIC gives a
                                     * SearchPic while SEARCHSHOP gives a StoreSearch. Picking the
                                     * wrong constant leaves the reply in a class meant for another
                                     * result kind.
                                     */
                                    SEARCHALL("/search/data", "search/data.json", SearchAll.class),
                                    SEARCHTIEZI("/search/data", "search/data.json", TieziList.class),
                                    SEARCHGOOD("/search/data", "search/data.json", MallGoodList.class),
                                    SEARCHUSER("/search/data", "search/data.json", SearchAround.class),
                                    SEARCHPIC("/search/data", "search/data.json", SearchPic.class),
                                    SEARCHSHOP("/search/data", "search/data.json", StoreSearch.class),
                                    /**
                                     * Hot keywords come from a separate endpoint with their own
                                     * SearchKeyWord class.
                                     */
                                    SEARCHKEYWORD("/search/hotwords", "search/hotwords.json", SearchKeyWord.class),
                                    
                                    /**
                                     * Most mall constants share the /mall/goods prefix; only the
                                     * homepage sits directly under /mall.
                                     */
                                    MALLMAIN("/mall/homepage", "mall/homepage.json", MallMainTop.class),
                                    MALLGOODDETAIL("/mall/goods/info", "mall/goods/info.json", MallGoodDetail.class),
                                    MALLSEARCHCATE("/mall/goods/cates", "mall/goods/cates.json", MallSearchCate.class),
                                    /**
                                     * MALLSEARCHCOMMENT reuses TieziComment, the topic comment
                                     * reply class, for goods comments.
                                     */
                                    MALLSEARCHCOMMENT("/mall/goods/comments", "mall/goods/comments.json", TieziComment.class),
                                    /**
                                     * Search, funns and ranks lists all produce MallGoodList, as
                                     * does SEARCHGOOD above.
                                     */
                                    MALLSEARCHGOODLIST("/mall/goods/search", "mall/goods/search.json", MallGoodList.class),
                                    MALLSEARCHFUNSLIST("/mall/goods/funns", "mall/goods/funns.json", MallGoodList.class),
                                    MALLSEARCHRANKSLIST("/mall/goods/ranks", "mall/goods/ranks.json", MallGoodList.class),
                                    /**
                                     * Buying and wanting goods reply with plain Data.
                                     */
                                    MALLGOODBUY("/mall/goods/doBuy", "mall/goods/doBuy.json", Data.class),
                                    MALLGOODWANT("/mall/goods/doWant", "mall/goods/doWant.json", Data.class),
                                    /**
                                     * The used and comment actions each come in pairs split by a
                                     * NoPic path, with a plain Data reply on both sides.
                                     */
                                    MALLGOODUSE1("/mall/goods/doUsedNoPic", "mall/goods/doUsedNoPic.json", Data.class),
                                    MALLGOODUSE("/mall/goods/doUsed", "mall/goods/doUsed.json", Data.class),
                                    MALLPRICEDETAIL("/mall/goods/compares", "mall/goods/compares.json", MallPriceDetail.class),
                                    MALLPUBLISHCOMMENT("/mall/goods/doComment", "mall/goods/doComment.json", Data.class),
                                    MALLPUBLISHCOMMENT1("/mall/goods/doCommentNoPic", "mall/goods/doCommentNoPic.json", Data.class),
                                    /**
                                     * The endpoints of the expert, tag and account screens that
                                     * send NetRequests; paths as in utils.business.ServiceMap.
                                     */
                                    GETEXPERTDETAIL("/api/v01/group/question/prof/rate/list", "api/v01/group/question/prof/rate/list.json", GetExpertCommentList.class),
                                    /**
                                     * Expert detail header and expert rate list are separate
                                     * versioned api paths with their own classes. The suffix still
                                     * follows the pattern of the leading slash dropped and .json
                                     * added.
                                     */
                                    GETEXPERTDETAILHEAD("/api/v01/group/question/prof/detail", "api/v01/group/question/prof/detail.json", ExpertInfo.class),
                                    /**
                                     * Similar and keyword question lists share
                                     * GetNewestQuestionList, so either reply can be handled as the
                                     * same type.
                                     */
                                    GETSIMILARQUESTIONL("/api/v01/group/question/similar/list", "api/v01/group/question/similar/list.json", GetNewestQuestionList.class),
                                    GETKEYWORDQUESTION("/api/v01/group/question/keyword/list", "api/v01/group/question/keyword/list.json", GetNewestQuestionList.class),
                                    GETCOMMENTEXPERTQUERY("/api/v01/group/question/rate/add", "api/v01/group/question/rate/add.json", Data.class),
                                    /**
                                     * Sending and checking a code are two calls on the icode path
                                     * that both reply with plain Data.
                                     */
                                    GETSENDUKEY("/api/tools/icode/send", "api/tools/icode/send.json", Data.class),
                                    GETCHECKUKEY("/api/tools/icode/check", "api/tools/icode/check.json", Data.class),
                                    /**
                                     * GETUPDATEUSERINFO and GETUPDATEUSERINFOHASPIC reach the
                                     * nopic and plain update paths and share NewUserDataReturn.
                                     */
                                    GETUPDATEUSERINFO("/api/user/info/update/nopic", "api/user/info/update/nopic.json", NewUserDataReturn.class),
                                    GETUPDATEUSERINFOHASPIC("/api/user/info/update", "api/user/info/update.json", NewUserDataReturn.class),
                                    /**
                                     * Password reset replies only with Data.
                                     */
                                    GETCHANGEPASSWORD("/api/passport/password/reset", "api/passport/password/reset.json", Data.class),
                                    LISTTAGS("/pic/listLabels", "pic/listLabels.json", PicTag.class),
                                    /**
                                     * TAGLIST calls pic/labels with TagList, distinct from
                                     * LISTTAGS on pic/listLabels with PicTag.
                                     */
                                    TAGLIST("/pic/labels", "pic/labels.json", TagList.class),
                                    /**
                                     * TagPicList is shared by the versioned label list and
                                     * STICKERLIST, even though their paths are unrelated.
                                     */
                                    TAGPICLIST("/api/v01/pic/label/list", "api/v01/pic/label/list.json", TagPicList.class),
                                    STICKERLIST("/sticker/stickerPics", "sticker/stickerPics.json", TagPicList.class),
                                    /**
                                     * The semicolon after this last constant ends the constant
                                     * list and is required because fields and methods follow. A
                                     * new constant added after it needs the semicolon moved behind
                                     * it.
                                     */
                                    SEARCHPICBYKEY("/pic/searchPicByRFAndkey", "pic/searchPicByRFAndkey.json", SearchPicByKey.class);

    /**
     * Relative path with a leading slash, returned by getType.
     */
    private final String type;
    /**
     * Relative path without the leading slash and with a file ending, returned by getSuffix.
     */
    private final String suffix;
    /**
     * Declared as a raw Class, so the compiler does not check that it names a Data type; that
     * check happens only at the cast in newResponse.
     */
    private final Class respClass;

    /**
     * Enum constructors are private whether or not the keyword is written; it runs once per
     * constant when the enum class initializes, so the three final fields never change afterwards.
     */
    private ServiceMap(String type, String suffix, Class respClass) {
        this.type = type;
        this.suffix = suffix;
        this.respClass = respClass;
    }

    /**
     * Declared final, though enum methods cannot be overridden by callers anyway, only by
     * constant-specific bodies, which none of these constants have.
     */
    public final String getType() {
        return this.type;
    }

    /**
     * Returns the suffix form of the path; for LOGIN, for example, that is user/login.json versus
     * /user/login from getType.
     */
    public final String getSuffix() {
        return this.suffix;
    }

    /**
     * Builds a new, empty reply object on every call by invoking the no-argument constructor of
     * respClass through reflection; nothing is cached or shared between calls. Class.newInstance
     * throws InstantiationException when the class is abstract, an interface or has no no-argument
     * constructor, and IllegalAccessException when that constructor is not accessible. It also
     * passes on any exception the constructor itself throws, even a checked one not declared here.
     * If respClass is not Data or a subclass, the cast fails with ClassCastException.
     */
    public final Data newResponse() throws IllegalAccessException, InstantiationException {
        return (Data) respClass.newInstance();
    }
}
