package com.jalnotia.utils.video;

public class ScrollPlayHelper {
}
