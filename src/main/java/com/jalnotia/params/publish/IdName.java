/*
 * Serializable id and name pair where the id is kept as a string.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

public class IdName implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
}
