/*
 * Reports one integer result per third-party share target, one field each for four targets, all on
 * one Data subclass. No field is derived from another, and the setters accept any int.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

/**
 * 三方分享结果返回
 */
public class ThirdShare extends Data {
    /**
     * All four results start at -1, so a reader can tell a target that was never assigned apart
     * from one that was set to 0 or any other value.
     */
    public int sinaWeiboShareResult = -1;// 新浪微博分享结果
    public int doubanShareResult = -1;// 豆瓣分享结果
    public int qzoneShareResult = -1;// QQ空间分享结果
    public int tencentWeiboShareResult = -1;// 腾讯微博分享结果

    public int getDoubanShareResult() {
        return doubanShareResult;
    }

    public int getQzoneShareResult() {
        return qzoneShareResult;
    }

    public int getSinaWeiboShareResult() {
        return sinaWeiboShareResult;
    }

    public int getTencentWeiboShareResult() {
        return tencentWeiboShareResult;
    }

    public void setDoubanShareResult(int doubanShareResult) {
        this.doubanShareResult = doubanShareResult;
    }

    public void setQzoneShareResult(int qzoneShareResult) {
        this.qzoneShareResult = qzoneShareResult;
    }

    public void setSinaWeiboShareResult(int sinaWeiboShareResult) {
        this.sinaWeiboShareResult = sinaWeiboShareResult;
    }

    public void setTencentWeiboShareResult(int tencentWeiboShareResult) {
        this.tencentWeiboShareResult = tencentWeiboShareResult;
    }
}
