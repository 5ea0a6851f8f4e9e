/*
 * Header view for a combined search results screen. It inflates search_all_top and keeps public
 * handles for each result section, so the owning screen can fill the slots and show or hide whole
 * sections.
 */
package com.jalnotia.activity.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * The good, pic, video and user sections each hold five numbered slots plus a key text view, a
 * "more" view and a section container. The shop section holds three slots, each with an image, a
 * name and an address. The post section exposes only its key view and its container.
 */
public class SearchAllTop extends LinearLayout{

	public ImageView goodImage1;
    public ImageView goodImage2;
    public ImageView goodImage3;
    public ImageView goodImage4;
    public ImageView goodImage5;
    public TextView goodKeyView;
    public View goodMoreView;
    public View goodLayout;
    public ImageView picImage1;
    public ImageView picImage2;
    public ImageView picImage3;
    public ImageView picImage4;
    public ImageView picImage5;
    public TextView picKeyView;
    public View picMoreView;
    public View picLayout;
    public View videoLayout1;
    public View videoLayout2;
    public View videoLayout3;
    public View videoLayout4;
    public View videoLayout5;
    public ImageView videoImage1;
    public ImageView videoImage2;
    public ImageView videoImage3;
    public ImageView videoImage4;
    public ImageView videoImage5;
    public TextView videoKeyView;
    public View videoMoreView;
    public View videoSearchLayout;
    public View   userLayout1;
    public View userLayout2;
    public View userLayout3;
    public View userLayout4;
    public View userLayout5;
    public TextView userNameView1;
    public TextView userNameView2;
    public TextView userNameView3;
    public TextView userNameView4;
    public TextView userNameView5;
    public ImageView userImage1;
    public ImageView userImage2;
    public ImageView userImage3;
    public ImageView userImage4;
    public ImageView userImage5;
    public TextView userKeyView;
    public View userMoreView;
    public View userLayout;
    public View shopLayout1;
    public View shopLayout2;
    public View shopLayout3;
    public View shopMoreView;
    public View shopLayout;
    public TextView postKeyView;
    public TextView shopKeyView;
    public ImageView shopImage1;
    public TextView shopNameView1;
    public TextView shopAddressView1;
    public ImageView shopImage2;
    public TextView shopNameView2;
    public TextView shopAddressView2;
    public ImageView shopImage3;
    public TextView shopNameView3;
    public TextView shopAddressView3;
    public View postLayout;
	
	/**
	 * Called by the inflater with XML attributes, which are passed only to the superclass. Every
	 * field is assigned here, and the inflated root is added once at the end.
	 */
	public SearchAllTop(Context context, AttributeSet attrs){
		super(context, attrs);
		// Full width, with height following the content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.search_all_top, null);
		// Slot numbers in the fields follow the numbered ids in the layout; renumbering one side
		// without the other swaps which slot a caller fills.
		goodImage1 = (ImageView)(view.findViewById(R.id.iv_good1));
		goodImage2 = (ImageView)(view.findViewById(R.id.iv_good2));
		goodImage3 = (ImageView)(view.findViewById(R.id.iv_good3));
		goodImage4 = (ImageView)(view.findViewById(R.id.iv_good4));
		goodImage5 = (ImageView)(view.findViewById(R.id.iv_good5));
		goodKeyView = (TextView)(view.findViewById(R.id.tv_key_good));
		goodMoreView = (view.findViewById(R.id.tv_more_good));
		goodLayout = (view.findViewById(R.id.rl_search_good));

		// The pic section mirrors the good section: five images, a key label, a "more" view and a
		// container.
		picImage1  = (ImageView)(view.findViewById(R.id.iv_pic1));
		picImage2 = (ImageView)(view.findViewById(R.id.iv_pic2));
		picImage3 = (ImageView)(view.findViewById(R.id.iv_pic3));
		picImage4 = (ImageView)(view.findViewById(R.id.iv_pic4));
		picImage5 = (ImageView)(view.findViewById(R.id.iv_pic5));
		picKeyView = (TextView)(view.findViewById(R.id.tv_key_pic));
		picMoreView = (view.findViewById(R.id.tv_more_pic));
		picLayout = (view.findViewById(R.id.rl_search_pic));

		// Each video slot has both a wrapper layout and an image, so a caller can hide an unused
		// slot whole while still setting the image of a used one.
		videoLayout1 = (view.findViewById(R.id.ll_video1));
		videoLayout2 = (view.findViewById(R.id.ll_video2));
		videoLayout3 = (view.findViewById(R.id.ll_video3));
		videoLayout4 = (view.findViewById(R.id.ll_video4));
		videoLayout5 = (view.findViewById(R.id.ll_video5));
		videoImage1 = (ImageView)(view.findViewById(R.id.iv_video1));
		videoImage2 = (ImageView)(view.findViewById(R.id.iv_video2));
		videoImage3 = (ImageView)(view.findViewById(R.id.iv_video3));
		videoImage4 = (ImageView)(view.findViewById(R.id.iv_video4));
		videoImage5 = (ImageView)(view.findViewById(R.id.iv_video5));
		videoKeyView = (TextView)(view.findViewById(R.id.tv_key_video));
		videoMoreView = (view.findViewById(R.id.tv_more_video));
		videoSearchLayout = (view.findViewById(R.id.rl_search_video));

		// User slots pair a wrapper, a name text view and an image for each of the five positions.
		userLayout1 = (view.findViewById(R.id.ll_user1));
		userLayout2 = (view.findViewById(R.id.ll_user2));
		userLayout3 = (view.findViewById(R.id.ll_user3));
		userLayout4 = (view.findViewById(R.id.ll_user4));
		userLayout5 = (view.findViewById(R.id.ll_user5));
		userNameView1 = (TextView)(view.findViewById(R.id.tv_user1));
		userNameView2 = (TextView)(view.findViewById(R.id.tv_user2));
		userNameView3 = (TextView)(view.findViewById(R.id.tv_user3));
		userNameView4 = (TextView)(view.findViewById(R.id.tv_user4));
		userNameView5 = (TextView)(view.findViewById(R.id.tv_user5));
		userImage1 = (ImageView)(view.findViewById(R.id.iv_user1));
		userImage2 = (ImageView)(view.findViewById(R.id.iv_user2));
		userImage3 = (ImageView)(view.findViewById(R.id.iv_user3));
		userImage4 = (ImageView)(view.findViewById(R.id.iv_user4));
		userImage5 = (ImageView)(view.findViewById(R.id.iv_user5));		
		userKeyView = (TextView)(view.findViewById(R.id.tv_key_user));
		userMoreView = (view.findViewById(R.id.tv_more_user));
		userLayout = (view.findViewById(R.id.rl_search_user));		
		// postLayout is the post section's container and is looked up inside the user block.
		postLayout = (view.findViewById(R.id.rl_search_tiezi));

		// Only three shop slots exist, unlike the five slots of the other sections, so callers
		// filling shop results must stop at three.
		shopLayout1 = (view.findViewById(R.id.rl_shop1));
		shopLayout2 = (view.findViewById(R.id.rl_shop2));
		shopLayout3 = (view.findViewById(R.id.rl_shop3));
		shopMoreView = (view.findViewById(R.id.tv_more_shop));
		shopLayout = (view.findViewById(R.id.rl_search_shop));
		
		
		// The post and shop key views, and the per-slot shop image, name and address views, are
		// assigned after their containers. The order has no effect, since every lookup reads the
		// same inflated tree.
		postKeyView = (TextView)(view.findViewById(R.id.tv_key_tiezi));
		shopKeyView = (TextView)(view.findViewById(R.id.tv_key_shop));
		shopImage1 = (ImageView)(view.findViewById(R.id.iv_shop1));
		shopNameView1 = (TextView)(view.findViewById(R.id.tv_shop_name1));
		shopAddressView1 = (TextView)(view.findViewById(R.id.tv_shop_address1));
		shopImage2 = (ImageView)(view.findViewById(R.id.iv_shop2));
		shopNameView2 = (TextView)(view.findViewById(R.id.tv_shop_name2));
		shopAddressView2 = (TextView)(view.findViewById(R.id.tv_shop_address2));
		shopImage3 = (ImageView)(view.findViewById(R.id.iv_shop3));
		shopNameView3 = (TextView)(view.findViewById(R.id.tv_shop_name3));
		shopAddressView3 = (TextView)(view.findViewById(R.id.tv_shop_address3));	
		// Added with full-width, content-height params, since the inflated root was created with
		// no parent.
		addView(view, params);
	}
}
