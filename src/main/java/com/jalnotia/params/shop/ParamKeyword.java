/*
 * Search request parameter holding one keyword on top of BaseParam.
 */
package com.jalnotia.params.shop;

import com.jalnotia.params.BaseParam;

/**
 * Function 搜索关键字
 *
 */
public class ParamKeyword extends BaseParam {

    public String keyword;
}
