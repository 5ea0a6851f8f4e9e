package com.jalnotia.response.dogsign;

import java.io.Serializable;

/**
 * QRCodeResult (fastjson form of com.jalnotia.net.response.dogsign.QRCodeResult; the JSON names are the ones its readers use).
 */
public class QRCodeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public DogSignMsgData data = new DogSignMsgData();
    public int status;
    public String desc;
}
