/*
 * Pairs a ScrollDirectionListener, fixed at construction, with a ScrollDirection of UP or DOWN
 * that starts as null.
 */
package com.jalnotia.utils.video;

public class ScrollDirectionDetector {
    private static final String TAG = ScrollDirectionDetector.class.getSimpleName();
    private ScrollDirection scrollDirection = null;
    private final ScrollDirectionListener listener;

    public enum ScrollDirection {
        UP,
        DOWN
    }

    public interface ScrollDirectionListener {
    }

    public ScrollDirectionDetector(ScrollDirectionListener listener) {
        this.listener = listener;
    }
}
