/*
 * Has no getters or setters, so callers read and write start and num directly.
 */
package com.jalnotia.params;

public class ParamBasePage extends AbsParam {
	public int start;
	public int num;
}
