/*
 * Wraps the cart count result in the Data envelope, with its data object created at construction.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

public class GetCartNum extends Data {
    public GetCartNumData data = new GetCartNumData();
}
