package com.jalnotia.utils.photo;

public class PhotoItem {
}
