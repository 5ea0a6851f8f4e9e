/*
 * Wraps a Data response around a NewUserData that exists from construction, though its user starts
 * null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public final class NewUserDataReturn extends Data {

    public NewUserData data = new NewUserData();

    public final NewUserData getData() {
        return data;
    }

    public final void setData(NewUserData data) {
        this.data = data;
    }
}
