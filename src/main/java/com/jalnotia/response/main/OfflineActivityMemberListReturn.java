/*
 * Response wrapper whose data, an OfflineActivityMemberData, starts non-null and is read or
 * replaced through getData and setData.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class OfflineActivityMemberListReturn  extends Data{
	public OfflineActivityMemberData data = new OfflineActivityMemberData();

    public OfflineActivityMemberData getData()
    {
        return data;
    }

    public void setData(OfflineActivityMemberData data)
    {
        this.data = data;
    }
}
