package com.jalnotia.utils;

public class WeiboAuthHelper {
}
