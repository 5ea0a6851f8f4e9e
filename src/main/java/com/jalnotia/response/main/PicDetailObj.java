/*
 * Holds one work's detail record as a plain bean: its image paths, owner profile, family,
 * counters, and the lists of comments, tags, stickers and praise attached to it. Every field is
 * public, and each getter or setter reads or writes one field with no check or conversion, so a
 * value written through either route is seen through both. Fields are declared both above and
 * below the accessor block. Java lets methods use fields declared later in the class, so this
 * order has no effect. No method calls another, and none needs a particular call order.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.tag.TagItem;

import java.util.ArrayList;

public class PicDetailObj {

	public String woIconUrl;//头像路径
	public String woName;  //维糕的昵称
	/**
	 * Starts as an empty string rather than null, so reading it before any set gives "".
	 * setCityName(null) still stores null.
	 */
	public String cityName="";  //城市名称
	public String itemurl;//小图
    public String smallpath;   //图片的路径
    public String path;
    public String showtime; //更新时间
    public int status;

    public int familyId; //家族id
    /**
     * Same empty-string default as cityName. A work with no family reads "" here and 0 from
     * familyId unless a setter changes them.
     */
    public String familyName=""; //家族名
    public EventInfo event;    //微秀圈
    public int dashingcount;//冲刺人数
    public int framenum;
    public int adoptid; //领养
    public int adoptstatus;
    
    /**
     * The only identifier in this class held as a long. A value above 2147483647 fits here but
     * would not fit in id or woid.
     */
    public long wenid;

    /**
     * Empty-string default, like cityName, so a fresh object never returns null here until a
     * setter passes null.
     */
    public String leveltitle="";  //等级称呼
    
	public int getAdoptid() {
		return adoptid;
	}
	public int getAdoptstatus() {
		return adoptstatus;
	}
	public int getAgemonth() {
		return agemonth;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * Returns the live list, not a copy. Adding to or clearing the returned list changes this
	 * object's comments, and the same holds for getLabels, getPlist and getStickers.
	 */
	public ArrayList<CommentInfo1> getClist() {
		return clist;
	}
	
	public int getCommenttimes() {
		return commenttimes;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getDashingcount() {
		return dashingcount;
	}
	public int getEggsId() {
		return eggsId;
	}
	public EventInfo getEvent() {
		return event;
	}
	public int getFamilyId() {
		return familyId;
	}
	public String getFamilyName() {
		return familyName;
	}
	public int getFavoritetimes() {
		return favoritetimes;
	}
	public int getFramenum() {
		return framenum;
	}
	public int getHeight() {
		return height;
	}
	public int getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public String getItemtype() {
		return itemtype;
	}
	public String getItemurl() {
		return itemurl;
	}
	public ArrayList<TagItem> getLabels() {
		return labels;
	}
	public String getLeveltitle() {
		return leveltitle;
	}
	public int getLovetimes() {
		return lovetimes;
	}
	public int getMengtimes() {
		return mengtimes;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPath() {
		return path;
	}

	public ArrayList<PraiseInfo> getPlist() {
		return plist;
	}
	
	public int getPtype() {
		return ptype;
	}
	public int getRaceId() {
		return raceId;
	}
	public String getRectype() {
		return rectype;
	}
	public int getSex() {
		return sex;
	}
	public int getSharetimes() {
		return sharetimes;
	}
	public String getShowtime() {
		return showtime;
	}
	public String getSmallpath() {
		return smallpath;
	}
	public String getStarname() {
		return starname;
	}
	
	public int getStatus() {
		return status;
	}
	public ArrayList<StickerItem> getStickers() {
		return stickers;
	}
	public String getSuffix() {
		return suffix;
	}
	public String getTitle() {
		return title;
	}
	public int getViewnum() {
		return viewnum;
	}
	
	public long getWenid() {
		return wenid;
	}
	public int getWidth() {
		return width;
	}

	public String getWoIconUrl() {
		return woIconUrl;
	}
	public String getWoName() {
		return woName;
	}
	
	public int getWoid() {
		return woid;
	}
	/**
	 * Returns the raw int. The mapping in the field comment is not enforced, so any int passed to
	 * setWtype comes back unchanged.
	 */
	public int getWtype() {
		return wtype;
	}
	public void setAdoptid(int adoptid) {
		this.adoptid = adoptid;
	}
	public void setAdoptstatus(int adoptstatus) {
		this.adoptstatus = adoptstatus;
	}
	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * Stores the caller's list reference itself, so later changes through either reference show in
	 * both. Passing null replaces the empty default with null, and getClist then returns null.
	 */
	public void setClist(ArrayList<CommentInfo1> clist) {
		this.clist = clist;
	}
	public void setCommenttimes(int commenttimes) {
		this.commenttimes = commenttimes;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDashingcount(int dashingcount) {
		this.dashingcount = dashingcount;
	}
	public void setEggsId(int eggsId) {
		this.eggsId = eggsId;
	}
	public void setEvent(EventInfo event) {
		this.event = event;
	}
	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public void setFavoritetimes(int favoritetimes) {
		this.favoritetimes = favoritetimes;
	}
	public void setFramenum(int framenum) {
		this.framenum = framenum;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}
	public void setLabels(ArrayList<TagItem> labels) {
		this.labels = labels;
	}
	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}
	/**
	 * Plain overwrite of the stored count. Nothing here increments it, caps it or rejects a
	 * negative value; the same is true for the other count setters.
	 */
	public void setLovetimes(int lovetimes) {
		this.lovetimes = lovetimes;
	}
	public void setMengtimes(int mengtimes) {
		this.mengtimes = mengtimes;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPath(String path) {
		this.path = path;
	}



	public void setPlist(ArrayList<PraiseInfo> plist) {
		this.plist = plist;
	}
	
	public void setPtype(int ptype) {
		this.ptype = ptype;
	}
	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}
	public void setRectype(String rectype) {
		this.rectype = rectype;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setSharetimes(int sharetimes) {
		this.sharetimes = sharetimes;
	}
	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}
	public void setSmallpath(String smallpath) {
		this.smallpath = smallpath;
	}
	public void setStarname(String starname) {
		this.starname = starname;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStickers(ArrayList<StickerItem> stickers) {
		this.stickers = stickers;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}
	/**
	 * Takes a long, so an int argument widens without loss.
	 */
	public void setWenid(long wenid) {
		this.wenid = wenid;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setWoIconUrl(String woIconUrl) {
		this.woIconUrl = woIconUrl;
	}
	public void setWoName(String woName) {
		this.woName = woName;
	}
	public void setWoid(int woid) {
		this.woid = woid;
	}
	public void setWtype(int wtype) {
		this.wtype = wtype;
	}
	

	
	
	
	
	




	public String nickName;//昵称

    public int lovetimes;//美过,直接保存次数
    public int agemonth; //月龄
    public int sex; //维糕的性别，0 女，1 男
    public int commenttimes;
    public int sharetimes;//分享次数
    public String itemtype;
    public int id;
	public int mengtimes; //萌次数
    public int favoritetimes;  //关注 次数
    public String createtime;//作品创建的时间 最新状态更新的时间
    public String info; //成长的感想
    public int viewnum;// 作品浏览次数
    public int width;
    public int height;
    public int wtype; //topimg=0,bgimg=1,angelimg=2,imgs=3,mp3=4
    public String title; //标题
    public int ptype; //类型 string/image/music/video/13wen/封面
    public int raceId; //品种
    public String starname;  //种族名
    public String suffix; //配乐
    public int woid; //维糕id
    /**
     * All four lists start empty, so on a fresh object getClist, getLabels, getStickers and
     * getPlist return empty lists rather than null until a setter replaces them.
     */
    public ArrayList<CommentInfo1> clist=new ArrayList<CommentInfo1>();     //该作品的评论列表
    public ArrayList<TagItem> labels=new ArrayList<TagItem>();     //该作品的标签列表
    public ArrayList<StickerItem> stickers=new ArrayList<StickerItem>();   //该作品的贴图列表
    public ArrayList<PraiseInfo> plist=new ArrayList<PraiseInfo>();   //该作品的点赞列表
    public int eggsId;
    public String rectype;
}
