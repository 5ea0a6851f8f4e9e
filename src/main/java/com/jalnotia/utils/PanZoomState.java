package com.jalnotia.utils;

public class PanZoomState {
}
