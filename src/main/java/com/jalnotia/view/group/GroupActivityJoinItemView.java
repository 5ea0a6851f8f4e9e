/*
 * Wraps one inflated row holding an EditText in a RelativeLayout, giving it a full-width slot 45dp
 * tall with a 10dp top margin; setText and getInputText write and read that field's text.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.utils.common.DensityUtils;

public class GroupActivityJoinItemView extends RelativeLayout {
	public View wenwenRow;
	public EditText nameEdit;

	public void setText(String name) {
		nameEdit.setText(name);
	}

	public final String getInputText() {
		return nameEdit.getText().toString();
	}

	public GroupActivityJoinItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) DensityUtils.dpToPx(45));
		// The margin sits on the inner row's params, so stacked items are spaced 10dp apart at the
		// top of each.
		rrlp.topMargin = (int) DensityUtils.dpToPx(10);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.group_activity_wen_item, null);

		wenwenRow = view.findViewById(R.id.rl_wenwen);
		nameEdit = (EditText) view.findViewById(R.id.et_name);

		addView(view, rrlp);
	}

}
