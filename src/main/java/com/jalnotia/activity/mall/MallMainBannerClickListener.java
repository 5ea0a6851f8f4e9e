/*
 * Routes a tap on a banner in mainTopData to a web page or an in-app screen, chosen by the
 * banner's bannertype and def1 code. Any other bannertype does nothing. For in-app targets,
 * clickurl holds a numeric id that is parsed and passed on.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;

import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.local.LocalTuanMainActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.utils.session.UserSession;

final class MallMainBannerClickListener implements BannerAdapter.OnItemClickListener {
	final MallMainActivity activity;
	MallMainBannerClickListener(MallMainActivity activity){
		this.activity = activity;
	}


	// bannertype 1 opens clickurl in a web view, bannertype 4 opens the in-app page chosen by def1
	@Override
	public final void onItemClick(int index) {
		switch (activity.mainTopData.data.banner.get(index).bannertype) {
			case 1:
				activity.qOpenWebView(activity.mainTopData.data.banner.get(index).clickurl);
				break;
			case 4:
				// For def1 "1" or "2", clickurl is a woid. The signed-in user's own woid opens
				// MyTimeListActivity; any other woid opens PetHisListActivity with it as "itWoid".
				if ("1".equals(activity.mainTopData.data.banner.get(index).def1) || "2".equals(activity.mainTopData.data.banner.get(index).def1)) {
					Bundle bundle = new Bundle();
					// A clickurl that is not an integer makes parseInt throw, and the catch leaves
					// the switch with nothing opened. The same holds for each parsing branch
					// below.
					try {
						bundle.putInt("itWoid", Integer.parseInt(activity.mainTopData.data.banner.get(index).clickurl));
						if (UserSession.getInstance().getWoid() == Integer.parseInt(activity.mainTopData.data.banner.get(index).clickurl)) {
							activity.qStartActivity(MyTimeListActivity.class, null);
						} else {
							activity.qStartActivity(PetHisListActivity.class, bundle);
						}
						break;
					} catch (Exception e) {
						break;
					}
				}
				// def1 "4" opens a group, passing the id as "groupId".
				if ("4".equals(activity.mainTopData.data.banner.get(index).def1)) {
					Bundle bundle = new Bundle();
					try {
						bundle.putInt("groupId", Integer.parseInt(activity.mainTopData.data.banner.get(index).clickurl));
						activity.qStartActivity(GroupDetailActivity.class, bundle);
						break;
					} catch (Exception e) {
						break;
					}
				}
				// def1 "5" opens a topic, passing the id as "topicId".
				if ("5".equals(activity.mainTopData.data.banner.get(index).def1)) {
					Bundle bundle = new Bundle();
					try {
						bundle.putInt("topicId", Integer.parseInt(activity.mainTopData.data.banner.get(index).clickurl));
						activity.qStartActivity(TieziDetailActivity.class, bundle);
						break;
					} catch (Exception e) {
						break;
					}
				}
				// def1 "9" opens LocalTuanMainActivity without reading clickurl.
				if ("9".equals(activity.mainTopData.data.banner.get(index).def1)) {
					activity.qStartActivity(LocalTuanMainActivity.class, null);
					break;
				}
				// Only def1 "10" gets past here, opening a mall detail page with the id as
				// "mallDetailId". Any other def1 value does nothing.
				if (!"10".equals(activity.mainTopData.data.banner.get(index).def1)) {
					break;
				}
				Bundle bundle = new Bundle();
				try {
					bundle.putInt("mallDetailId", Integer.parseInt(activity.mainTopData.data.banner.get(index).clickurl));
					activity.qStartActivity(MallDetailActivity.class, bundle);
					break;
				} catch (Exception e) {
					break;
				}
		}

	}

}
