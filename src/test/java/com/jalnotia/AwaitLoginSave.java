package com.jalnotia;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application is set up, waits for the login-save threads that an earlier test's
 * start-up handshake left running: they read UserSession, which would then meet the half-made new
 * application, and the app's uncaught-exception handler ends the whole test JVM.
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
    }
}
