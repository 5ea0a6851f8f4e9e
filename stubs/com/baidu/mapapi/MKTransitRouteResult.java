// Stand-in for the Baidu map SDK's MKTransitRouteResult: the plans a transit search found.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRouteResult {

	final List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
