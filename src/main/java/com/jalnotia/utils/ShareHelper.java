package com.jalnotia.utils;

public class ShareHelper {
}
