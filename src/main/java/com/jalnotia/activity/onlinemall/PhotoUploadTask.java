package com.jalnotia.activity.onlinemall;

/**
 * Watches the upload of a goods comment with photos sent from MyOrderDetailActivity: once the
 * session's upload ends, the upload bar of the page goes away (as ImageUploadTask does).
 */
final class PhotoUploadTask extends ImageUploadTask {

	PhotoUploadTask(MyOrderDetailActivity activity) {
		super(activity);
	}
}
