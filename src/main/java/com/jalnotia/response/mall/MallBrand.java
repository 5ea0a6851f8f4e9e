/*
 * Holds one brand entry as MallBrands parses it from the bundled brand list: an id, three text
 * fields and a selection flag that starts false. The public fields and the accessors read and
 * write the same values.
 */
package com.jalnotia.response.mall;

import java.io.Serializable;

public class MallBrand implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean isChoice;
	public String cname;
	public String icon;
	public int id;
	public String spill;
	public String getCname() {
		return cname;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getSpill() {
		return spill;
	}
	public boolean isChoice() {
		return isChoice;
	}
	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSpill(String spill) {
		this.spill = spill;
	}
}
