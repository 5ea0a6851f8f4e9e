// Stand-in for the Baidu map SDK's MKSuggestionResult (no search of this kind answers here).
package com.baidu.mapapi;

public class MKSuggestionResult {
}
