package com.jalnotia.controls;

/**
 * The nearby-user entry a pop-up was opened for.
 */
public class ShareAroundInfo {
}
