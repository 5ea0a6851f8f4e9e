/*
 * groupId names the group, while start and num follow the paging note below; all three are 0 until
 * set and are not checked.
 */
package com.jalnotia.params;

/**
 * api?type=getmycardbygroup&data={%22num%22:5,%22groupId%22:15,..
 * .< 开始最新5条 <start代表下翻 > <end代表上翻
 */
public class ParamGroupOffset extends AbsParam {
	public int groupId;// 队伍id
	public int start;
	public int num;

	public int getGroupId() {
		return groupId;
	}

	public int getNum() {
		return num;
	}

	public int getStart() {
		return start;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
