// Stand-in for the Baidu map SDK's MKRoutePlan: one plan of a driving or walking search.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {

	final List<MKRoute> routes = new ArrayList<MKRoute>();

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
