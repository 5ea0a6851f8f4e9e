/*
 * Adds nothing to HuoDongBackListener, so a click shares only once eventInfo is set.
 */
package com.jalnotia.activity.together;

/**
 * 活动详情到达后的标题栏右侧“分享”：分享活动详情页
 */
final class HuoDongTitleBarListener extends HuoDongBackListener {

	HuoDongTitleBarListener(HuoDongTogetherActivity activity) {
		super(activity);
	}
}
