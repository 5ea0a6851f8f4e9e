/*
 * Converts a set of optional fields to and from an org.json object. The numeric fields other than
 * ifThirdParty are boxed Integers, so null can mean "not set": toJson omits them, just as it omits
 * null strings, while ifThirdParty is always written. fromJson overwrites only fields whose keys
 * are present and does nothing for a null object.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRegisterMsgWrite extends AbsParam {

    private static final long serialVersionUID = 1L;

    /**
     * A null value keeps the "sex" key out of toJson; raceId, familyId and woId follow the same
     * rule.
     */
    public Integer sex;

    public Integer raceId;

    public Integer familyId;

    public Integer woId;

    public String phone;

    public String name;

    public String birthday;

    public String sign;

    /**
     * Primitive, so it has no unset state and toJson always writes it, for example as 0 when never
     * assigned.
     */
    public int ifThirdParty;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        if (sex != null) {
            data.put("sex", sex);
        }
        if (raceId != null) {
            data.put("raceId", raceId);
        }
        if (familyId != null) {
            data.put("familyId", familyId);
        }
        if (woId != null) {
            data.put("woId", woId);
        }
        if (phone != null) {
            data.put("phone", phone);
        }
        if (name != null) {
            data.put("name", name);
        }
        if (birthday != null) {
            data.put("birthday", birthday);
        }
        if (sign != null) {
            data.put("sign", sign);
        }
        data.put("ifThirdParty", ifThirdParty);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("sex")) {
            // getInt returns an int that is autoboxed into the Integer field; once read, the field
            // is non-null and toJson will send it.
            sex = jo.getInt("sex");
        }
        if (jo.has("ifThirdParty")) {
            ifThirdParty = jo.getInt("ifThirdParty");
        }
        if (jo.has("raceId")) {
            raceId = jo.getInt("raceId");
        }
        if (jo.has("familyId")) {
            familyId = jo.getInt("familyId");
        }
        if (jo.has("woId")) {
            woId = jo.getInt("woId");
        }
        if (jo.has("phone")) {
            phone = jo.getString("phone");
        }
        if (jo.has("name")) {
            name = jo.getString("name");
        }
        if (jo.has("birthday")) {
            birthday = jo.getString("birthday");
        }
        if (jo.has("sign")) {
            sign = jo.getString("sign");
        }
    }

}
