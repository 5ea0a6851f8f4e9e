package com.jalnotia.response.grow;

import com.jalnotia.response.coin.CoreItem;

/**
 * Seven entries, each starting as its own empty CoreItem, so getters return null only after a
 * setter was given null. Getters return the stored instance, and setters keep the given reference
 * without copying.
 */
public class MyGrowth {

	public CoreItem logingrowth = new CoreItem();
	public CoreItem mgoodsevaluationgrowth = new CoreItem();
	public CoreItem topicreleasegrowth = new CoreItem();
	public CoreItem picreleasegrowth = new CoreItem();
	public CoreItem piccommentsofa = new CoreItem();
	public CoreItem topiccommentsofa = new CoreItem();
	/**
	 * Same name and type as the duration entry in CurrentCoreData, but a separate object. Filling
	 * one does not fill the other.
	 */
	public CoreItem duration= new CoreItem();


	/**
	 * @return the duration
	 */
	public CoreItem getDuration() {
		return duration;
	}

	/**
	 * @return the logingrowth
	 */
	public CoreItem getLogingrowth() {
		return logingrowth;
	}

	/**
	 * @return the mgoodsevaluationgrowth
	 */
	public CoreItem getMgoodsevaluationgrowth() {
		return mgoodsevaluationgrowth;
	}

	/**
	 * @return the piccommentsofa
	 */
	public CoreItem getPiccommentsofa() {
		return piccommentsofa;
	}

	/**
	 * @return the picreleasegrowth
	 */
	public CoreItem getPicreleasegrowth() {
		return picreleasegrowth;
	}

	/**
	 * @return the topiccommentsofa
	 */
	public CoreItem getTopiccommentsofa() {
		return topiccommentsofa;
	}

	/**
	 * @return the topicreleasegrowth
	 */
	public CoreItem getTopicreleasegrowth() {
		return topicreleasegrowth;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(CoreItem duration) {
		this.duration = duration;
	}

	/**
	 * @param logingrowth the logingrowth to set
	 */
	public void setLogingrowth(CoreItem logingrowth) {
		this.logingrowth = logingrowth;
	}

	/**
	 * @param mgoodsevaluationgrowth the mgoodsevaluationgrowth to set
	 */
	public void setMgoodsevaluationgrowth(CoreItem mgoodsevaluationgrowth) {
		this.mgoodsevaluationgrowth = mgoodsevaluationgrowth;
	}

	/**
	 * @param piccommentsofa the piccommentsofa to set
	 */
	public void setPiccommentsofa(CoreItem piccommentsofa) {
		this.piccommentsofa = piccommentsofa;
	}

	/**
	 * @param picreleasegrowth the picreleasegrowth to set
	 */
	public void setPicreleasegrowth(CoreItem picreleasegrowth) {
		this.picreleasegrowth = picreleasegrowth;
	}

	/**
	 * @param topiccommentsofa the topiccommentsofa to set
	 */
	public void setTopiccommentsofa(CoreItem topiccommentsofa) {
		this.topiccommentsofa = topiccommentsofa;
	}

	/**
	 * @param topicreleasegrowth the topicreleasegrowth to set
	 */
	public void setTopicreleasegrowth(CoreItem topicreleasegrowth) {
		this.topicreleasegrowth = topicreleasegrowth;
	}

}
