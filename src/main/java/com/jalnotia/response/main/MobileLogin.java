/*
 * Gathers in one object the user and chat account, growth data and level, two advert lists,
 * upgrade details, a duration, a CurrentCoreData and a title. Only user and chataccount are
 * created up front; growth, growthLevel, current and both lists stay null until set, so readers
 * must check them. Each field is public and paired with accessors over the same storage.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreData;
import com.jalnotia.response.grow.GrowLevel;
import com.jalnotia.response.grow.MyGrowth;
import com.jalnotia.response.sixin.OwnChatAccount;
import com.jalnotia.response.usercenter.UserInfo;

import java.util.ArrayList;

public class MobileLogin extends Data {
	public String updateURL;
	/**
	 * Pre-built so getUser on a fresh object never returns null; setUser can still put null here.
	 */
	public UserInfo user = new UserInfo();
	public OwnChatAccount chataccount = new OwnChatAccount();
	public MyGrowth growth;
	public GrowLevel growthLevel;
	public int total;
	/**
	 * Unlike user, both lists start as null rather than empty, so iterating the result of
	 * getAdradvertisements or getAdrlinks before they are set throws NullPointerException.
	 */
	public ArrayList<Adv> adradvertisements;
	public ArrayList<AdrLinks> adrlinks;
	/**
	 * upgNote and title default to the empty string, while upgAddress and familyVersion default to
	 * null.
	 */
	public String upgNote = "";
	public String upgAddress;
	/**
	 * Both flags are false until set; their getters use the is prefix, so isUpgProduct and
	 * isForceUpg are the readers.
	 */
	public boolean upgProduct;
	public boolean forceUpg;
	public String familyVersion;
	public long duration;
	public CurrentCoreData current;
	public String title = "";
	public boolean isForceUpg() {
		return forceUpg;
	}

	public void setForceUpg(boolean forceUpg) {
		this.forceUpg = forceUpg;
	}

	public String getFamilyVersion() {
		return familyVersion;
	}

	public void setFamilyVersion(String familyVersion) {
		this.familyVersion = familyVersion;
	}

	public CurrentCoreData getCurrent() {
		return current;
	}

	public void setCurrent(CurrentCoreData current) {
		this.current = current;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getUpgNote() {
		return upgNote;
	}

	public void setUpgNote(String upgNote) {
		this.upgNote = upgNote;
	}

	public String getUpgAddress() {
		return upgAddress;
	}

	public void setUpgAddress(String upgAddress) {
		this.upgAddress = upgAddress;
	}

	public boolean isUpgProduct() {
		return upgProduct;
	}

	public void setUpgProduct(boolean upgProduct) {
		this.upgProduct = upgProduct;
	}

	public ArrayList<Adv> getAdradvertisements() {
		return adradvertisements;
	}

	public void setAdradvertisements(ArrayList<Adv> adradvertisements) {
		this.adradvertisements = adradvertisements;
	}

	public ArrayList<AdrLinks> getAdrlinks() {
		return adrlinks;
	}

	public void setAdrlinks(ArrayList<AdrLinks> adrlinks) {
		this.adrlinks = adrlinks;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public OwnChatAccount getChataccount() {
		return chataccount;
	}

	public void setChataccount(OwnChatAccount chataccount) {
		this.chataccount = chataccount;
	}

	public MyGrowth getGrowth() {
		return growth;
	}

	public void setGrowth(MyGrowth growth) {
		this.growth = growth;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public GrowLevel getGrowthLevel() {
		return growthLevel;
	}

	public void setGrowthLevel(GrowLevel growthLevel) {
		this.growthLevel = growthLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
