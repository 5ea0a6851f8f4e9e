package com.jalnotia.response.dogsign;

import java.io.Serializable;

/**
 * QRCodeParseData (fastjson form of com.jalnotia.net.response.dogsign.QRCodeParseData; the JSON names are the ones its readers use).
 */
public class QRCodeParseData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String qrcode;
    public String type;
    public int login;
    public QRCodeResult result = new QRCodeResult();
    public String excode;
    public int score;
    public int status;
    public String desc;
}
