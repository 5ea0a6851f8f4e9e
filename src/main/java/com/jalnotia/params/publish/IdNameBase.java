/*
 * Serializable id and name pair with an int id, used for ParamPublish tags.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

public class IdNameBase implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
}
