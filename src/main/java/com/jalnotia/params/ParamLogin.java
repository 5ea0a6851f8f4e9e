/*
 * Login fields: a name and password, a createChat switch preset to 1, and two boxed options. The
 * class and every accessor are final, so nothing can override them.
 */
package com.jalnotia.params;

public final class ParamLogin extends AbsParam {
	public String woName;
	public String password;
	public int createChat = 1; // 1创建聊天解析json 0 不创建聊天解析xml
	/**
	 * Boxed, so this and company stay null until set; unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	public Integer isReturnNoteStar;
	public Integer company;

	public final Integer getCompany() {
		return company;
	}

	public final int getCreateChat() {
		return createChat;
	}

	public final Integer getIsReturnNoteStar() {
		return isReturnNoteStar;
	}

	public final String getPassword() {
		return password;
	}

	public final String getWoName() {
		return woName;
	}

	public final void setCompany(Integer company) {
		this.company = company;
	}

	public final void setCreateChat(int createChat) {
		this.createChat = createChat;
	}

	public final void setIsReturnNoteStar(Integer isReturnNoteStar) {
		this.isReturnNoteStar = isReturnNoteStar;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setWoName(String woName) {
		this.woName = woName;
	}

}
