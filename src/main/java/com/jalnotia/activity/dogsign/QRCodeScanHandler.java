/*
 * Decodes the image at the activity's imagePath whenever a message arrives. For message 700 it
 * either shows a not-found toast or sends the decoded text, together with the session token and
 * user id, as a QR code parse request. Other codes only pass on to the base Handler.
 */
package com.jalnotia.activity.dogsign;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class QRCodeScanHandler extends Handler {
   final QRCodeScanActivity activity;

   QRCodeScanHandler(QRCodeScanActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg)
   {
	   // Decoding happens before the switch looks at msg.what, so it runs for every message, but
	   // only code 700 uses the result.
	   com.google.zxing.Result rawResult = this.activity.decodeImageFile(this.activity.imagePath);
	  switch(msg.what){
	  case 700:
	    if (rawResult == null)
	      this.activity.showToast(this.activity.getString(R.string.dog_sign_unfind_notice));
	    else
	    {
	      String text = rawResult.getText();
	      UserSession.getInstance();
	      String token = UserSession.getToken();
	      UserSession.getInstance();
	      this.activity.startStringRequest(ServiceMap.QRCODEPARSE, ParamFactory.getQRCodeParams(text, token, UserSession.getUserId()), AppConfig.indicatorSpacing);
	     }
	  break;
	  default:
	  break;
	  }
     super.handleMessage(msg);
   }
}
