/*
 * Shared base for parameter classes, adding only a serialization version to JsonParseable.
 */
package com.jalnotia.net.params;

import com.jalnotia.net.JsonParseable;

public abstract class AbsParam implements JsonParseable {

	private static final long	serialVersionUID	= 1L;
}
