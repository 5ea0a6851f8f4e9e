package com.jalnotia.constant;

/**
 * The same constants as com.jalnotia.config.AppConstants, under the package some screens name.
 */
public class AppConstants extends com.jalnotia.config.AppConstants {
}
