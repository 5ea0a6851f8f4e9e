package com.jalnotia.params;

/**
 * 线下活动 参数类
 */
public class ParamOffline extends BaseParam {

	/**
	 * Kept at 1L. Note that cityid here is a String, while ParamMall and ParamShareMain use an int
	 * cityid.
	 */
	private static final long serialVersionUID = 1L;
	/** title */
	public String title;
	/** content */
	public String content;
	/** data_pic0 */
	public String data_pic0;
	/** data_pic1 */
	public String data_pic1;
	/** data_pic2 */
	public String data_pic2;
	/** data_pic3 */
	public String data_pic3;
	/** data_pic4 */
	public String data_pic4;
	/** data_pic5 */
	public String data_pic5;
	/** data_pic6 */
	public String data_pic6;
	/** data_pic7 */
	public String data_pic7;
	/** data_pic8 */
	public String data_pic8;
	/** data_pic9 */
	public String data_pic9;
	/** address */
	public String address;
	/** cityid */
	public String cityid;
	/** type */
	public int type;
	/** stime */
	public String stime;
	/** etime */
	public String etime;
	/** price */
	public String price;
	/** maxnum */
	public String maxnum;
	/** targetwoid */
	public int targetwoid;
	/** eventid */
	public int eventid;
	/** contname */
	public String contname;
	/** contphone */
	public String contphone;
	/** endtime */
	public String endtime;

}
