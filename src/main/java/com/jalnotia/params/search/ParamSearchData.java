/*
 * Holds a search keyword, a location as the strings geolat and geolong, and an int cityId, on top
 * of the ssort value inherited from ParamSearchSort. The class and its accessors are final, so
 * nothing can override them, and no value is checked or converted.
 */
package com.jalnotia.params.search;

public final class ParamSearchData extends ParamSearchSort {

    public String keyword;
    public String geolat;
    public String geolong;
    public int cityId;

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getGeolat() {
        return geolat;
    }

    public final void setGeolat(String geolat) {
        this.geolat = geolat;
    }

    public final String getGeolong() {
        return geolong;
    }

    public final void setGeolong(String geolong) {
        this.geolong = geolong;
    }

    public final int getCityId() {
        return cityId;
    }

    public final void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
