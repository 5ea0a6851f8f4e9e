/*
 * Fills rows of a comment detail list with a recommended mark, the commenter's badge, sex icon,
 * avatar, name and profile line, an optional first picture, the emoji-expanded text, time, coin
 * reward and star rating. bindView reads the holder built by createView. Name and avatar taps both
 * reach the listener from setListener as action 1, and picture taps as action 2, through click
 * listener classes that read it at click time.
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

public final class MallCommentDetailAdapter extends ViewHolderAdapter {
	CommentActionListener listener;

	public MallCommentDetailAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View createView(ViewGroup parent) {
		View view = inflateView(R.layout.mall_comment_detail_item, parent);
		DetailViewHolder holder = new DetailViewHolder();
		holder.recIcon = (ImageView) view.findViewById(R.id.iv_isrec);
		holder.sex = (ImageView) view.findViewById(R.id.iv_sex);
		holder.nickname = (TextView) view.findViewById(R.id.tv_name);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_head);
		holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
		holder.coin = (TextView) view.findViewById(R.id.tv_coin);
		holder.info = (TextView) view.findViewById(R.id.tv_des);
		holder.content = (TextView) view.findViewById(R.id.tv_content);
		holder.time = (TextView) view.findViewById(R.id.tv_time);
		holder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
		holder.verifyLayout = view.findViewById(R.id.ll_verify);
		holder.jiaV = (ImageView) view.findViewById(R.id.iv_jia_v);
		holder.contentLayout = view.findViewById(R.id.rl_layout1);
		holder.videoIcon = view.findViewById(R.id.v_video1);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(View view, Context context, Object item, final int position) {
		TieziCommentItem owner = (TieziCommentItem) item;
		DetailViewHolder holder = (DetailViewHolder) view.getTag();
		// An isrec of 1 shows the recommended icon and 0 hides it; any other value leaves whatever
		// visibility the reused row already had.
		if(owner.isrec==1){
			holder.recIcon.setVisibility(View.VISIBLE);
		}else if(owner.isrec==0){
			holder.recIcon.setVisibility(View.GONE);
		}
		// Without a commenter, the badge, sex icon, avatar, name, profile, picture and text are
		// not rebound, but time, coin, rating and the tap listeners below still are.
		if (owner.cuser != null) {
			if(owner.cuser.wtype > 1){
				holder.jiaV.setVisibility(View.VISIBLE);
			}else{
				holder.jiaV.setVisibility(View.GONE);
			}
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
			ImageLoader.getInstance().displayImage(owner.cuser.icon, holder.avatar);
			holder.nickname.setText(owner.cuser.name);
			String age = null;
			// Ages below 12 months read as months with the first suffix, older ones as agemonth
			// over 12 with the second, e.g. 24 gives 2 plus the second suffix.
			if(owner.cuser.agemonth < 12){
				age = owner.cuser.agemonth+"\u6708";
			}else{
				age = owner.cuser.agemonth /12+"\u5c81";
			}
			// An exactly empty cityname drops the trailing city segment of the profile line.
			if("".equals(owner.cuser.cityname)){
				holder.info.setText(owner.cuser.familyname
						+" | "+age);
			}else{
				holder.info.setText(owner.cuser.familyname
						+" | "+age +" | "+owner.cuser.cityname);
			}
			
			// Needs a first picture with a small path; then status 4 shows the verify layer, an
			// itemtype of video shows the video mark, and the area gets the action 2 listener.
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
				holder.contentLayout.setOnClickListener(new DetailContentClickListener(this, position));
				ImageLoader.getInstance().displayImage(owner.pics.get(0).smallpath, holder.contentImage);
			}else{
				holder.contentLayout.setVisibility(View.GONE);
			}
			holder.content.setText(EmojiUtils.expandEmojis(owner.content, this.context.getResources()));
		}
		
		holder.time.setText(DateUtils.formatDateTime(owner.ctime));
		if(owner.score > 0){
			holder.coin.setVisibility(View.VISIBLE);
			holder.coin.setText(String.format(this.context.getString(R.string.mall_get_coin_count), owner.score));
		}else{
			// INVISIBLE, unlike GONE, keeps the coin view's space when score is 0 or less.
			holder.coin.setVisibility(View.INVISIBLE);
		}
		
		// The stored rate is scaled down by ten for the rating bar, e.g. 40 shows as 4 stars.
		holder.rating.setRating(owner.rate / 10);
		
		// Both listeners are attached on every bind, even without a commenter, and carry the
		// current position.
		holder.nickname.setOnClickListener(new DetailNameClickListener(this, position));
		holder.avatar.setOnClickListener(new DetailAvatarClickListener(this, position));
	}

	public void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	static final class DetailViewHolder {
		ImageView avatar;
		TextView nickname;
		TextView info;
		ImageView sex;
		TextView time;
		RatingBar rating;
		TextView coin;
		TextView content;
		ImageView recIcon;
		ImageView contentImage;
		View videoIcon;
		View contentLayout;
		View verifyLayout;
		ImageView jiaV;
	}
}
