/*
 * Carries an order string and an int ssort beside what ParamOffset1 holds; unlike in
 * ParamSearchSort, ssort is an int here.
 */
package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.ParamOffset1;

public class ParamListTags extends ParamOffset1 {

    public String order;
    public int ssort;

    public String getOrder() {
        return order;
    }

    public int getSsort() {
        return ssort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSsort(int ssort) {
        this.ssort = ssort;
    }
}
