package com.jalnotia.response.coin;

/**
 * 文玩币列表项
 * 
 */
public class CurrentCoreData {


	/**
	 * This one type backs CurrentCore's current, special and punish and CoreConfigData's uscore,
	 * so an entry added here shows up in all four. Every field starts as its own empty CoreItem,
	 * and no two fields share an instance. A field reads null only after its setter was given
	 * null.
	 */
	public CoreItem wisdom = new CoreItem();
	public CoreItem dragon= new CoreItem();
	
	public CoreItem qwzwmedal = new CoreItem();
  
	/**
	 * This is a CoreItem, while CurrentCore has a long named duration. MyGrowth also has a
	 * duration CoreItem, which is a separate object.
	 */
	public CoreItem duration= new CoreItem();
	public CoreItem picrelease= new CoreItem();
	public CoreItem awards= new CoreItem();
	public CoreItem picshare= new CoreItem();
	public CoreItem regist= new CoreItem();
	public CoreItem login= new CoreItem();
	public CoreItem piccomment= new CoreItem();
	public CoreItem picpraise= new CoreItem();
	public CoreItem darenshow= new CoreItem();
	public CoreItem followuser= new CoreItem();
	public CoreItem bljnrrelease= new CoreItem();
	public CoreItem userinvitation= new CoreItem();
	
	
	/**
	 * Adding an entry takes a field, its initializer, a getter and a setter. Leaving out the
	 * initializer makes it the only entry here that starts null.
	 */
	public CoreItem topicrelease= new CoreItem();
	public CoreItem topiccomment= new CoreItem();
	public CoreItem topiccommentsofa= new CoreItem();
	public CoreItem topicpraise= new CoreItem();
	public CoreItem registinfo= new CoreItem();
	public CoreItem picbest= new CoreItem();
	
	public CoreItem mgoodscomment= new CoreItem();
	public CoreItem mgoodscommentrec= new CoreItem();
	/**
	 * These are three separate fields rather than a list. Each place is read through its own
	 * getter, and there is no index to loop over.
	 */
	public CoreItem rankingfirst= new CoreItem();
	public CoreItem rankingsecond= new CoreItem();
	public CoreItem rankingthird= new CoreItem();
	public CoreItem tagrec= new CoreItem();
	public CoreItem topicsetbest= new CoreItem();
	public CoreItem topicsetoriginal= new CoreItem();
	public CoreItem gateeggs= new CoreItem();
	public CoreItem giftshare= new CoreItem();
	
	/**
	 * piccommentsofa is also a field of MyGrowth. The two are unrelated instances, so setting one
	 * leaves the other unchanged.
	 */
	public CoreItem piccommentsofa= new CoreItem();
	
	/**
	 * These three entries use the same CoreItem type as the rest. Nothing in this class marks them
	 * apart from the others.
	 */
	public CoreItem picdelete=new CoreItem();
	public CoreItem picviolate=new CoreItem();
	public CoreItem piccommentviolate=new CoreItem();

	/**
	 * @return the awards
	 */
	public CoreItem getAwards() {
		return awards;
	}

	/**
	 * @return the bljnrrelease
	 */
	public CoreItem getBljnrrelease() {
		return bljnrrelease;
	}


	/**
	 * @return the darenshow
	 */
	public CoreItem getDarenshow() {
		return darenshow;
	}

	/**
	 * @return the dragon
	 */
	public CoreItem getDragon() {
		return dragon;
	}




	/**
	 * @return the duration
	 */
	public CoreItem getDuration() {
		return duration;
	}




	/**
	 * @return the followuser
	 */
	public CoreItem getFollowuser() {
		return followuser;
	}




	/**
	 * @return the gateeggs
	 */
	public CoreItem getGateeggs() {
		return gateeggs;
	}




	/**
	 * @return the giftshare
	 */
	public CoreItem getGiftshare() {
		return giftshare;
	}




	/**
	 * @return the login
	 */
	public CoreItem getLogin() {
		return login;
	}




	/**
	 * @return the mgoodscomment
	 */
	public CoreItem getMgoodscomment() {
		return mgoodscomment;
	}




	/**
	 * @return the mgoodscommentrec
	 */
	public CoreItem getMgoodscommentrec() {
		return mgoodscommentrec;
	}




	/**
	 * @return the picbest
	 */
	public CoreItem getPicbest() {
		return picbest;
	}




	/**
	 * @return the piccomment
	 */
	public CoreItem getPiccomment() {
		return piccomment;
	}




	/**
	 * @return the piccommentsofa
	 */
	public CoreItem getPiccommentsofa() {
		return piccommentsofa;
	}




	/**
	 * @return the piccommentviolate
	 */
	public CoreItem getPiccommentviolate() {
		return piccommentviolate;
	}




	/**
	 * @return the picdelete
	 */
	public CoreItem getPicdelete() {
		return picdelete;
	}




	/**
	 * @return the picpraise
	 */
	public CoreItem getPicpraise() {
		return picpraise;
	}




	/**
	 * @return the picrelease
	 */
	public CoreItem getPicrelease() {
		return picrelease;
	}




	/**
	 * @return the picshare
	 */
	public CoreItem getPicshare() {
		return picshare;
	}




	/**
	 * @return the picviolate
	 */
	public CoreItem getPicviolate() {
		return picviolate;
	}




	/**
	 * @return the qwzwmedal
	 */
	public CoreItem getQwzwmedal() {
		return qwzwmedal;
	}




	/**
	 * @return the rankingfirst
	 */
	public CoreItem getRankingfirst() {
		return rankingfirst;
	}




	/**
	 * @return the rankingsecond
	 */
	public CoreItem getRankingsecond() {
		return rankingsecond;
	}




	/**
	 * @return the rankingthird
	 */
	public CoreItem getRankingthird() {
		return rankingthird;
	}




	/**
	 * @return the regist
	 */
	public CoreItem getRegist() {
		return regist;
	}




	/**
	 * @return the registinfo
	 */
	public CoreItem getRegistinfo() {
		return registinfo;
	}




	/**
	 * @return the tagrec
	 */
	public CoreItem getTagrec() {
		return tagrec;
	}




	/**
	 * @return the topiccomment
	 */
	public CoreItem getTopiccomment() {
		return topiccomment;
	}




	/**
	 * @return the topiccommentsofa
	 */
	public CoreItem getTopiccommentsofa() {
		return topiccommentsofa;
	}




	/**
	 * @return the topicpraise
	 */
	public CoreItem getTopicpraise() {
		return topicpraise;
	}




	/**
	 * @return the topicrelease
	 */
	public CoreItem getTopicrelease() {
		return topicrelease;
	}




	/**
	 * @return the topicsetbest
	 */
	public CoreItem getTopicsetbest() {
		return topicsetbest;
	}




	/**
	 * @return the topicsetoriginal
	 */
	public CoreItem getTopicsetoriginal() {
		return topicsetoriginal;
	}




	/**
	 * @return the userinvitation
	 */
	public CoreItem getUserinvitation() {
		return userinvitation;
	}




	/**
	 * @return the wisdom
	 */
	public CoreItem getWisdom() {
		return wisdom;
	}




	/**
	 * @param awards the awards to set
	 */
	public void setAwards(CoreItem awards) {
		// Setters store the given reference as is, with no copy and no null check. After the call,
		// the caller and this object share the same item. Passing null replaces the default empty
		// item with null.
		this.awards = awards;
	}




	/**
	 * @param bljnrrelease the bljnrrelease to set
	 */
	public void setBljnrrelease(CoreItem bljnrrelease) {
		this.bljnrrelease = bljnrrelease;
	}




	/**
	 * @param darenshow the darenshow to set
	 */
	public void setDarenshow(CoreItem darenshow) {
		this.darenshow = darenshow;
	}




	/**
	 * @param dragon the dragon to set
	 */
	public void setDragon(CoreItem dragon) {
		this.dragon = dragon;
	}




	/**
	 * @param duration the duration to set
	 */
	public void setDuration(CoreItem duration) {
		this.duration = duration;
	}




	/**
	 * @param followuser the followuser to set
	 */
	public void setFollowuser(CoreItem followuser) {
		this.followuser = followuser;
	}




	/**
	 * @param gateeggs the gateeggs to set
	 */
	public void setGateeggs(CoreItem gateeggs) {
		this.gateeggs = gateeggs;
	}




	/**
	 * @param giftshare the giftshare to set
	 */
	public void setGiftshare(CoreItem giftshare) {
		this.giftshare = giftshare;
	}




	/**
	 * @param login the login to set
	 */
	public void setLogin(CoreItem login) {
		this.login = login;
	}




	/**
	 * @param mgoodscomment the mgoodscomment to set
	 */
	public void setMgoodscomment(CoreItem mgoodscomment) {
		this.mgoodscomment = mgoodscomment;
	}




	/**
	 * @param mgoodscommentrec the mgoodscommentrec to set
	 */
	public void setMgoodscommentrec(CoreItem mgoodscommentrec) {
		this.mgoodscommentrec = mgoodscommentrec;
	}




	/**
	 * @param picbest the picbest to set
	 */
	public void setPicbest(CoreItem picbest) {
		this.picbest = picbest;
	}




	/**
	 * @param piccomment the piccomment to set
	 */
	public void setPiccomment(CoreItem piccomment) {
		this.piccomment = piccomment;
	}




	/**
	 * @param piccommentsofa the piccommentsofa to set
	 */
	public void setPiccommentsofa(CoreItem piccommentsofa) {
		this.piccommentsofa = piccommentsofa;
	}




	/**
	 * @param piccommentviolate the piccommentviolate to set
	 */
	public void setPiccommentviolate(CoreItem piccommentviolate) {
		this.piccommentviolate = piccommentviolate;
	}




	/**
	 * @param picdelete the picdelete to set
	 */
	public void setPicdelete(CoreItem picdelete) {
		this.picdelete = picdelete;
	}




	/**
	 * @param picpraise the picpraise to set
	 */
	public void setPicpraise(CoreItem picpraise) {
		this.picpraise = picpraise;
	}




	/**
	 * @param picrelease the picrelease to set
	 */
	public void setPicrelease(CoreItem picrelease) {
		this.picrelease = picrelease;
	}




	/**
	 * @param picshare the picshare to set
	 */
	public void setPicshare(CoreItem picshare) {
		this.picshare = picshare;
	}




	/**
	 * @param picviolate the picviolate to set
	 */
	public void setPicviolate(CoreItem picviolate) {
		this.picviolate = picviolate;
	}




	/**
	 * @param qwzwmedal the qwzwmedal to set
	 */
	public void setQwzwmedal(CoreItem qwzwmedal) {
		this.qwzwmedal = qwzwmedal;
	}




	/**
	 * @param rankingfirst the rankingfirst to set
	 */
	public void setRankingfirst(CoreItem rankingfirst) {
		this.rankingfirst = rankingfirst;
	}




	/**
	 * @param rankingsecond the rankingsecond to set
	 */
	public void setRankingsecond(CoreItem rankingsecond) {
		this.rankingsecond = rankingsecond;
	}




	/**
	 * @param rankingthird the rankingthird to set
	 */
	public void setRankingthird(CoreItem rankingthird) {
		this.rankingthird = rankingthird;
	}




	/**
	 * @param regist the regist to set
	 */
	public void setRegist(CoreItem regist) {
		this.regist = regist;
	}




	/**
	 * @param registinfo the registinfo to set
	 */
	public void setRegistinfo(CoreItem registinfo) {
		this.registinfo = registinfo;
	}




	/**
	 * @param tagrec the tagrec to set
	 */
	public void setTagrec(CoreItem tagrec) {
		this.tagrec = tagrec;
	}




	/**
	 * @param topiccomment the topiccomment to set
	 */
	public void setTopiccomment(CoreItem topiccomment) {
		this.topiccomment = topiccomment;
	}




	/**
	 * @param topiccommentsofa the topiccommentsofa to set
	 */
	public void setTopiccommentsofa(CoreItem topiccommentsofa) {
		this.topiccommentsofa = topiccommentsofa;
	}




	/**
	 * @param topicpraise the topicpraise to set
	 */
	public void setTopicpraise(CoreItem topicpraise) {
		this.topicpraise = topicpraise;
	}




	/**
	 * @param topicrelease the topicrelease to set
	 */
	public void setTopicrelease(CoreItem topicrelease) {
		this.topicrelease = topicrelease;
	}




	/**
	 * @param topicsetbest the topicsetbest to set
	 */
	public void setTopicsetbest(CoreItem topicsetbest) {
		this.topicsetbest = topicsetbest;
	}




	/**
	 * @param topicsetoriginal the topicsetoriginal to set
	 */
	public void setTopicsetoriginal(CoreItem topicsetoriginal) {
		this.topicsetoriginal = topicsetoriginal;
	}




	/**
	 * @param userinvitation the userinvitation to set
	 */
	public void setUserinvitation(CoreItem userinvitation) {
		this.userinvitation = userinvitation;
	}




	/**
	 * @param wisdom the wisdom to set
	 */
	public void setWisdom(CoreItem wisdom) {
		// setWisdom comes last because of the alphabetical order, though wisdom is the first field
		// declared.
		this.wisdom = wisdom;
	}

	
}
