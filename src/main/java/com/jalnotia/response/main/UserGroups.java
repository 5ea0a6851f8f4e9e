/*
 * Wraps a UserGroupsData page under the data key of a group-list response, as in the sample below.
 * data starts as an empty page object, so getData returns null only after setData(null).
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class UserGroups extends Data {
	//{"status":1,"msg":"操作成功","data":{"list":[{"id":20,"title":"我的家2","logo":"/attachment/2015/0528/14326194504014.png","gtype":2,"familyid":2,"raceid":0,"provinceid":0,"cityid":0,"membnum":3,"commnum":0,"picsnum":4,"viewnum":0,"topcnum":0,"newsnum":0,"bestnum":0,"ctime":1431675788,"enable":1}],"nextpage":0}}

	public UserGroupsData data= new UserGroupsData();

	public UserGroupsData getData() {
		return data;
	}

	public void setData(UserGroupsData data) {
		this.data = data;
	}
}
