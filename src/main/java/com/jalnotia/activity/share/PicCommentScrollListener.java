/*
 * When the user starts dragging the comment list, resets the hosting PicCommentListActivity's
 * input, passing true if the fe_face text is empty and false otherwise.
 */
package com.jalnotia.activity.share;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.jalnotia.R;
import com.jalnotia.view.share.MyFaceEdittext;

final class PicCommentScrollListener   implements AbsListView.OnScrollListener{
    PicCommentScrollListener(PicCommentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Per-frame scroll positions are not needed, so this stays empty.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view,
                                           int scrollState) {
        // getActivity is null once the fragment is detached, so that case is skipped.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && fragment.getActivity() != null) {
            // The host must be a PicCommentListActivity whose layout holds fe_face as a
            // MyFaceEdittext, or these casts fail.
            MyFaceEdittext faceEdit = (MyFaceEdittext) fragment.getActivity()
                    .findViewById(R.id.fe_face);
            PicCommentListActivity commentListActivity = (PicCommentListActivity) fragment
                    .getActivity();
            // TextUtils.isEmpty counts null and zero-length text alike as empty.
            if (TextUtils.isEmpty(faceEdit.getText()))
                commentListActivity.resetCommentInput(true);
            else
                commentListActivity.resetCommentInput(false);
        }
    }

    final PicCommentListFragment fragment;
}
