/*
 * Response wrapper whose data, an OnlineActivityListData, starts non-null and is read or replaced
 * through getData and setData.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class OnlineActivityListReturn  extends Data{
	public OnlineActivityListData data = new OnlineActivityListData();

    public OnlineActivityListData getData()
    {
        return data;
    }

    public void setData(OnlineActivityListData data)
    {
        this.data = data;
    }
}
