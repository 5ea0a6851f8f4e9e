/*
 * Orders SortModel items by sortLetters: "@" always sorts first, "#" always sorts last, and any
 * other pair follows String.compareTo. Each argument is cast to SortModel, so for example "@"
 * against "A" gives -1 and "B" against "A" gives a positive value.
 */
package com.jalnotia.view.sortlist;

import java.util.Comparator;

public final class PinyinComparator implements Comparator<Object> {

	public int compare(Object o1, Object o2) {
		SortModel model1 = (SortModel) o1;
		SortModel model2 = (SortModel) o2;
		if (model1.getSortLetters().equals(model2.getSortLetters())) {
			return 0;
		} else if (model1.getSortLetters().equals("@")
				|| model2.getSortLetters().equals("#")) {
			return -1;// model1 在 model2 前面
		} else if (model1.getSortLetters().equals("#")
				|| model2.getSortLetters().equals("@")) {
			return 1;// model1 在 model2 后面
		} else {
			return model1.getSortLetters().compareTo(model2.getSortLetters());
		}
	}

}
