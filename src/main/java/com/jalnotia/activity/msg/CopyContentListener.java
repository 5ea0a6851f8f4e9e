/*
 * Long-press listener for message content that copies the pressed text through
 * ChatActivity.copyText and shows a success toast, but only when ChatActivity.sDefaultFlag is at
 * least 11; below that the long press does nothing.
 */
package com.jalnotia.activity.msg;

import com.jalnotia.R;
import com.jalnotia.adapter.message.ChatMessageAdapter;

class CopyContentListener implements ChatMessageAdapter.OnContentLongClickListener {

        final ChatActivity activity;

        CopyContentListener(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onContentLongClick(String content) {
            if (ChatActivity.sDefaultFlag >= 11) {
                ChatActivity.copyText(this.activity, content);
                activity.showToast(activity.getString(R.string.copy_suc));
            }
        }
    }
