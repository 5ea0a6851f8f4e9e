package com.jalnotia.utils;

public class LocationHelper {
}
