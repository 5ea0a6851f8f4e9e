package com.jalnotia.upload;

public class UploadManager {
}
