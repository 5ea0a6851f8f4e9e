package com.jalnotia.controls;

/**
 * A pull-to-refresh released past its threshold (the same as RefreshListener).
 */
public interface OnRefreshListener extends RefreshListener {
}
