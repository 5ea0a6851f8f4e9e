package com.jalnotia.activity.grow;

/**
 * One goal cell of XunZhangItemView.setData2: its name, how far the user got (current) of the
 * target, and the icons for done and not yet done.
 */
public class TagItem {
	public String name;
	public int current;
	public int target;
	public int doneIcon;
	public int undoneIcon;
}
