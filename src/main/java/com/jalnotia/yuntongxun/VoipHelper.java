package com.jalnotia.yuntongxun;

/**
 * Starts the Yuntongxun IM connection for a VoipCallback screen (through ImManager); a caller that is an
 * ImManager.RegistListener gets the result.
 */
public final class VoipHelper {

    private static VoipHelper instance;

    public static synchronized VoipHelper getInstance() {
        if (instance == null) {
            instance = new VoipHelper();
        }
        return instance;
    }

    public void init(VoipCallback caller) {
        ImManager.getInstance().init(caller instanceof ImManager.RegistListener ? (ImManager.RegistListener) caller : null);
    }
}
