/*
 * Builds the encrypted request envelope: the constructor serializes the given AbsParam and a fresh
 * ParamsCount to JSON with fastjson, then passes both through JalnoTiaLib.getEncryptParam with the
 * same key ke, storing the results in bparam and cparam.
 */
package com.jalnotia.params;

import com.alibaba.fastjson.JSON;
import com.jalnotia.utils.JalnoTiaLib;

/**
 * 请求服务器参数实体类
 */
public class Params {

    public String cp = "1"; //压缩参数是否数组
    public String re = "0";
    /**
     * Field initializers run before the constructor body, so ke already holds the current time in
     * milliseconds as a decimal string when it is used as the key.
     */
    public String ke = String.valueOf(System.currentTimeMillis()); //系统密钥
    public String bparam;//请求主体字符串
    public String cparam; //统计信息
    
	public Params(final AbsParam param){
        // 手机基本信息统计
        final ParamsCount count = new ParamsCount();
        final String countJson = JSON.toJSONString(count);
		// 生成主体参数
		if(param != null){
			bparam = JalnoTiaLib.getEncryptParam(JSON.toJSONString(param), ke);
		}else{
			// A null param still yields an encrypted body, built from the empty object "{}".
			bparam = JalnoTiaLib.getEncryptParam("{}", ke);
		}
		// 生成统计参数
        cparam = JalnoTiaLib.getEncryptParam(countJson, ke);
	}
}
