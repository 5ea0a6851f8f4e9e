/*
 * Adds an invicode String to the token and tId inherited from ParamBaseUTid.
 */
package com.jalnotia.params;

public class ParamInviteConfirm extends ParamBaseUTid {
	public String invicode;

	public String getInvicode() {
		return invicode;
	}

	public void setInvicode(String invicode) {
		this.invicode = invicode;
	}

}
