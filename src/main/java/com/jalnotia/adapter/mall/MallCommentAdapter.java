/*
 * Fills product comment rows with the commenter's avatar, badge, sex icon, profile line and name,
 * plus the commented item's icon and title, an optional first picture, the emoji-expanded text,
 * time, coin reward and star rating. bindView reads the holder that createView attached to the
 * row. Avatar and picture taps reach the listener from setListener as actions 1 and 2 through
 * small click listener classes.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;

import java.util.List;

public final class MallCommentAdapter extends ViewHolderAdapter {
	CommentActionListener listener;

	public MallCommentAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.mall_comment_item, parent);
		CommentViewHolder holder = new CommentViewHolder();
		holder.sex = (ImageView) view.findViewById(R.id.iv_sex);
		holder.nickname = (TextView) view.findViewById(R.id.tv_name);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
		holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
		holder.coin = (TextView) view.findViewById(R.id.tv_coin);
		holder.info = (TextView) view.findViewById(R.id.tv_des);
		holder.title = (TextView) view.findViewById(R.id.tv_title);
		holder.content = (TextView) view.findViewById(R.id.tv_content);
		holder.time = (TextView) view.findViewById(R.id.tv_time);
		holder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
		holder.verifyLayout = view.findViewById(R.id.ll_verify);
		holder.contentLayout = view.findViewById(R.id.rl_layout1);
		holder.videoIcon = view.findViewById(R.id.v_video1);
		holder.jiaV = (ImageView) view.findViewById(R.id.iv_jia_v);
		holder.titleIcon = (ImageView) view.findViewById(R.id.iv_title);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object item, final int position) {
		TieziCommentItem owner = (TieziCommentItem) item;
		CommentViewHolder holder = (CommentViewHolder) view.getTag();
		ImageLoader.getInstance().displayImage(owner.itemicon, holder.titleIcon);
		// Without a commenter, only the item icon, time, coin and rating are rebound; everything
		// else is set only inside this block.
		if (owner.cuser != null) {
			ImageLoader.getInstance().displayImage(owner.cuser.icon, holder.avatar);
			holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, position));
			// A wtype above 1 shows the jiaV badge; values of 1 or less hide it.
			if(owner.cuser.wtype > 1){
				holder.jiaV.setVisibility(View.VISIBLE);
			}else{
				holder.jiaV.setVisibility(View.GONE);
			}
			// A sex of 0 selects the famale_logo drawable and any other value the male one, both
			// fetched from BitmapCache with this adapter's context.
			if(owner.cuser.sex == 0){
				holder.sex.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(
								R.drawable.famale_logo,
								this.context));
			}else{
				holder.sex.setImageBitmap(BitmapCache
						.getInstance().getRawBitmap(
								R.drawable.male_logo,
								this.context));
			}
			String age = null;
			// Under 12 months the age shows as months with the first suffix, otherwise as agemonth
			// divided by 12 with the second, e.g. 5 gives 5 plus the first suffix and 24 gives 2
			// plus the second.
			if(owner.cuser.agemonth < 12){
				age = owner.cuser.agemonth+"\u6708";
			}else{
				age = owner.cuser.agemonth /12+"\u5c81";
			}
			// Only an exactly empty cityname drops the city segment, giving family name | age
			// instead of family name | age | city.
			if("".equals(owner.cuser.cityname)){
				holder.info.setText(owner.cuser.familyname
						+" | "+age);
			}else{
				holder.info.setText(owner.cuser.familyname
						+" | "+age +" | "+owner.cuser.cityname);
			}
			holder.nickname.setText(owner.cuser.name);
			// The picture area appears only when a first picture exists and has a small path; then
			// status 4 shows the verify layer and an itemtype of video shows the video mark.
			if(owner.pics != null && owner.pics.size() > 0 && owner.pics.get(0).smallpath!= null){
				holder.contentLayout.setVisibility(View.VISIBLE);
				if(owner.pics.get(0).status == 4){
					holder.verifyLayout.setVisibility(View.VISIBLE);
				}else{
					holder.verifyLayout.setVisibility(View.GONE);
				}
				
				if("video".equals(owner.pics.get(0).itemtype)){
					holder.videoIcon.setVisibility(View.VISIBLE);
				}else{
					holder.videoIcon.setVisibility(View.GONE);
				}
				holder.contentLayout.setOnClickListener(new CommentContentClickListener(this, position));
				ImageLoader.getInstance().displayImage(owner.pics.get(0).smallpath, holder.contentImage);
			}else{
				holder.contentLayout.setVisibility(View.GONE);
			}
			holder.content.setText(EmojiUtils.expandEmojis(owner.content, this.context.getResources()));
			holder.title.setText(owner.itemname);
		}
		holder.time.setText(DateUtils.formatDateTime(owner.ctime));
		if(owner.score > 0){
			holder.coin.setVisibility(View.VISIBLE);
			// The reward count is formatted into the mall_get_coin_count string resource; a score
			// of 0 or less hides the view with GONE.
			holder.coin.setText(String.format(this.context.getString(R.string.mall_get_coin_count), owner.score));
		}else{
			holder.coin.setVisibility(View.GONE);
		}
		// The stored rate is divided by ten before it reaches the rating bar, so a rate of 40
		// shows as 4 stars.
		holder.rating.setRating(owner.rate/10);
	}

	public void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	static final class CommentViewHolder {
		ImageView avatar;
		TextView nickname;
		TextView info;
		ImageView sex;
		RatingBar rating;
		TextView coin;
		TextView title;
		TextView content;
		TextView time;
		ImageView contentImage;
		View videoIcon;
		View contentLayout;
		View verifyLayout;
		ImageView jiaV;
		ImageView titleIcon;
	}
}
