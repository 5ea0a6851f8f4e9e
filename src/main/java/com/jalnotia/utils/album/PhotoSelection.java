package com.jalnotia.utils.album;

public class PhotoSelection {
}
