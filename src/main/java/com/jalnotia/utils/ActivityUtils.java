package com.jalnotia.utils;

/**
 * The launcher under another name.
 */
public class ActivityUtils extends com.jalnotia.utils.business.ActivityLauncher {
}
