/*
 * Holds one row of a ranking list: the ranked user, the lovetimes, mengtimes and totaltimes
 * counters, the position psort, the threshold for this period's prize, the prize itself and the
 * period dates. Every field uses a wrapper or object type, so any field not set is null rather
 * than 0.
 */
package com.jalnotia.response.main;

/**
 * 排行榜查询返回json List结构数据
 */
public class RankingInfo {
	/**本期获奖需要的点赞或萌化数*/
    public Integer dashingcount;
    /**上期中奖日期*/
    public String date;
    /**下次开奖截止时间*/
    public Long enddate;
    /**排行榜唯一id*/
    public Integer id;
    /**点赞次数*/
    public Integer lovetimes;   
    /**萌化次数*/
    public Integer mengtimes;
    /**人气奖*/
    public PopularPrize popularPrize;
    /**psort 排名*/
    public Integer psort;
    /**排行类型*/
    public Integer ranktype;
    /**上期开奖时间*/
    public Long startdate;
    /**获奖次数*/
    public Integer totaltimes;
    /**用户信息*/
    public RankingUserInfo user;
    /**wo唯一id*/ 
    public Integer woid;
    
	/**
	 * Getters return the wrapper itself; assigning getPsort() to an int, for example, unboxes it
	 * and throws NullPointerException when the value is null.
	 */
	public Integer getDashingcount() {
		return dashingcount;
	}
	public String getDate() {
		return date;
	}
	/**
	 * enddate and startdate are Long values while date is a String, so the period boundaries and
	 * the previous prize date need different handling when compared or shown.
	 */
	public Long getEnddate() {
		return enddate;
	}
	public Integer getId() {
		return id;
	}
	public Integer getLovetimes() {
		return lovetimes;
	}
	public Integer getMengtimes() {
		return mengtimes;
	}
	/**
	 * popularPrize and user are nested objects that start null, so reading their members needs a
	 * null check.
	 */
	public PopularPrize getPopularPrize() {
		return popularPrize;
	}
	public Integer getPsort() {
		return psort;
	}
	public Integer getRanktype() {
		return ranktype;
	}
	public Long getStartdate() {
		return startdate;
	}
	public Integer getTotaltimes() {
		return totaltimes;
	}
	public RankingUserInfo getUser() {
		return user;
	}
	public Integer getWoid() {
		return woid;
	}
	public void setDashingcount(Integer dashingcount) {
		this.dashingcount = dashingcount;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEnddate(Long enddate) {
		this.enddate = enddate;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLovetimes(Integer lovetimes) {
		this.lovetimes = lovetimes;
	}
	public void setMengtimes(Integer mengtimes) {
		this.mengtimes = mengtimes;
	}
	public void setPopularPrize(PopularPrize popularPrize) {
		this.popularPrize = popularPrize;
	}
	public void setPsort(Integer psort) {
		this.psort = psort;
	}
	public void setRanktype(Integer ranktype) {
		this.ranktype = ranktype;
	}
	public void setStartdate(Long startdate) {
		this.startdate = startdate;
	}
	public void setTotaltimes(Integer totaltimes) {
		this.totaltimes = totaltimes;
	}
	public void setUser(RankingUserInfo user) {
		this.user = user;
	}
	public void setWoid(Integer woid) {
		this.woid = woid;
	}
}
