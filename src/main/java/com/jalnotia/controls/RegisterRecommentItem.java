/*
 * A LinearLayout that adds no behaviour and has only the constructor that XML inflation uses.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RegisterRecommentItem extends LinearLayout {

	public RegisterRecommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
