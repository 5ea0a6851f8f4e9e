/*
 * Holds one article's fields, with a getter and setter for each. Every String starts as an empty
 * string and author as a new RegisterInfo, so getters return non-null values until a setter stores
 * null; the three ints start at 0.
 */
package com.jalnotia.response.main;

public class ArticleDetailData {
    public int id;
    public String title="";
    public String pic="";
    public String ctime="";
    public String mtime="";
    public String content="";
    public int commentnum;
    public int viewnum;
	/**
	 * author is created eagerly, so callers can read its fields without a null check unless
	 * setAuthor(null) was called.
	 */
	public RegisterInfo author = new RegisterInfo();
	
	public RegisterInfo getAuthor() {
		return author;
	}
	public void setAuthor(RegisterInfo author) {
		this.author = author;
	}
	public int getCommentnum() {
		return commentnum;
	}
	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMtime() {
		return mtime;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getViewnum() {
		return viewnum;
	}
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	} 
}
