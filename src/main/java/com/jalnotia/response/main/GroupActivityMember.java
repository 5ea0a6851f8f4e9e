/*
 * Response wrapper for an activity's member page, exposing GroupActivityMemberData through getData
 * and setData; data starts as a non-null instance.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GroupActivityMember extends Data{
	public GroupActivityMemberData data = new GroupActivityMemberData();
	
    public GroupActivityMemberData getData()
    {
        return data;
    }

    public void setData(GroupActivityMemberData data)
    {
        this.data = data;
    }
}
