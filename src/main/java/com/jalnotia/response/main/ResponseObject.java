/*
 * Carries one request's outcome: service type, error codes, ret flag, error message and the parsed
 * Data payload, all as public fields.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.io.Serializable;

/**
 * 请求返回的json格式化封装类(转换后的实体类)
 */
public class ResponseObject implements Serializable
{   
    private static final long serialVersionUID = 3068583993754625094L;
    
    public ServiceMap type;
    
    public int serviceTypeID;
    
    public int serverErrorCode;
    
    public boolean ret;
    
    public String errmsg;
    
    public int    parseErrorCode;
    
    /**
     * Declared as the base Data type, so reaching a subclass's fields needs a cast.
     */
    public Data data;

}
