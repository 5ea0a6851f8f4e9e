package com.jalnotia.params;

/**
 * A new question to the experts: its words, the notice shown with it, where it is asked from
 * (province, city, address) and the device; the picture goes beside it as a file.
 */
public class ParamPublishQuestion extends BaseParam {

    public int provinceId;
    public int cityId;
    public String content;
    public String title;
    public String address;
    public int cityCode;
    public String deviceId;
    public Integer extraFlag;
}
