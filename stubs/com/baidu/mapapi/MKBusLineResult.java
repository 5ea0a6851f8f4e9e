// Stand-in for the Baidu map SDK's MKBusLineResult (no search of this kind answers here).
package com.baidu.mapapi;

public class MKBusLineResult {
}
