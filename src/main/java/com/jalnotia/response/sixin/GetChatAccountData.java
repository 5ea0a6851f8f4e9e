package com.jalnotia.response.sixin;

import java.io.Serializable;

/**
 * GetChatAccountData (fastjson form of com.jalnotia.net.response.sixin.GetChatAccountData; the JSON names are the ones its readers use).
 */
public class GetChatAccountData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int woid;
    public int receiverIsshielded;
    public int senderIsshielded;
    public String voipaccount;
    public String chatkey;
    public String name;
    public String icon;
}
