/*
 * Serializable holder for one suggestion entry's describe text and targetField, both null until
 * set.
 */
package com.jalnotia.utils;

import java.io.Serializable;

public class SuggestListItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String describe = null;
    public String targetField = null;
}
