/*
 * Nests a ShareTVListData under the key "data" on top of the Data superclass's keys, with the
 * inner class doing its own conversion.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareTVList extends Data {
    private static final long serialVersionUID = 1L;
    public ShareTVListData data ;
    
    /**
     * Creating the inner object up front keeps data non-null for readers when the response carries
     * no data key.
     */
    public ShareTVList() {
        data = new ShareTVListData();
    }
    
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        if (data != null) {
            JSONObject pjsobj = data.toJson();
            obj.put("data", pjsobj);
        }
        
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException, 
                InstantiationException, JSONException {
        // The superclass is parsed before the nested object, which is rebuilt only when "data" is
        // present.
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (ShareTVListData) JsonBeanHelper.parseBean(jsonObject, 
                      "data", ShareTVListData.class);
        }
    }
}
