package com.jalnotia.adapter.task;

/**
 * A page request waiting to be sent: the offset it asks from. While one is pending no other load
 * of the same page starts.
 */
public final class PendingLoadTask {
	public final int offset;

	public PendingLoadTask(int offset) {
		this.offset = offset;
	}
}
