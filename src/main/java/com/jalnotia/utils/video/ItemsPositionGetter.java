package com.jalnotia.utils.video;

/**
 * The visible items of a video list, as ScrollPlayHelper looks at them: the same as VideoItemLocator.
 */
public interface ItemsPositionGetter extends VideoItemLocator {
}
