/*
 * Final subclass of Data that adds no fields or methods.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public final class CancelBind extends Data {
}
