package com.jalnotia;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnotia.utils.common.NetworkManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Before each test's application is set up, waits for the login-save threads that an earlier test's
 * start-up handshake left running: they read UserSession, which would then meet the half-made new
 * application, and the app's uncaught-exception handler ends the whole test JVM.
 * <p>
 * It also drops the answers still on their way to an earlier test's screens (requests in the
 * app's one queue, NetworkManager), as the looper reset between tests drops those already posted:
 * delivered in the next test, an answer would close the loading box of a screen whose window
 * belongs to the looper of before (IllegalStateException "synchronization barrier token").
 */
public class AwaitLoginSave implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.jalnotia.activity.LoginSaveThread")) {
                try {
                    thread.join(10000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        dropEarlierAnswers();
    }

    private static void dropEarlierAnswers() {
        try {
            Field instance = NetworkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            NetworkManager manager = (NetworkManager) instance.get(null);
            if (manager == null) {
                return;
            }
            manager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
