package com.jalnotia.response.main;

public class ClickTag {
	/**
	 * type: 1用户 2二级标签 3false取消二级标签 4那都不去 5true问题用户获取一级标签 6取消全选，进入推荐页
	 */
	public int value;
	/**
	 * object is a plain Object, so callers must cast it themselves.
	 */
	public Object object;
	public int type;
	public int position;
}
