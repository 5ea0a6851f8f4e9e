/*
 * Wraps a response listing a member's third-party account bindings. The Data base class handles
 * the object first, then the "thirdAccounts" array is parsed into ThirdAccount items. toJson adds
 * the array back only when the list exists.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方账号绑定
 */

public class ThirdAccountList extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Has no initializer, so it stays null when the response lacks "thirdAccounts"; readers must
     * check for null before iterating it.
     */
    public ArrayList<ThirdAccount> thirdAccounts;

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);

        if (jsonObject.has("thirdAccounts")) {
            thirdAccounts = JsonBeanHelper.parseList(jsonObject, "thirdAccounts",
                    ThirdAccount.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();

        if (thirdAccounts != null) {
            jsonObject.put("thirdAccounts", JsonBeanHelper.toJsonArray(thirdAccounts));
        }

        return jsonObject;
    }

}
