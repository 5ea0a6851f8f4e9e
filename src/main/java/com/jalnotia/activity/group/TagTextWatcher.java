/*
 * Reacts to each finished edit of the tag box. A blank keyword hides the confirm view and the
 * suggestion list and clears the suggestions. Any other keyword shows the confirm view and sends a
 * tag lookup for that keyword.
 */
package com.jalnotia.activity.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 输入话题时：有字则显示“确定”并按关键字请求联想，清空则收起联想
 */
final class TagTextWatcher implements TextWatcher {
	final AddHuaTiActivity activity;

	TagTextWatcher(AddHuaTiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Trimming makes a box holding only spaces, such as "  ", count as empty.
		String keyword = s.toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			activity.confirmTagView.setVisibility(View.GONE);
			activity.suggestListView.setVisibility(View.GONE);
			activity.clearSuggestions();
		} else {
			activity.confirmTagView.setVisibility(View.VISIBLE);
			// The answer is shown only while the box still holds this keyword.
			activity.startStringRequest(ServiceMap.SELECT_TAGLIST_BYKEYWORD,
					RequestFactory.buildTagListParams(0, keyword), 0);
		}
	}
}
