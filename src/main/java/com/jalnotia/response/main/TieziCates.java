/*
 * Serializable category entry with an id, a ctype and a name that defaults to empty.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class TieziCates implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name = "";
	public int id;
	public int ctype;
}
