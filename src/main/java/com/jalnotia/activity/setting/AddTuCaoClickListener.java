/*
 * Sends the typed feedback text, with the session user id, to the ADDTUCAO service when the field
 * is not blank.
 */
package com.jalnotia.activity.setting;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamTuCao;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class AddTuCaoClickListener implements ViewClickListener{
	
	AddTuCaoClickListener(AddTuCaoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// Blank or whitespace-only input does nothing and shows no notice. The check uses the
		// trimmed text, but the untrimmed text is what gets sent.
		if(!"".equals(activity.editText.getText().toString().trim())){
			int userId = UserSession.getInstance().getUserId();
			String content = activity.editText.getText().toString();
			ParamTuCao param = new ParamTuCao();
			param.woId = userId;
			param.content = content;
			activity.startStringRequest(ServiceMap.ADDTUCAO, param, AppConfig.doNothing);
		}
	}

	final AddTuCaoActivity activity;
}
