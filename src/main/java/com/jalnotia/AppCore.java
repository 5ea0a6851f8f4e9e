package com.jalnotia;

/**
 * The application as the holder of the app-wide handler (JalnoTiaApp).
 */
public interface AppCore extends HandlerProvider {
}
