/*
 * Runs once a second on the clock's handler. When CustomDigitalClock.tickMillis is nonzero, it
 * stands in for the current second instead of the device clock.
 */
package com.jalnotia.view.group;

/**
 * 倒计时：每秒显示距 endTime（秒）的剩余时间，到时或离开窗口后停止
 */
final class ClockTicker implements Runnable {
	final CustomDigitalClock clock;
	private static long lastTickSecond;

	ClockTicker(CustomDigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public final void run() {
		if (clock.detached) {
			return;
		}
		// Seconds left: endTime minus now, or minus the shared tick when one is set.
		long interval = CustomDigitalClock.tickMillis == 0 ? (clock.endTime - System.currentTimeMillis() / 1000)
				: (clock.endTime - CustomDigitalClock.tickMillis);
		if (interval > 0 && CustomDigitalClock.tickMillis != 0) {
			long nowSecond = System.currentTimeMillis() / 1000;
			// lastTickSecond is static and shared by every ticker, so several running clocks
			// advance tickMillis by one per wall-clock second, not one each.
			if (nowSecond != lastTickSecond) {
				lastTickSecond = nowSecond;
				CustomDigitalClock.tickMillis += 1;
			}
		}
		clock.setText(CustomDigitalClock.formatDuration(interval));
		// At zero or below, the text has just been set and no further tick is posted.
		if (interval <= 0) {
			return;
		}
		clock.handler.postDelayed(this, 1000);
	}
}
