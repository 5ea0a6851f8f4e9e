/*
 * Abstract contract for paged responses: subclasses hold a typed list and the next page number.
 */
package com.jalnotia.response;

import java.util.ArrayList;

public abstract class BasePageData<T> extends Data {

	public abstract ArrayList<T> getList();
	
	public abstract void setList(ArrayList<T> list);
	
	public abstract int getNextpage();
	
	public abstract void setNextpage(int nextpage);
	
}
