package com.jalnotia.params.dogsign;

import com.jalnotia.params.sixin.ParamToken;

/**
 * ParamWoId (fastjson form of com.jalnotia.net.params.dogsign.ParamWoId; the JSON names are the ones its readers use).
 */
public class ParamWoId extends ParamToken {

    private static final long serialVersionUID = 1L;

    public int woId;
}
