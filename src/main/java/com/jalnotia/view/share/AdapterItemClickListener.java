package com.jalnotia.view.share;

/**
 * Load listener of a PicViewPage's very large picture, loaded at a reduced size: as for any
 * picture, the preview and the loading view go once it is there.
 */
final class AdapterItemClickListener extends BigImageLoadListener {

	AdapterItemClickListener(PicViewPage page) {
		super(page);
	}
}
