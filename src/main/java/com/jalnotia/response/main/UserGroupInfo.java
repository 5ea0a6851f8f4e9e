/*
 * Describes one group as a serializable bean: id and title, location and type codes, activity
 * counters, status flags, member role and member time, plus nested topics, tags, creator and
 * expert members. The fields are public and each has a plain get/set pair, so code may use either.
 * Nothing is validated or derived here.
 */
package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Writing an instance whose lists or creater hold an object that is not serializable fails with
 * NotSerializableException.
 */
public class UserGroupInfo implements Serializable{
	/**
	 * Changing this value makes earlier serialized forms unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	
	//id":21,"title":"没事儿群","logo":"/attachment/2015/0528/14326096629607.png","gtype":1,"familyid":1,"raceid":1,"provinceid":
	public int	id;
	public String title;
	public String	logo;
	/**
	 * Numeric code kept as received; nothing in this class interprets it.
	 */
	public int	gtype;
	public int	familyid;
	public int	raceid;
	public int provinceid;
	//,"canjoin":1,"cityid":34,"membnum":2,"commnum":2,"picsnum":7,"viewnum":25,"topcnum":2,"newsnum":9,"bestnum":5,"ctime":1432775310,"enable":1,"
	public int canjoin;
	public int cityid ;
	public int membnum;
	public int commnum;
	public int picsnum;
	public int viewnum;
	public int topcnum;
	public int newsnum;
	public int bestnum;
	/**
	 * Held as a long with no unit conversion.
	 */
	public long ctime;
	public int enable;
	//"createrid":6206,"isopen":1,"isdelete":0,"memberrole":1,"memberctime":
	public int createrid;
	public int isopen;
	public int isdelete;
	public int memberrole;
	public long memberctime;
	/**
	 * Unlike the list fields of the paging classes, these nested values start null and stay null
	 * when nothing sets them, so check them before iterating.
	 */
	public ArrayList<Topics> topics;
	public ArrayList<TopicTag> topictags;
	public TieziCreater creater;
	public ArrayList<GroupMember> experts;
	
	/**
	 * The only boolean here and absent from the sample JSON; it defaults to false and is read
	 * through isHadjoined, not a get method.
	 */
	public boolean hadjoined;

	public int getBestnum() {
		return bestnum;
	}

	public int getCanjoin() {
		return canjoin;
	}

	public int getCityid() {
		return cityid;
	}

	public int getCommnum() {
		return commnum;
	}

	public TieziCreater getCreater() {
		return creater;
	}

	public int getCreaterid() {
		return createrid;
	}

	public long getCtime() {
		return ctime;
	}

	public int getEnable() {
		return enable;
	}

	public ArrayList<GroupMember> getExperts() {
		return experts;
	}

	public int getFamilyid() {
		return familyid;
	}

	public int getGtype() {
		return gtype;
	}

	public int getId() {
		return id;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public int getIsopen() {
		return isopen;
	}

	public String getLogo() {
		return logo;
	}

	public long getMemberctime() {
		return memberctime;
	}

	public int getMemberrole() {
		return memberrole;
	}

	public int getMembnum() {
		return membnum;
	}

	public int getNewsnum() {
		return newsnum;
	}
	public int getPicsnum() {
		return picsnum;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public int getRaceid() {
		return raceid;
	}





	public String getTitle() {
		return title;
	}

	public int getTopcnum() {
		return topcnum;
	}

	public ArrayList<Topics> getTopics() {
		return topics;
	}

	public ArrayList<TopicTag> getTopictags() {
		return topictags;
	}

	public int getViewnum() {
		return viewnum;
	}

	public boolean isHadjoined() {
		return hadjoined;
	}

	public void setBestnum(int bestnum) {
		this.bestnum = bestnum;
	}

	public void setCanjoin(int canjoin) {
		this.canjoin = canjoin;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCommnum(int commnum) {
		this.commnum = commnum;
	}

	public void setCreater(TieziCreater creater) {
		this.creater = creater;
	}

	public void setCreaterid(int createrid) {
		this.createrid = createrid;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	


	public void setEnable(int enable) {
		this.enable = enable;
	}

	public void setExperts(ArrayList<GroupMember> experts) {
		this.experts = experts;
	}

	public void setFamilyid(int familyid) {
		this.familyid = familyid;
	}

	public void setGtype(int gtype) {
		this.gtype = gtype;
	}

	public void setHadjoined(boolean hadjoined) {
		this.hadjoined = hadjoined;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public void setIsopen(int isopen) {
		this.isopen = isopen;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMemberctime(long memberctime) {
		this.memberctime = memberctime;
	}

	public void setMemberrole(int memberrole) {
		this.memberrole = memberrole;
	}

	public void setMembnum(int membnum) {
		this.membnum = membnum;
	}

	public void setNewsnum(int newsnum) {
		this.newsnum = newsnum;
	}

	public void setPicsnum(int picsnum) {
		this.picsnum = picsnum;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public void setRaceid(int raceid) {
		this.raceid = raceid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopcnum(int topcnum) {
		this.topcnum = topcnum;
	}

	public void setTopics(ArrayList<Topics> topics) {
		this.topics = topics;
	}

	public void setTopictags(ArrayList<TopicTag> topictags) {
		this.topictags = topictags;
	}

	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}
	
	
	
	
}
