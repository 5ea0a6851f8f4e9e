/*
 * Starts a DELPIC request for the shown picture only when the delete dialog returns resultCode 1;
 * any other code does nothing.
 */
package com.jalnotia.activity.share;

import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.CommonItemClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class PicDeleteCallback implements CommonItemClickListener, ItemClickListener {
	final SharePetDetailActivity activity;
	PicDeleteCallback(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int resultCode) {
		if (resultCode == 1) {
			UserSession.getInstance();
			int ownId = UserSession.getWoid();
			UserSession.getInstance();
			String tokenid = UserSession.getToken();
			UserSession.getInstance();
			// The request carries the session woid, the activity's picId, the token and the tid.
			// The page is not changed here, unlike CommentDeleteCallback, which edits its list at
			// once.
			activity.startStringRequest(ServiceMap.DELPIC, 
					ParamFactory.createDelPic(ownId, activity.picId, 
							tokenid, UserSession.getTId()), AppConfig.delPicOptions);
		}
	}
}
