/*
 * Reads the MyNew stored on the clicked view under R.id.tag_comment. It builds a ParamDelPic from
 * that item's picId and the current user's id and token, then sends a DELPIC request whose answer
 * goes to the activity's netListener.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.params.ParamDelPic;
import com.jalnotia.net.response.MyNew;
import com.jalnotia.utils.UserInfo;
import com.jalnotia.utils.net.ServiceMap;

/** A news row's delete button: deletes that photo; the answer reloads the news. */
final class AdapterActionListener implements View.OnClickListener {
	final PetMyListActivity activity;

	AdapterActionListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ParamDelPic param = new ParamDelPic();
		param.picId = ((MyNew) v.getTag(R.id.tag_comment)).picId;
		param.woId = UserInfo.getInstance().getUserId();
		param.uuid = UserInfo.getInstance().getToken();
		new NetRequest(ServiceMap.DELPIC, param).execute(activity.netListener);
	}
}
