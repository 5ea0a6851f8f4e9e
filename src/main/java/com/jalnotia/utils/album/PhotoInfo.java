package com.jalnotia.utils.album;

public class PhotoInfo {
}
