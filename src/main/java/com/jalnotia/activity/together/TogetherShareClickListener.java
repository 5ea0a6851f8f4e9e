/*
 * Inherits TogetherTitleClickListener unchanged, so a click shares only after eventItem is set.
 */
package com.jalnotia.activity.together;

/**
 * 话题页标题栏右侧“分享”：活动加载后分享其详情页
 */
final class TogetherShareClickListener extends TogetherTitleClickListener {

	TogetherShareClickListener(HuaTiTogetherActivity activity) {
		super(activity);
	}
}
