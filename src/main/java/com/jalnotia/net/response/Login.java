/*
 * Login response that carries a status, the user, current core data, a duration, a total, a chat
 * account and a service type, on top of Data's fields. readObject and writeObject route Java
 * serialization through toJson and fromJson. As a result, whatever survives a serialize and
 * deserialize cycle is exactly what toJson writes and fromJson reads back.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.response.sixin.OwnChatAccount;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class Login extends Data
{
    private static final long serialVersionUID = -886089838088259865L;
    public int status;

    public UserInfo user;

    public CurrentCoreData current;
    public long duration;
    public int total;
    public OwnChatAccount chataccount;
    public int serviceType;

    public Login()
    {
        super();
        chataccount = new OwnChatAccount();
    }

    // Java serialization stores the object as its JSON string
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, JSONException
    {
        // Deserialization does not run the Login constructor, so chataccount is created here to
        // match a newly constructed Login. fromJson then replaces it only when the JSON has a
        // "chataccount" key.
        chataccount = new OwnChatAccount();
        fromJson(new JSONObject((String) in.readObject()));
    }

    private void writeObject(ObjectOutputStream out) throws IOException, JSONException
    {
        out.writeObject(toJson().toString());
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();

        json.put("status", status);
        json.put("serviceType", serviceType);

        if (user != null)
        {
            json.put("user", user.toJson());
        }
        if (current != null)
        {
            json.put("current", current.toJson());
        }
        json.put("duration", duration);
        json.put("total", total);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        // A null object is ignored entirely, including the Data part, so every field keeps its
        // earlier value.
        if (json != null)
        {
            super.fromJson(json);
            if (json.has("chataccount"))
            {
                chataccount = (OwnChatAccount) JsonBeanHelper.parseObject(json, "chataccount", OwnChatAccount.class);
            }
            if (json.has("status"))
            {
                status = json.getInt("status");
            }
            if (json.has("serviceType"))
            {
                serviceType = json.getInt("serviceType");
            }
            if (json.has("user"))
            {
                // user is always rebuilt as a fresh UserInfo filled from the nested object, so an
                // earlier user is dropped rather than updated.
                user = new UserInfo();
                user.fromJson(json.getJSONObject("user"));
            }
            if (json.has("current"))
            {
                current = (CurrentCoreData) JsonBeanHelper.parseObject(json, "current", CurrentCoreData.class);
            }
            if (json.has("duration"))
            {
                duration = json.getLong("duration");
            }
            if (json.has("total"))
            {
                total = json.getInt("total");
            }
        }
    }
}
