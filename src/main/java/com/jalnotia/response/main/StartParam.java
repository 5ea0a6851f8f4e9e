package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
 * 
 * <pre>
 * 启动参数实体
 * </pre>
 * 
 * @ClassName: StartParam
 */
public final class StartParam extends Data {
    /**
     * Boxed types let each value stay null when never set. Unboxing a null, as in int n =
     * getNeedUpgrade(), throws NullPointerException, so check before use. The class and its
     * accessors are final, so no subclass can change how these values are read or stored.
     */
    public Integer needUpgrade;
    public Integer needForceUpgrade;
    public String upgradeinfo;
    public Integer maxPicSideLength;
    public String  newversion;
    /**
     * picQuality and maxPicSideLength get no default here; both are null until set.
     */
    public Float   picQuality;
    public String  downloadurl;
    public String  evaluateurl;
    public String  guid;

    /**
     * @return the downloadurl
     */
    public final String getDownloadurl() {
        return downloadurl;
    }

    /**
     * @return the evaluateurl
     */
    public final String getEvaluateurl() {
        return evaluateurl;
    }

    /**
     * @return the guid
     */
    public final String getGuid() {
        return guid;
    }

    /**
     * @return the maxPicSideLength
     */
    public final Integer getMaxPicSideLength() {
        return maxPicSideLength;
    }

    /**
     * @return the needForceUpgrade
     */
    public final Integer getNeedForceUpgrade() {
        return needForceUpgrade;
    }

    /**
     * @return the needUpgrade
     */
    public final Integer getNeedUpgrade() {
        return needUpgrade;
    }

    /**
     * @return the newversion
     */
    public final String getNewversion() {
        return newversion;
    }

    /**
     * @return the picQuality
     */
    public final Float getPicQuality() {
        return picQuality;
    }

    /**
     * @return the upgradeinfo
     */
    public final String getUpgradeinfo() {
        return upgradeinfo;
    }

    /**
     * @param downloadurl
     *            the downloadurl to set
     */
    public final void setDownloadurl(final String downloadurl) {
        this.downloadurl = downloadurl;
    }

    /**
     * @param evaluateurl
     *            the evaluateurl to set
     */
    public final void setEvaluateurl(final String evaluateurl) {
        this.evaluateurl = evaluateurl;
    }

    /**
     * @param guid
     *            the guid to set
     */
    public final void setGuid(final String guid) {
        this.guid = guid;
    }

    /**
     * @param maxPicSideLength
     *            the maxPicSideLength to set
     */
    public final void setMaxPicSideLength(final Integer maxPicSideLength) {
        this.maxPicSideLength = maxPicSideLength;
    }

    /**
     * @param needForceUpgrade
     *            the needForceUpgrade to set
     */
    public final void setNeedForceUpgrade(final Integer needForceUpgrade) {
        this.needForceUpgrade = needForceUpgrade;
    }

    /**
     * @param needUpgrade
     *            the needUpgrade to set
     */
    public final void setNeedUpgrade(final Integer needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    /**
     * @param newversion
     *            the newversion to set
     */
    public final void setNewversion(final String newversion) {
        this.newversion = newversion;
    }

    /**
     * @param picQuality
     *            the picQuality to set
     */
    public final void setPicQuality(final Float picQuality) {
        this.picQuality = picQuality;
    }

    /**
     * @param upgradeinfo
     *            the upgradeinfo to set
     */
    public final void setUpgradeinfo(final String upgradeinfo) {
        this.upgradeinfo = upgradeinfo;
    }
}
