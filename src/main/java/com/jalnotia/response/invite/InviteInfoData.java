/*
 * Plain holder for invite figures: how many people were invited, the points total, the points per
 * invite and the invite code.
 */
package com.jalnotia.response.invite;

public class InviteInfoData {
	/**
	 membercount：邀请人数，int
reward：积分和，int
reward_rule：单次奖励积分，int
invicode：邀请码，string
	 */

	public int membercount;//邀请人数
	/**
	 * Nothing here derives reward from membercount and reward_rule; all three are stored exactly
	 * as received.
	 */
	public int reward;//邀请奖励积分
	public int reward_rule;//单次积分
	/**
	 * invicode is the only reference field and stays null until it is set.
	 */
	public String invicode;
	public String getInvicode() {
		return invicode;
	}
	public int getMembercount() {
		return membercount;
	}
	public int getReward() {
		return reward;
	}
	public int getReward_rule() {
		return reward_rule;
	}
	public void setInvicode(String invicode) {
		this.invicode = invicode;
	}
	public void setMembercount(int membercount) {
		this.membercount = membercount;
	}
	public void setReward(int reward) {
		this.reward = reward;
	}
	public void setReward_rule(int reward_rule) {
		this.reward_rule = reward_rule;
	}

}
