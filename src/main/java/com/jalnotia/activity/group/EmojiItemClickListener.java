/*
 * Reuses FaceItemClickListener for the second emoji page and overrides nothing.
 */
package com.jalnotia.activity.group;

/**
 * 第二页表情点击：与第一页相同，最后一项为删除，其余把表情标记连同图片交给选择回调
 */
final class EmojiItemClickListener extends FaceItemClickListener {

	EmojiItemClickListener(CommonFaceFragment fragment) {
		super(fragment);
	}
}
