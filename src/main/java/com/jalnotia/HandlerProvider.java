/*
 * Gives access to a Handler through its single method, getHandler.
 */
package com.jalnotia;

import android.os.Handler;

public interface HandlerProvider {
	Handler getHandler();
}
