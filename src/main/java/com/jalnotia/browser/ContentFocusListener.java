package com.jalnotia.browser;

/**
 * A download link in the page: handed to the system (browser or download manager) as a view of
 * its URL.
 */
final class ContentFocusListener extends WebDownloadListener {

    ContentFocusListener(WebSimpleActivity activity) {
        super(activity);
    }
}
