// Stand-in for the Baidu map SDK's MKPoiResult (no search of this kind answers here).
package com.baidu.mapapi;

public class MKPoiResult {
}
