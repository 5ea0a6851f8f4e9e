/*
 * Holds the user-profile fields sent in an update: name, phone, sex, birthday, woName and two icon
 * strings, icon and bigIcon.
 */
package com.jalnotia.params;

final public class ParamUpdateUserMsg extends AbsParam{

	public String name;
	public String phone;
	/**
	 * sex is an int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
	 */
	public int sex;
	/**
	 * birthday is a String, stored as given with no date parsing.
	 */
	public String birthday;
	public String bigIcon;
	public String woName;
	public String icon;
	
	final public String getName(){
		return name;
	}
	
	public final void setName(String name){
		this.name = name;
	}
	
	public final String getPhone(){
		return phone;
	}
	
	public final void setPhone(String phone){
		this.phone = phone;
	}
	
	public final int getSex(){
		return sex;
	}
	
	public final void setSex(int sex){
		this.sex = sex;
	}
	
	public final String getBirthday(){
		return birthday;
	}
	
	public final void setBirthday(String birthday){
		this.birthday = birthday;
	}
	
	public final String getBigIcon(){
		return bigIcon;
	}
	
	public final void setBigIcon(String bigIcon){
		this.bigIcon = bigIcon;
	}

	public final String getWoName(){
		return  woName;
	}
	
	public final void setWoName(String woName){
		this.woName = woName;
	}

	public final String getIcon(){
		return  icon;
	}
	
	public final void setIcon(String icon){
		this.icon = icon;
	}
}
