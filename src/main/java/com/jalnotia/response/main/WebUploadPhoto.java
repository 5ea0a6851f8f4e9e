/*
 * Holds a status code, message and data with no accessors; data is a plain string, not a nested
 * object.
 */
package com.jalnotia.response.main;

public class WebUploadPhoto {
	public int status;
	public String msg;
	public String data;
}
