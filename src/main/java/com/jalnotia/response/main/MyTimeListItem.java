/*
 * Models one list entry as a cday value, a type string and seven nested objects named pic, group,
 * comment, user, other, topic and entity.
 */
package com.jalnotia.response.main;

public class MyTimeListItem {

	public long cday;
	/**
	 * Nothing in this class ties type to which nested object is meaningful. Every nested object
	 * exists whatever type holds.
	 */
	public String type = "";
	/**
	 * Each nested object is created eagerly, so a getter on a fresh item returns an object rather
	 * than null. A field becomes null only when its setter is called with null.
	 */
	public MyTimeItemPic pic = new MyTimeItemPic();
	public MyTimeItemGroup group = new MyTimeItemGroup();
	public MyTimeGoodsComment comment = new MyTimeGoodsComment();
	public MyTimeItemUser user = new MyTimeItemUser();
	public MyTimeItemOther other = new MyTimeItemOther();
	public MyTimeItemTopic topic = new MyTimeItemTopic();
	public MyTimeItemEntity entity = new MyTimeItemEntity();

	public long getCday() {
		return cday;
	}

	public MyTimeGoodsComment getComment() {
		return comment;
	}

	public MyTimeItemEntity getEntity() {
		return entity;
	}

	public MyTimeItemGroup getGroup() {
		return group;
	}

	public MyTimeItemOther getOther() {
		return other;
	}

	public MyTimeItemPic getPic() {
		return pic;
	}

	public MyTimeItemTopic getTopic() {
		return topic;
	}

	public String getType() {
		return type;
	}

	public MyTimeItemUser getUser() {
		return user;
	}

	public void setCday(long cday) {
		this.cday = cday;
	}

	public void setComment(MyTimeGoodsComment comment) {
		this.comment = comment;
	}

	public void setEntity(MyTimeItemEntity entity) {
		this.entity = entity;
	}

	public void setGroup(MyTimeItemGroup group) {
		this.group = group;
	}

	public void setOther(MyTimeItemOther other) {
		this.other = other;
	}

	public void setPic(MyTimeItemPic pic) {
		this.pic = pic;
	}

	public void setTopic(MyTimeItemTopic topic) {
		this.topic = topic;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(MyTimeItemUser user) {
		this.user = user;
	}

}
