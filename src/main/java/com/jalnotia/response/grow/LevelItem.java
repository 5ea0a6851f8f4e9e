/*
 * Value object filled by a single constructor with two icon ids, growth numbers, two titles and a
 * level.
 */
package com.jalnotia.response.grow;

/**
 *用户等级对应文玩币的对象
 * 
 */
public class LevelItem {
	public int iconIdOk;
	public int iconIdNo;
	public int grows;
	public int end;
	public String title;
	public String levelTitle;
	public int current;
	public int level;
	/**
	 * Copies each argument into the field of the same name; the order of assignments differs from
	 * the parameter order but does not change the result.
	 */
	public LevelItem(int iconIdOk,int iconIdNo, int grows,int end,
			String title,String levelTitle,int current,int level) {
		super();
		this.iconIdOk = iconIdOk;
		this.iconIdNo = iconIdNo;
		this.grows = grows;
		this.end = end;
		this.title = title;
		this.level=level;
		this.levelTitle=levelTitle;
		this.current=current;
	}
	
	

	
}
