package com.jalnotia.graphic.maskfilter;

/**
 * Told by the quick sticker choice which entry was tapped: 0 the sticker library, 2 to 5 a group
 * tab, 10 a hot sticker (with its icon, id and name).
 */
public interface ChangeStateListener {

	void onChangeState(int type, String icon, int id, String name);
}
