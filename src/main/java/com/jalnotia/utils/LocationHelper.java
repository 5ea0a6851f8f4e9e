package com.jalnotia.utils;

/**
 * The location helper of the map screens; they create it with the map engine (MapHolder).
 */
public class LocationHelper {
}
