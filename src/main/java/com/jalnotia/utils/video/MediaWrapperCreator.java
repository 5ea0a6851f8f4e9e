package com.jalnotia.utils.video;

public class MediaWrapperCreator {
}
