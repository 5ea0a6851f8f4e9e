/*
 * Acts on a pick in the quick sticker chooser by its index. Index 0 opens the sticker list screen
 * for a result. Indexes 2 to 5 clear that group's new flag and then open the group screen for a
 * result. Any other index, including 1, loads the chosen sticker directly.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.sticker.StickerGroupDetailActivity;
import com.jalnotia.activity.sticker.StickerListDetailActivity;
import com.jalnotia.view.photohandler.StickerQuickChoiceView;

final class StickerSelectListener implements StickerQuickChoiceView.ChangeStateListener {
    final PhotoHandleColorOriginActivity activity;

    StickerSelectListener(PhotoHandleColorOriginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void onStateChanged(int i, String icon1, int stickerId1, String name1) {
        if (i == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("stickerHotList", activity.stickerHotList);
            // Both screens are started with request code 3432, so the result handling cannot tell
            // them apart by code alone.
            activity.qStartActivityForResult(StickerListDetailActivity.class, bundle, 3432);
        } else if (i == 2 || i == 3 || i == 4 || i == 5) {
            // positions 2-5 open a sticker group and clear its "new" mark
            Bundle bundle = new Bundle();
            bundle.putSerializable("stickerHotList", activity.stickerHotList);
            // ssort carries the raw index 2 to 5, not the 0-based list index.
            bundle.putInt("ssort", i);
            // Index i maps to list entry i - 2; for example, 4 clears isnew on entry 2. The list
            // needs at least i - 1 entries, or get throws.
            switch (i) {
            case 2:
                activity.stickerHotList.data.list.get(0).isnew = 0;
                break;
            case 3:
                activity.stickerHotList.data.list.get(1).isnew = 0;
                break;
            case 4:
                activity.stickerHotList.data.list.get(2).isnew = 0;
                break;
            case 5:
                activity.stickerHotList.data.list.get(3).isnew = 0;
                break;
            }
            // The badges are redrawn after the flag is cleared and before the group screen is
            // started.
            activity.hs_sticker.showNewBadges(activity.stickerHotList);
            activity.qStartActivityForResult(StickerGroupDetailActivity.class, bundle, 3432);
            // The group screen slides up, and no exit animation is given for this screen.
            activity.overridePendingTransition(R.anim.slide_in_up, 0);
        } else {
            // The sticker is loaded at half the screen width, the same size
            // PhotoColorMessageHandler uses.
            activity.new LoadStickerTask(stickerId1, icon1, name1, activity.screenWidth / 2).execute(new Void[0]);
        }
    }
}
