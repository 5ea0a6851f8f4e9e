package com.jalnotia.controls;

/**
 * Pinch state of a TouchImageView (the pinch itself is followed by TouchGestureHandler).
 */
final class ScaleDetectorHelper {
}
