package com.jalnotia;

import android.app.Application;

/**
 * The application with the app-wide handler that screens post timed messages to.
 */
public abstract class BaseApplication extends Application implements HandlerProvider {
}
