/*
 * Declares a three-value DelayState enum: OFF, AUDIO and SUBS.
 */
package com.jalnotia.utils.video;

public interface IDelayController {
    enum DelayState {
        OFF,
        AUDIO,
        SUBS
    }
}
