/*
 * Places one CreateCartTokenData in the Data envelope; the field is built at construction, so it
 * is non-null until reassigned.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class CreateCartToken extends Data implements Serializable {

    private static final long serialVersionUID = 1L;

    public CreateCartTokenData data = new CreateCartTokenData();

}
