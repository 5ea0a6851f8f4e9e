/*
 * Serializable holder pairing the parenttid and forwardtid ids of a forward.
 */
package com.jalnotia.params.publish;

import java.io.Serializable;

public class ForwardEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public int parenttid;
	public int forwardtid;
}
