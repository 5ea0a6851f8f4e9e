/*
 * Describes one third-party login entry by name and icon, as listed in the sample array below.
 * Both strings start empty rather than null. The sample's thirdType key has no matching field in
 * this class.
 */
package com.jalnotia.response.main;

public class WeiBoName {
	//[{"name":"新浪","thirdUIcon":"","thirdType":0},{"name":"腾讯","thirdUIcon":"","thirdType":1},{"thirdUIcon":"","name":"支付宝","thirdType":2},{"name":"人人","thirdUIcon":"","thirdType":3},{"name":"qq","thirdUIcon":"","thirdType":4},{"name":"微呱","thirdUIcon":"~","thirdType":5},{"name":"微信","thirdUIcon":"","thirdType":6}]
	public String thirdUIcon="";
	public String name="";
	public String getName() {
		return name;
	}
	public String getThirdUIcon() {
		return thirdUIcon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setThirdUIcon(String thirdUIcon) {
		this.thirdUIcon = thirdUIcon;
	}
}
