/*
 * Adds a public string ssort, with getter and setter, to what ParamBasePage holds; ParamSearchData
 * extends it.
 */
package com.jalnotia.params.search;

import com.jalnotia.params.ParamBasePage;

public class ParamSearchSort extends ParamBasePage {
    public String ssort;

    public String getSsort() {
        return ssort;
    }

    public void setSsort(String ssort) {
        this.ssort = ssort;
    }
}
