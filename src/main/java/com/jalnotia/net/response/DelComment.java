/*
 * Response with no fields of its own; it carries only the bstatus parsed by Data.
 */
package com.jalnotia.net.response;

public class DelComment extends Data {

	private static final long serialVersionUID = 1L;
}
