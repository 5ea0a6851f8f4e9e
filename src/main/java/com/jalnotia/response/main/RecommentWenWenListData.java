/*
 * Holds a list of ReCommentWenWen entries that starts empty.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class RecommentWenWenListData {
	public ArrayList<ReCommentWenWen> list = new ArrayList<ReCommentWenWen> ();
}
