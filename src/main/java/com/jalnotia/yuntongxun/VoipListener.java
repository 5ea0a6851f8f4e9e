package com.jalnotia.yuntongxun;

/**
 * Marks a screen that starts the Yuntongxun IM connection; when it also implements
 * ImManager.RegistListener it receives the connection results.
 */
public interface VoipListener {
}
