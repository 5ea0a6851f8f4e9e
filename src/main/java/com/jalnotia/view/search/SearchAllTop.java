/*
 * Builds a search results panel by inflating one fixed layout and exposing its child views as
 * public fields for other code to fill and show or hide. The layout has goods, picture, video,
 * user, tiezi and shop sections. Each section has a keyword TextView and a section container, and
 * all sections except tiezi also have a "more" view and item slots: five each for goods, pictures,
 * videos and users, and three for shops. The constructor holds all the logic: it looks up each
 * child once by id and then adds the inflated tree to this LinearLayout.
 */
package com.jalnotia.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class SearchAllTop extends LinearLayout {
    /**
     * Goods section: the keyword text, the "more" view and the section container, then five image
     * slots.
     */
    public TextView goodKeyText;
    public View goodMoreView;
    public View goodSearchLayout;
    public ImageView goodImage1;
    public ImageView goodImage2;
    public ImageView goodImage3;
    public ImageView goodImage4;
    public ImageView goodImage5;

    /**
     * Picture section, laid out like the goods section with five image slots.
     */
    public TextView picKeyText;
    public View picMoreView;
    public View picSearchLayout;
    public ImageView picImage1;
    public ImageView picImage2;
    public ImageView picImage3;
    public ImageView picImage4;
    public ImageView picImage5;
    /**
     * Video section: each of the five entries has a row container (videoLayoutN) and its own image
     * (videoImageN).
     */
    public TextView videoKeyText;
    public View videoSearchLayout;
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
    public View videoMoreView;

    /**
     * User section: five rows, each with a container, a name TextView and an image.
     */
    public TextView userKeyText;
    public View userSearchLayout;
    public View userLayout1;
    public View userLayout2;
    public View userLayout3;
    public View userLayout4;
    public View userLayout5;
    public TextView userName1;
    public TextView userName2;
    public TextView userName3;
    public TextView userName4;
    public TextView userName5;
    public ImageView userImage1;
    public ImageView userImage2;
    public ImageView userImage3;
    public ImageView userImage4;
    public ImageView userImage5;
    public View userMoreView;

    /**
     * Only a keyword text and a section container are looked up here; this section has no item
     * slots.
     */
    public TextView tieziKeyText;
    public View     tieziSearchLayout;

    /**
     * Shop section: three entries, each with a container, an image, a name and an address.
     */
    public TextView shopKeyText;
    public View shopSearchLayout;
    public View shopLayout1;
    public ImageView shopImage1;
    public TextView shopName1;
    public TextView shopAddress1;
    public View shopLayout2;
    public ImageView shopImage2;
    public TextView shopName2;
    public TextView shopAddress2;
    public View shopLayout3;
    public ImageView shopImage3;
    public TextView shopName3;
    public TextView shopAddress3;

    public View shopMoreView;



    /**
     * Takes the attribute set, as used when the view is inflated from XML; there is no constructor
     * with just a Context.
     */
    public SearchAllTop(Context context, AttributeSet attr) {
        super(context, attr);
        // Width fills this layout and height wraps the content; these params are applied when the
        // inflated view is added below.
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so the params on its XML root are not
        // applied; that is why params are passed to addView. Each findViewById below returns null
        // when the layout lacks that id, which leaves the field null.
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_top, null);
        goodImage1=(ImageView)view.findViewById(R.id.iv_good1);
        goodImage2=(ImageView)view.findViewById(R.id.iv_good2);
        goodImage3=(ImageView)view.findViewById(R.id.iv_good3);
        goodImage4=(ImageView)view.findViewById(R.id.iv_good4);
        goodImage5=(ImageView)view.findViewById(R.id.iv_good5);
        goodKeyText=(TextView)view.findViewById(R.id.tv_key_good);
        goodMoreView = view.findViewById(R.id.tv_more_good);
        goodSearchLayout =  view.findViewById(R.id.rl_search_good);

        picImage1=(ImageView)view.findViewById(R.id.iv_pic1);
        picImage2=(ImageView)view.findViewById(R.id.iv_pic2);
        picImage3=(ImageView)view.findViewById(R.id.iv_pic3);
        picImage4=(ImageView)view.findViewById(R.id.iv_pic4);
        picImage5=(ImageView)view.findViewById(R.id.iv_pic5);
        picKeyText=(TextView)view.findViewById(R.id.tv_key_pic);
        picMoreView = view.findViewById(R.id.tv_more_pic);
        picSearchLayout =  view.findViewById(R.id.rl_search_pic);



        videoLayout1 = view.findViewById(R.id.ll_video1);
        videoLayout2 = view.findViewById(R.id.ll_video2);
        videoLayout3 = view.findViewById(R.id.ll_video3);
        videoLayout4 = view.findViewById(R.id.ll_video4);
        videoLayout5 = view.findViewById(R.id.ll_video5);
        videoImage1 = (ImageView)view.findViewById(R.id.iv_video1);
        videoImage2 = (ImageView)view.findViewById(R.id.iv_video2);
        videoImage3 = (ImageView)view.findViewById(R.id.iv_video3);
        videoImage4 = (ImageView)view.findViewById(R.id.iv_video4);
        videoImage5 = (ImageView)view.findViewById(R.id.iv_video5);
        videoKeyText=(TextView)view.findViewById(R.id.tv_key_video);

        videoMoreView = view.findViewById(R.id.tv_more_video);
        videoSearchLayout =  view.findViewById(R.id.rl_search_video);

        userLayout1 = view.findViewById(R.id.ll_user1);
        userLayout2 = view.findViewById(R.id.ll_user2);
        userLayout3 = view.findViewById(R.id.ll_user3);
        userLayout4 = view.findViewById(R.id.ll_user4);
        userLayout5 = view.findViewById(R.id.ll_user5);
        userName1 = (TextView)view.findViewById(R.id.tv_user1);
        userName2 = (TextView)view.findViewById(R.id.tv_user2);
        userName3 = (TextView)view.findViewById(R.id.tv_user3);
        userName4 = (TextView)view.findViewById(R.id.tv_user4);
        userName5 = (TextView)view.findViewById(R.id.tv_user5);
        userImage1 = (ImageView)view.findViewById(R.id.iv_user1);
        userImage2 = (ImageView)view.findViewById(R.id.iv_user2);
        userImage3 = (ImageView)view.findViewById(R.id.iv_user3);
        userImage4 = (ImageView)view.findViewById(R.id.iv_user4);
        userImage5 = (ImageView)view.findViewById(R.id.iv_user5);
        userKeyText=(TextView)view.findViewById(R.id.tv_key_user);

        userMoreView = view.findViewById(R.id.tv_more_user);
        userSearchLayout =  view.findViewById(R.id.rl_search_user);



        tieziSearchLayout =  view.findViewById(R.id.rl_search_tiezi);


        shopLayout1 =view.findViewById(R.id.rl_shop1);
        shopLayout2 =view.findViewById(R.id.rl_shop2);
        shopLayout3 =view.findViewById(R.id.rl_shop3);
        shopMoreView =view.findViewById(R.id.tv_more_shop);
        shopSearchLayout=view.findViewById(R.id.rl_search_shop);

        tieziKeyText=(TextView)view.findViewById(R.id.tv_key_tiezi);
        shopKeyText=(TextView)view.findViewById(R.id.tv_key_shop);
        shopImage1=(ImageView)view.findViewById(R.id.iv_shop1);
        shopName1=(TextView)view.findViewById(R.id.tv_shop_name1);
        shopAddress1=(TextView)view.findViewById(R.id.tv_shop_address1);
        shopImage2=(ImageView)view.findViewById(R.id.iv_shop2);
        shopName2=(TextView)view.findViewById(R.id.tv_shop_name2);
        shopAddress2=(TextView)view.findViewById(R.id.tv_shop_address2);
        shopImage3=(ImageView)view.findViewById(R.id.iv_shop3);
        shopName3=(TextView)view.findViewById(R.id.tv_shop_name3);
        shopAddress3=(TextView)view.findViewById(R.id.tv_shop_address3);





        // Until this call the found views are only held in fields; adding the inflated tree puts
        // them on screen inside this layout.
        addView(view,params);
    }



}
