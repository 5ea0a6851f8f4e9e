/*
 * Count response that holds an int data value, a title and the ParamMsgNumOfType request
 * parameters, mapped to and from JSON after Data's fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.params.ParamMsgNumOfType;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgNumOfType extends Data
{
    private static final long serialVersionUID = 1L;
    public int data;
    public ParamMsgNumOfType reqparams;
    public String title;

    public MsgNumOfType()
    {
        super();
        title = "";
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        json.put("data", data);
        // title is put without a null check. It starts as "", and if it were null the JSON library
        // would remove the key instead of writing it.
        json.put("title", title);
        if (reqparams != null)
        {
            json.put("reqparams", reqparams.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("data"))
        {
            data = json.getInt("data");
        }
        if (json.has("title"))
        {
            title = json.getString("title");
        }
        if (json.has("reqparams"))
        {
            // reqparams stays null until a response carries the key, which is why toJson checks it
            // first.
            reqparams = (ParamMsgNumOfType) JsonBeanHelper.parseObject(json, "reqparams", ParamMsgNumOfType.class);
        }
    }
}
