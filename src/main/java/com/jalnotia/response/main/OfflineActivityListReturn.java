/*
 * Response wrapper for the offline activity list; data starts as an empty OfflineActivityData and
 * is read or replaced through its accessors.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class OfflineActivityListReturn extends Data{
	public OfflineActivityData data = new OfflineActivityData();

    public OfflineActivityData getData()
    {
        return data;
    }

    public void setData(OfflineActivityData data)
    {
        this.data = data;
    }
}
