package com.jalnotia.activity.share;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.jalnotia.R;
import com.jalnotia.view.share.MyFaceEdittext;

final class PicCommentScrollListener   implements AbsListView.OnScrollListener{
    PicCommentScrollListener(PicCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview,
                                           int i) {
        // State 1 is SCROLL_STATE_TOUCH_SCROLL. getActivity is null once the fragment is detached,
        // so that case is skipped.
        if (i == 1 && fragment.getActivity() != null) {
            MyFaceEdittext myfaceedittext = (MyFaceEdittext) fragment.getActivity()
                    .findViewById(R.id.fe_face);
            PicCommentListActivity piccommentlistactivity = (PicCommentListActivity) fragment
                    .getActivity();
            // Starting a drag resets the comment input. The flag passed is true only when the face
            // edit text is empty.
            if (TextUtils.isEmpty(myfaceedittext.getText()))
                piccommentlistactivity.resetCommentInput(true);
            else
                piccommentlistactivity.resetCommentInput(false);
        }
    }

    final PicCommentListFragment fragment;
}
