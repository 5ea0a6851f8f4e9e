package com.jalnotia.params;

/**
 * 内容参数类
 * 
 * @说明 内容参数类
 */
public class ParamContent extends BaseParam {

	/**
	 * Kept at 1L so serialized instances stay readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/** content,meno */
	public String content;

}
