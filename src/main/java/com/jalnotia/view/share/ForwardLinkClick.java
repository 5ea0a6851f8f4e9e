package com.jalnotia.view.share;

/** A link tapped in the forwarded post's text opens in the app's web page. */
final class ForwardLinkClick extends ContentLinkClick {

	ForwardLinkClick(ShareDetailTop top) {
		super(top);
	}
}
