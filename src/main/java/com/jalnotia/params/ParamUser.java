/*
 * Gathers many optional user-request fields in one class: on top of the inherited woId it has the
 * type string, paging by start and num, tId and token, the strings password, value, icode and
 * ukey, and a medalId.
 */
package com.jalnotia.params;

public class ParamUser extends ParamUserId{

	public String  type; //查询类型
	
	/**
	 * start, num, tId and medalId default to 0 and every String field to null, so only the fields
	 * a given request sets carry values.
	 */
	public int     start;
	public int     num;
	public int     tId;
	
	public String  token;
	public String  password;
	public String  value;
	public String  icode;
	public String  ukey;
	
	public int   medalId;
	
	
	public String getIcode() {
		return icode;
	}
	public void setIcode(String icode) {
		this.icode = icode;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getPassword(){
		return password;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	public String getValue(){
		return value;
	}
	
	public void setValue(String value){
		this.value = value;
	}
	
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	public String getUkey() {
		return ukey;
	}
	public void setUkey(String ukey) {
		this.ukey = ukey;
	}
	
	public int getMedalId() {
		return medalId;
	}
	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}	
}
