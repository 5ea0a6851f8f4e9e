/*
 * Response type that adds no fields or behaviour to Data.
 */
package com.jalnotia.net.response;

public class Comment extends Data {
	private static final long serialVersionUID = 1L;

}
