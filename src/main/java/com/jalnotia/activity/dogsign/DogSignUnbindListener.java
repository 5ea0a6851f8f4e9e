/*
 * Handles a choice from an item list on the dog sign manager screen. Choice 1 reads the session
 * token and user id into a ParamToken and sends the unbind request through the activity. Any other
 * choice does nothing.
 */
package com.jalnotia.activity.dogsign;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.sixin.ParamToken;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class DogSignUnbindListener implements ItemClickListener {
   final DogSignManagerActivity activity;

   DogSignUnbindListener(DogSignManagerActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(int which)
   {
      switch(which){
	     case 1:
	    	// The getInstance result is discarded; the token and user id come from static getters.
	    	UserSession.getInstance();
	    	String token = UserSession.getToken();
	    	UserSession.getInstance();
	    	int userId = UserSession.getUserId();
	    	ParamToken params = new ParamToken();
	    	params.tId = userId;
	    	params.token = token;
	    	this.activity.startStringRequest(ServiceMap.DOGSIGNUNBIND, params, AppConfig.indicatorSpacing);
	    	 break;
	     default:
	    	 break;
	      }
   }
}
