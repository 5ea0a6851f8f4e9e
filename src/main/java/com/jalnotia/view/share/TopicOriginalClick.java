package com.jalnotia.view.share;

import com.jalnotia.response.main.TieziAddData;

/** The forwarded post's box of a post's header opens the forwarded post's own detail. */
final class TopicOriginalClick extends TopicContentClick {

	TopicOriginalClick(ShareDetailTop top, TieziAddData topic) {
		super(top, topic);
	}
}
