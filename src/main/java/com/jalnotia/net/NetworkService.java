/*
 * Android service that takes a NetworkParam from the "networkParam" extra of each start intent. It
 * wraps the param in a NetworkRequest, registers the shared DefaultCallbacks instance under five
 * listener types, and submits the request to the NetworkDispatcher singleton. Binding is not
 * offered.
 */
package com.jalnotia.net;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 网络请求服务
 */
public class NetworkService extends Service {

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent, as on a sticky restart, or one without extras submits nothing.
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        NetworkParam param =
            (NetworkParam) bundle.getSerializable("networkParam");
        NetworkRequest request = new NetworkRequest(param);
        // 网络请求回调
        request.addCallback((RequestStartListener) DefaultCallbacks.INSTANCE);
        request.addCallback((RequestProgressListener) DefaultCallbacks.INSTANCE);
        request.addCallback((RequestCompleteListener) DefaultCallbacks.INSTANCE);
        request.addCallback((RequestErrorListener) DefaultCallbacks.INSTANCE);
        request.addCallback((RequestCancelListener) DefaultCallbacks.INSTANCE);
        NetworkDispatcher.getInstance().submit(request);
      }
    }
    // 当运行service的这个进程被Android系统强制杀掉后，Android会重新创建这个service，但是
    // 并不会传入最后的intent
    return START_STICKY;
  }
}
