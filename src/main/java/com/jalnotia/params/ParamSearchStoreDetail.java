/*
 * Names a store by storeId and what to fetch in getType, which starts as "all"; the field's own
 * name begins with get, which is why its getter is getGetType.
 */
package com.jalnotia.params;

public class ParamSearchStoreDetail extends AbsParam {

	public String getType = "all";
	public int    storeId;
	public String getGetType() {
		return getType;
	}
	public void setGetType(String getType) {
		this.getType = getType;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	
	
	
}
