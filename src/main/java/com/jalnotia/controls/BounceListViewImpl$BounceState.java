package com.jalnotia.controls;

/*
 * 记录头部状态
 */
enum BounceListViewImpl$BounceState
{
  /**
   * Declaration order fixes ordinal(), which indexes the table built in buildStateOrdinals.
   */
  LOADING(),
  /**
   * 正常状态，不显示header的view
   */
  DONE(),
  /**
   * 正在刷新的状态
   */
  REFRESHING(),
  /**
   * 下拉
   */
  PULL_TO_REFRESH(),
  /**
   * 释放刷新
   */
  RELEASE_TO_REFRESH();

  private BounceListViewImpl$BounceState() {
  }
}
