/*
 * A DigitalClock subclass used as a countdown: it shows the time left until endTime instead of the
 * current time. onAttachedToWindow, which setEndTime also calls, creates a Handler and Runnable.
 * Once a second they recompute the remaining seconds, show them through formatTime in a layout
 * picked by showType, and invoke the ActionCallback with 1 when the time runs out. The static
 * sharedTime, when non-zero, stands in for the system clock as "now" for every instance. A
 * ContentObserver on system settings refreshes timeFormat; it is registered at construction and on
 * reattach, and unregistered on detach.
 */
package com.jalnotia.view.onlinemall;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.jalnotia.callback.ActionCallback;

import java.util.Calendar;

public class CustomDigitalClockForOrder extends DigitalClock {

    Calendar calendar;

    private String timeFormat;
    /**
     * Set on detach. Stops the tick loop and tells the next attach to register the observer again.
     */
    boolean detached;
    ClockListener clockListener;
    /**
     * Compared with System.currentTimeMillis() / 1000, so it is in epoch seconds when sharedTime
     * is 0.
     */
    long endTime;
    Handler handler;
    Runnable tickRunnable;

    ActionCallback onWTypeClickListener;
    /**
     * Static, so it is shared by every instance. When non-zero it replaces the wall clock, and
     * it advances by one each second while any instance is running.
     */
    public static long sharedTime;
    /**
     * Uptime in ms of the last sharedTime increment. Being static, it lets several ticking
     * instances raise sharedTime at most once per second between them.
     */
    private static long sharedTimeAdvancedAt;

    /**
     * 1 shows mm:ss, 2 shows minutes and seconds with unit characters, anything else shows days,
     * hours, minutes and seconds.
     */
    int showType;

    public void setOnWTypeOnclickListener(ActionCallback onWTypeClickListener) {
        this.onWTypeClickListener = onWTypeClickListener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public CustomDigitalClockForOrder(Context context) {
        super(context);
        initClock();
    }

    public CustomDigitalClockForOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock();
    }

    private void initClock() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Observes all of Settings.System, including descendants.
        settingsObserver = new SettingsObserver();
        getContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);

        updateTimeFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        // The observer is only registered again after a detach removed it, so the first attach
        // after construction does not register it twice.
        if (detached) {
            getContext().getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }
        detached = false;
        super.onAttachedToWindow();

        // Handler and Runnable for updating the timer
        if (handler != null) {
            // Removes the previous runnable's pending tick so that calling setEndTime again leaves
            // one loop running, not two.
            handler.removeCallbacks(tickRunnable);
        }
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                // Remaining seconds. Example: endTime 1000 and now 940 give 60, shown as "01:00"
                // with showType 1.
                long interval = (sharedTime == 0 ? (endTime - System.currentTimeMillis() / 1000)
                        : (endTime - sharedTime));

                // Only moves sharedTime forward when at least 1000ms of uptime passed since the
                // last move, whichever instance ticks.
                if (interval > 0 && sharedTime != 0
                        && SystemClock.uptimeMillis() - sharedTimeAdvancedAt >= 1000) {
                    sharedTime += 1;
                    sharedTimeAdvancedAt = SystemClock.uptimeMillis();
                }
                setText(formatTime(interval).toString());

                // At zero or below, the callback fires with 1 and no tick is posted again; the
                // text keeps the last formatted value.
                if (interval <= 0) {
                    if (onWTypeClickListener != null) {
                        onWTypeClickListener.onActionCallback(1);
                    }
                    return;
                }
                handler.postDelayed(tickRunnable, 1000);
            }
        };
        // The first tick runs at once so the text appears without a one-second wait.
        tickRunnable.run();
    }

    public final Spanned formatTime(long time) {
        StringBuffer fm = new StringBuffer();

        // Example 90061 seconds: 1 day, 1 hour, 1 minute, 1 second, giving "1天01时01分01秒" by
        // default. showType 1 and 2 drop days and hours, so 3700 seconds shows "01:40".
        long day = time / (24 * 60 * 60);
        long hour = (time % (24 * 60 * 60)) / (60 * 60);
        long minute = (time % (24 * 60 * 60)) % (60 * 60) / 60;
        long second = ((time % (24 * 60 * 60)) % (60 * 60)) % 60;

        String dayString = String.valueOf(day);
        String hourString = padTwoDigits(String.valueOf(hour));
        String minuteString = padTwoDigits(String.valueOf(minute));
        String secondString = padTwoDigits(String.valueOf(second));

        if (showType == 1) {
            fm.append(minuteString)
                    .append(":")
                    .append(secondString);
        } else if (showType == 2) {
            fm.append(minuteString)
                    .append("分")
                    .append(secondString)
                    .append("秒");
        } else {
            fm.append(dayString)
                    .append("天")
                    .append(hourString)
                    .append("时")
                    .append(minuteString)
                    .append("分")
                    .append(secondString)
                    .append("秒");
        }

        // The plain string is wrapped as a Spanned; the tick converts it back with toString.
        return Html.fromHtml(fm.toString());
    }

    /**
     * Prefixes "0" to one-character strings, so "7" becomes "07"; longer strings are returned
     * unchanged.
     */
    private static String padTwoDigits(String str) {
        switch (str.length()) {
            case 1:
                return '0' + str;
            case 2:
            default:
                return str;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Calls the attach hook directly to restart the countdown with the new end time. That also
        // clears detached, re-registers the observer if it had been removed, and calls
        // super.onAttachedToWindow.
        onAttachedToWindow();
    }

    private void updateTimeFormat() {
        if (DateFormat.is24HourFormat(getContext())) {
            // "k" gives hours 1-24 in 24-hour mode; "h ... aa" gives 12-hour time with an am/pm
            // marker.
            timeFormat = "k:mm";
        } else {
            timeFormat = "h:mm aa";
        }
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }


    private SettingsObserver settingsObserver;


    /**
     * Observes the 24-hour format setting.
     */
    private final class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            // The Handler binds to the constructing thread's looper, so onChange runs on that
            // thread.
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            updateTimeFormat();
        }
    }

    public interface ClockListener {

    }

}
