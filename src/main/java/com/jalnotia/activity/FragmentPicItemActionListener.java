/*
 * Handles the buttons on a picture row of BaseSinglePicFragment, which installs it on its
 * SinglePicAdapter. Action 1 sends a praise request and updates the row at once, and 2 toggles
 * friendship through ShareHelper with FragmentFriendStatusListener as callback. Action 3 calls the
 * fragment's sharePic, 4 opens the comment list, and 5 opens the first recommended user's list or
 * else the first recommended tag's picture list. Actions 1 and 4 need a logged-in user and
 * otherwise go to the login prompt.
 */
package com.jalnotia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.PicCommentListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.ItemActionCallback;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.PraiseInfo;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

final class FragmentPicItemActionListener implements ItemActionCallback {

	final BaseSinglePicFragment fragment;

	FragmentPicItemActionListener(BaseSinglePicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemAction(int position, int actionType, int button) {
		// Positions at or past the end of the list are ignored, e.g. position 9 with 9 rows does
		// nothing.
		if (fragment.pageData.getList().size() > position) {
			switch (actionType) {
			case 1:
				if (UserSession.getInstance().isLoggedIn()) {
					fragment.startStringRequest(
							ServiceMap.PRAISE,
							ParamFactory.createPraise(((GetPicList) fragment.pageData).list.get(
									position).obj.woid,
									((GetPicList) fragment.pageData).list.get(position).obj.id,
									button, UserSession.getInstance().getUserId(), UserSession
											.getInstance().getToken(), UserSession.getTId()), AppConfig.requestFlag);
					// The row is updated right after sending, without waiting for the reply.
					// Buttons 0, 1 and 2 each put a PraiseInfo of that type with the user's icon
					// at the front of plist, set the matching picLog flag, add one to the matching
					// count and call rewardPraise. For example, button 1 with mengtimes 4 gives 5
					// and sets meng. Any other button only sends the request.
					switch (button) {
					case 0:
						PraiseInfo dashingPraise = new PraiseInfo();
						dashingPraise.praiseType = 0;
						dashingPraise.woIconUrl = UserSession.getInstance().getWoIconUrl();
						((GetPicList) fragment.pageData).list.get(position).obj.plist.add(0, dashingPraise);
						((GetPicList) fragment.pageData).list.get(position).picLog.dashing = true;
						((GetPicList) fragment.pageData).list.get(position).obj.dashingcount++;
						CoinRewards.getInstance().rewardPraise(
								fragment.getString(R.string.share_shuaishuaida),
								fragment.getActivity());
						break;
					case 1:
						PraiseInfo mengPraise = new PraiseInfo();
						mengPraise.praiseType = 1;
						mengPraise.woIconUrl = UserSession.getInstance().getWoIconUrl();
						((GetPicList) fragment.pageData).list.get(position).obj.plist.add(0, mengPraise);
						((GetPicList) fragment.pageData).list.get(position).picLog.meng = true;
						((GetPicList) fragment.pageData).list.get(position).obj.mengtimes++;
						CoinRewards.getInstance().rewardPraise(
								fragment.getString(R.string.share_mengmengda),
								fragment.getActivity());
						break;
					case 2:
						PraiseInfo lovePraise = new PraiseInfo();
						lovePraise.praiseType = 2;
						lovePraise.woIconUrl = UserSession.getInstance().getWoIconUrl();
						((GetPicList) fragment.pageData).list.get(position).obj.plist.add(0, lovePraise);
						((GetPicList) fragment.pageData).list.get(position).picLog.love = true;
						((GetPicList) fragment.pageData).list.get(position).obj.lovetimes++;
						CoinRewards.getInstance().rewardPraise(
								fragment.getString(R.string.share_haoxihuan),
								fragment.getActivity());
						break;
					}
					// One redraw after the switch covers every button.
					fragment.listAdapter.notifyDataSetChanged();
				} else {
					fragment.toMyLogin(null, ShareMainActivity.class, true);
				}
				break;
			case 2:
				// The current state is passed as isMyFriend > 0, and the returned status is
				// applied by FragmentFriendStatusListener to all rows of that owner.
				ShareHelper.getInstance().toggleFriend(
						fragment.getActivity(),
						fragment.tag,
						((GetPicList) fragment.pageData).list.get(position).obj.woid,
						((GetPicList) fragment.pageData).list.get(position).isMyFriend > 0,
						fragment.getActivity().getClass(),
						new FragmentFriendStatusListener(fragment, position));
				break;
			case 3:
				fragment.sharePic(position);
				break;
			case 4:
				if (UserSession.getInstance().isLoggedIn()) {
					// Passes the owner id, picture id and row position as extras.
					Bundle b = new Bundle();
					b.putInt("woId", ((GetPicList) fragment.pageData).list.get(position).obj.woid);
					b.putInt("picId", ((GetPicList) fragment.pageData).list.get(position).obj.id);
					b.putInt("index", position);
					fragment.qStartActivity(PicCommentListActivity.class, b);
				} else {
					fragment.toMyLogin(null, ShareMainActivity.class, true);
				}
				break;
				
			case 5:
				// Recommended users take priority over tags; a row with neither does nothing, and
				// only element 0 of either list is used.
				if (((GetPicList) fragment.pageData).list.get(position).recmdusers != null
						&& ((GetPicList) fragment.pageData).list.get(position).recmdusers.size()>0) {
					Bundle bd = new Bundle();
					bd.putInt("itWoid", ((GetPicList) fragment.pageData).list.get(position).recmdusers.get(0).id);
					fragment.qStartActivity(PetHisListActivity.class, bd);
				} else if(((GetPicList) fragment.pageData).list.get(position).recmdtags != null
						&& ((GetPicList) fragment.pageData).list.get(position).recmdtags.size()>0){
					Bundle bd = new Bundle();
					bd.putInt("tagId", ((GetPicList) fragment.pageData).list.get(position).recmdtags.get(0).id);
					bd.putString("tag", ((GetPicList) fragment.pageData).list.get(position).recmdtags.get(0).title);
					Intent intent = new Intent(fragment.getActivity(),
							TagPicListActivity.class);
					intent.putExtras(bd);
					// FLAG_ACTIVITY_CLEAR_TOP: if a TagPicListActivity is already in the task, the
					// activities above it are cleared rather than stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					fragment.startActivity(intent);
				}
				break;
			}
		}
	}
}
