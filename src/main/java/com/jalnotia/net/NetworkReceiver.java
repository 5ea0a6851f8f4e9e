/*
 * Receives the app's network broadcasts and passes them to NetworkListener objects kept in one
 * static set. Each bundle carries a serialized NetworkParam under "networkParam" and a QMessage
 * under "msgType". When a param's type is neither 1 nor 2 and it names an owner, only listeners
 * with that owner name, ignoring case, are called; otherwise every registered listener is.
 * Completion messages look up the response in ResponseCache by the param id and route it to
 * onComplete or onError. Listeners join and leave through the static register, unregister,
 * addListener and removeListener methods.
 */
package com.jalnotia.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnotia.controls.QMessage;
import com.jalnotia.net.params.ParamPublishPic;
import com.jalnotia.net.response.PicInfoTemp;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance; being a set, a listener added twice is
     * kept and called once.
     */
    private static Set<NetworkListener> listeners = new HashSet<NetworkListener>();

    public NetworkReceiver() {
        super();
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
    	if(intent != null){
    	 Bundle bundle = intent.getExtras();
         if(bundle != null){
         	NetworkParam param = (NetworkParam) bundle.getSerializable("networkParam");
         	// Default target is every registered listener, replaced below only when an owner
         	// filter applies.
         	Set<NetworkListener> valueListeners = listeners;

         	if(param != null){
         		if(param.type != 1 && param.type != 2){
         			String ownerName = param.mOwnerName;
         			// A null or empty owner name disables filtering, so all listeners receive the
         			// message.
         			if(ownerName != null && !ownerName.equalsIgnoreCase("")){
         				Iterator<NetworkListener> iter = listeners.iterator();
         				valueListeners = new HashSet<NetworkListener>();
         				while(iter.hasNext()) {
         					NetworkListener listener = iter.next();
         					String listenerName = listener.getOwnerName();

         					if(listenerName.equalsIgnoreCase(ownerName)){
         						valueListeners.add(listener);
         					}
         				}
         			}
         		}
         	}
         	QMessage msgType = (QMessage) bundle.getSerializable("msgType");
         	ResponseObject rObject = null;
             // Only completion messages read the cache; for any other message rObject stays null.
             if(QMessage.MESSAGE_COMPLETE == msgType){
             	rObject = ResponseCache.getInstance().getResponse(param.mId);
             }
             Iterator<NetworkListener> iter = valueListeners.iterator();
             while (iter.hasNext()) {
             	NetworkListener listener = iter.next();
             	Bundle bd = intent.getExtras();
                if (bd != null && null != listener) {
                	// param is read from the bundle again for each listener before the switch.
                	param = (NetworkParam) bd.getSerializable("networkParam");
                    switch (msgType) {
                        case MESSAGE_COMPLETE:
                        {
                        	if(rObject != null){
                        		// ret true means success: the result is attached and onComplete
                        		// runs unless the listener's pending request for this id was
                        		// canceled.
                        		if(rObject.ret){
                        			param.result = rObject;
                                    PendingRequest pendingRequest = listener.getPendingRequest(param.mId);
                                    if(pendingRequest == null || !pendingRequest.isCanceled()){
                                    	listener.onComplete(param);
                                    	// Login status becomes 1 only when a mobile-login response
                                    	// is actually delivered, not when it was canceled.
                                    	if(rObject.type == ServiceMap.MOBILELOGIN){
                                    		UserSession.loginStatus = 1;
                                    	}
                                    }
                                    // Released whether the request was canceled, delivered or
                                    // null.
                                    listener.releasePendingRequest(pendingRequest);
                        		}
                        		else
                        			listener.onError(rObject.parseErrorCode);
                        	}
                        	break;
                        }
                        case MESSAGE_ERROR:
                            // Bundle.getInt returns 0 when "errorCode" is absent.
                            listener.onError(bd.getInt("errorCode"));
                            break;
                        case MESSAGE_SHOW_PROGRESSDIALOG:
                            listener.showProgressDialog(param);
                            break;
                        case MESSAGE_CLOSE_PROGRESSDIALOG:
                            listener.closeProgressDialog();
                            break;
                        case MESSAGE_SCROLL_READY:
                            listener.onScrollReady();
                            // falls through
                        case MESSAGE_TIME_READY:
                            // Reached by both MESSAGE_SCROLL_READY and MESSAGE_TIME_READY, so
                            // scroll-ready listeners also get onTimeReady.
                            listener.onTimeReady();
                            break;
                        case MESSAGE_OVER:
                            listener.onOver();
                            break;
                        case MESSAGE_IMAGE_COMPLETE:
                        	 listener.onImageComplete(param.url);
                        	 break;
                        case MESSAGE_IMAGE_UPLOAD_COMPLETE:
                        	PicInfoTemp picInfo = new PicInfoTemp((ParamPublishPic)param.ext);
                        	listener.onImageUploadComplete();
                        	break;
                        // Filter messages are accepted but trigger no callback.
                        case MESSAGE_FILTER_PREVIEW:
                        	break;
                        case MESSAGE_FILTER_DONE:
                        	break;
                    }
                }
            }
    	  }
      }
    }

    public static void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Same as addListener, kept as a register/unregister pair.
     */
    public static void register(NetworkListener listener) {
        addListener(listener);
    }

    public static void unregister(NetworkListener listener) {
        removeListener(listener);
    }

    /** Registers the listeners of a tab screen's NetworkRequest (built from its owner name). */
    public static void register(NetworkRequest request) {
        addListener(request.owner);
    }

    /**
     * Removes request.owner, the same listener that register(NetworkRequest) adds.
     */
    public static void unregister(NetworkRequest request) {
        removeListener(request.owner);
    }

}
