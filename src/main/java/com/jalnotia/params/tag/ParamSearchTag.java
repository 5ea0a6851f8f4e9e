/*
 * Adds a keyword and a rtntype to ParamBasePage; here rtntype is a String, while ParamRtnType and
 * ParamTagPic hold it as an int.
 */
package com.jalnotia.params.tag;

import com.jalnotia.params.ParamBasePage;

public class ParamSearchTag extends ParamBasePage {
    public String keyword;
    public String rtntype;
    public String getKeyword() {
        return keyword;
    }

    public String getRtntype() {
        return rtntype;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRtntype(String rtntype) {
        this.rtntype = rtntype;
    }
}
