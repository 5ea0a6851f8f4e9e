/*
 * Extends the ParamUserId JSON with ids, a share type, text and several token strings. topicId,
 * picId, byWoId and shareType are always written; text and the four token and uid strings are
 * written only when non-null. fromJson lets the superclass read first and then copies each key
 * that is present.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamThirdPartyShare extends ParamUserId {

    private static final long serialVersionUID = 3916244615467246577L;
    public int topicId;
    
    public int picId;
    
    public int shareType;
    
    /**
     * Starts at 0 and is sent as 0 unless the caller sets it.
     */
    public int byWoId = 0;
    
    public String text;
    
    public String sinaWeiboToken;
    
    public String doubanToken;
    
    public String qqToken;
    
    public String qqUid;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("topicId", topicId);
        data.put("picId", picId);
        data.put("byWoId", byWoId);
        data.put("shareType", shareType);
        if(text!=null){
            data.put("text", text);
        }
        if(text!=null){
            data.put("text", text);
        }
        // Each of these strings is optional; null ones are absent from the output rather than sent
        // as JSON null.
        if(sinaWeiboToken!=null){
            data.put("sinaWeiboToken", sinaWeiboToken);
        }
        if(doubanToken!=null){
            data.put("doubanToken", doubanToken);
        }
        if(qqToken!=null){
            data.put("qqToken", qqToken);
        }
        if(qqUid!=null){
            data.put("qqUid", qqUid);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        // The superclass reads its keys before the fields declared here are copied.
        super.fromJson(jo);
        if(jo.has("topicId")){
            topicId = jo.getInt("topicId");
        }
        if(jo.has("picId")){
            picId = jo.getInt("picId");
        }
        if(jo.has("shareType")){
            shareType = jo.getInt("shareType");
        }
        if(jo.has("byWoId")){
            byWoId = jo.getInt("byWoId");
        }
        if(jo.has("text")){
            text = jo.getString("text");
        }
        if(jo.has("sinaWeiboToken")){
            sinaWeiboToken = jo.getString("sinaWeiboToken");
        }
        if(jo.has("doubanToken")){
            doubanToken = jo.getString("doubanToken");
        }
        if(jo.has("qqToken")){
            qqToken = jo.getString("qqToken");
        }
        if(jo.has("qqUid")){
            qqUid = jo.getString("qqUid");
        }
    }

}
