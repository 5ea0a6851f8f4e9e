/*
 * Carries a path and signature pair as two public strings, with no logic of its own.
 */
package com.jalnotia.response.main;

public class UPYunReturn {

    public String path;
    public String signature;

}
