/*
 * Boxed third-company type on ParamUserId that stays null until set; the class is final and cannot
 * be extended.
 */
package com.jalnotia.params;

public final class ParamCancelBind extends ParamUserId {
	public Integer thirdCompanyType;

	public final Integer getThirdCompanyType() {
		return thirdCompanyType;
	}

	public final void setThirdCompanyType(Integer thirdCompanyType) {
		this.thirdCompanyType = thirdCompanyType;
	}
}
