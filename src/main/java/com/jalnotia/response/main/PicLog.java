/*
 * Records four yes/no flags for a picture. Each flag is false until set, and the getters use the
 * is-prefix JavaBeans convention for booleans.
 */
package com.jalnotia.response.main;

public class PicLog {
	public boolean isDashing() {
		return dashing;
	}
	public boolean isFavorite() {
		return favorite;
	}
	public boolean isLove() {
		return love;
	}
	public boolean isMeng() {
		return meng;
	}
	public void setDashing(boolean dashing) {
		this.dashing = dashing;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	public void setLove(boolean love) {
		this.love = love;
	}
	public void setMeng(boolean meng) {
		this.meng = meng;
	}
	public boolean dashing;
	public boolean favorite;
	public boolean love;
	public boolean meng;
}
