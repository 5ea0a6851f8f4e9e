/*
 * Carries the woName and password of a registration request; the class is final and so are its
 * accessors, so it can be neither subclassed nor overridden.
 */
package com.jalnotia.params;

final public class ParamRegister extends AbsParam{

	
	
	
	public String woName;
	public String password;
	
	public final String getPassword(){
		return password;
	}
	 
	public final void setPassword( final String password){
		this.password = password;
	}
	
	public final String getWoName(){
		return woName;
	}
	
	public final void setWoName(String woName){
		this.woName = woName;
	}
	
}
