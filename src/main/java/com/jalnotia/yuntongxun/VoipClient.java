package com.jalnotia.yuntongxun;

/**
 * Starts the Yuntongxun IM connection for a VoipListener screen (through ImManager); a caller that is an
 * ImManager.RegistListener gets the result.
 */
public final class VoipClient {

    private static VoipClient instance;

    public static synchronized VoipClient getInstance() {
        if (instance == null) {
            instance = new VoipClient();
        }
        return instance;
    }

    public void login(VoipListener caller) {
        ImManager.getInstance().init(caller instanceof ImManager.RegistListener ? (ImManager.RegistListener) caller : null);
    }
}
