package com.jalnotia.params;

import android.os.Build;

/**
 * The phone's basic facts sent beside every request (Params.cparam).
 */
public class ParamsCount {

    public String os = "android";
    public String osVersion = Build.VERSION.RELEASE;
    public String model = Build.MODEL;
}
