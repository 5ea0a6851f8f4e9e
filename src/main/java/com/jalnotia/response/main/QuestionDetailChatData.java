/*
 * Holds a question in detail together with its comment thread: the same fields as a question
 * record, plus a store address, prowoid, the rating fields rate, ratedesc, ratetime and score, and
 * the list of QuestionChat entries. QuestionDetailChat exposes an instance through its data field.
 * Fields are public, and the accessors only read or assign them, with no checks or copying.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

/**
 * 提问详情对话中的data的json
 */
public class QuestionDetailChatData {
	/**
	 * Starts empty rather than null, so a new instance can be iterated at once; getComments
	 * returns this list itself, so adding to it changes the object.
	 */
	public ArrayList<QuestionChat> comments = new ArrayList<QuestionChat>();
	public String                  content;
	public String                  createricon;
	public int                     createrid;
	public String                  creatername;
	public long                    ctime;
	public int                     groupid;
	public int                     issolved;
	public String                  keywords;
	public int                     loop;
	/**
	 * Initialized empty, unlike Question.pics, which starts null.
	 */
	public ArrayList<PicInfo>      pics     = new ArrayList<PicInfo>();
	public String                  proicon;
	public int                     proid;
	public String                  proname;
	public String                  prostore;
	/**
	 * Question's fields are repeated here rather than inherited, so changing one class does not
	 * change the other.
	 */
	public String                  prostoreaddress;
	public int                     prowoid;
	public int                     questid;
	public int                     rate;
	/**
	 * The rating fields stay 0 or null until set, and nothing here checks that rate, ratedesc,
	 * ratetime and score agree with each other.
	 */
	public String                  ratedesc;
	public long                    ratetime;
	public int                     score;
	public int                     similarnum;
	public int                     storeid;
	public ArrayList<QuestionChat> getComments() {
		return comments;
	}
	public String getContent() {
		return content;
	}
	public String getCreatericon() {
		return createricon;
	}
	public int getCreaterid() {
		return createrid;
	}
	public String getCreatername() {
		return creatername;
	}
	public long getCtime() {
		return ctime;
	}
	public int getGroupid() {
		return groupid;
	}
	public int getIssolved() {
		return issolved;
	}
	public String getKeywords() {
		return keywords;
	}
	public int getLoop() {
		return loop;
	}
	public ArrayList<PicInfo> getPics() {
		return pics;
	}
	public String getProicon() {
		return proicon;
	}
	public int getProid() {
		return proid;
	}
	public String getProname() {
		return proname;
	}
	public String getProstore() {
		return prostore;
	}
	public String getProstoreaddress() {
		return prostoreaddress;
	}
	public int getProwoid() {
		return prowoid;
	}
	public int getQuestid() {
		return questid;
	}
	public int getRate() {
		return rate;
	}
	public String getRatedesc() {
		return ratedesc;
	}
	public long getRatetime() {
		return ratetime;
	}
	public int getScore() {
		return score;
	}
	public int getSimilarnum() {
		return similarnum;
	}
	public int getStoreid() {
		return storeid;
	}
	/**
	 * Replaces the list reference; passing null makes getComments return null.
	 */
	public void setComments(ArrayList<QuestionChat> comments) {
		this.comments = comments;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatericon(String createricon) {
		this.createricon = createricon;
	}
	public void setCreaterid(int createrid) {
		this.createrid = createrid;
	}
	public void setCreatername(String creatername) {
		this.creatername = creatername;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public void setIssolved(int issolved) {
		this.issolved = issolved;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}
	public void setProicon(String proicon) {
		this.proicon = proicon;
	}
	public void setProid(int proid) {
		this.proid = proid;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public void setProstore(String prostore) {
		this.prostore = prostore;
	}
	public void setProstoreaddress(String prostoreaddress) {
		this.prostoreaddress = prostoreaddress;
	}
	public void setProwoid(int prowoid) {
		this.prowoid = prowoid;
	}
	public void setQuestid(int questid) {
		this.questid = questid;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public void setRatedesc(String ratedesc) {
		this.ratedesc = ratedesc;
	}
	public void setRatetime(long ratetime) {
		this.ratetime = ratetime;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSimilarnum(int similarnum) {
		this.similarnum = similarnum;
	}
	public void setStoreid(int storeid) {
		this.storeid = storeid;
	}
}
