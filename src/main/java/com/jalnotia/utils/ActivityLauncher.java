package com.jalnotia.utils;

/**
 * The launcher under its other name; all members are those of the business one.
 */
public class ActivityLauncher extends com.jalnotia.utils.business.ActivityLauncher {
}
