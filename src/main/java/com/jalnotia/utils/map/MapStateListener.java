/*
 * Marker interface accepted by MapManager.setListener; it declares no methods.
 */
package com.jalnotia.utils.map;

public interface MapStateListener {

}
