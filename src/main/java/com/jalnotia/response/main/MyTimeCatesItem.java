/*
 * Holds one entry with an id, title, image path, raceid and content, plus a nested list of
 * MyTimeSubcate, forming a two-level tree under MyTimeCates.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class MyTimeCatesItem {
	public int id;
	public String title;
	public String imgpath;
	public int raceid;
	public String content;

	/**
	 * Starts empty so a fresh entry can be iterated without a null check; setSubcate may still
	 * store null.
	 */
	public ArrayList<MyTimeSubcate> subcate = new ArrayList<MyTimeSubcate>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public int getRaceid() {
		return raceid;
	}

	public void setRaceid(int raceid) {
		this.raceid = raceid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<MyTimeSubcate> getSubcate() {
		return subcate;
	}

	public void setSubcate(ArrayList<MyTimeSubcate> subcate) {
		this.subcate = subcate;
	}

}
