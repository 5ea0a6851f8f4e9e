/*
 * Carries one entityId on AbsParam; ParamDelEntity repeats it instead of extending this class.
 */
package com.jalnotia.params;

public class ParamEntityId extends AbsParam {
	public int entityId;

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

}
