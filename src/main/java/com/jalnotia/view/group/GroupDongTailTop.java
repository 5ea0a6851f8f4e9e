/*
 * Shows a header strip with up to three of the user's groups plus an add tile, and a more link
 * when there are over three. The constructor inflates the layout and keeps its views. bindGroups
 * then fills the tiles in list order, puts the add tile in the first free slot and attaches click
 * listeners that carry each tile's add flag and group id. A null or empty list hides the whole
 * strip.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.main.MyTimeGroupsData;

import java.util.ArrayList;

public class GroupDongTailTop extends RelativeLayout
{
  /**
   * Kept so bindItem can read the add tile's label string.
   */
  Context context;
  public ImageView avatar1;
  public ImageView avatar2;
  public ImageView avatar3;
  public ImageView avatar4;
  public TextView moreText;
  public TextView name1;
  public TextView name2;
  public TextView name3;
  public TextView name4;
  public LinearLayout item1Layout;
  public LinearLayout item2Layout;
  public LinearLayout item3Layout;
  public LinearLayout item4Layout;
  public LinearLayout rootLayout;

  public GroupDongTailTop(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(context).inflate(R.layout.head_for_group_dongtai, null);
    this.rootLayout = ((LinearLayout)view.findViewById(R.id.lay_myroot));
    this.item1Layout = ((LinearLayout)view.findViewById(R.id.layout01));
    this.item2Layout = ((LinearLayout)view.findViewById(R.id.layout02));
    this.item3Layout = ((LinearLayout)view.findViewById(R.id.layout03));
    this.item4Layout = ((LinearLayout)view.findViewById(R.id.layout04));
    this.avatar1 = ((ImageView)view.findViewById(R.id.iv1));
    this.name1 = ((TextView)view.findViewById(R.id.tv_name1));
    this.avatar2 = ((ImageView)view.findViewById(R.id.iv2));
    this.name2 = ((TextView)view.findViewById(R.id.tv_name2));
    this.avatar3 = ((ImageView)view.findViewById(R.id.iv3));
    this.name3 = ((TextView)view.findViewById(R.id.tv_name3));
    this.avatar4 = ((ImageView)view.findViewById(R.id.iv4));
    this.name4 = ((TextView)view.findViewById(R.id.tv_name4));
    this.moreText = ((TextView)view.findViewById(R.id.tv_more));
    addView(view, layoutParams);
  }

  /**
   * Fills one tile. The add tile gets a cleared image, the add-more background and a fixed label.
   * A group tile gets an opaque gray background, its logo loaded by Universal Image Loader, and
   * the group title.
   */
  private void bindItem(boolean addTile, ImageView avatar, TextView name, String logoUrl, String title)
  {
    if (addTile)
    {
      avatar.setImageBitmap(null);
      avatar.setBackgroundResource(R.drawable.btn_addmore);
      name.setText(this.context.getResources().getString(R.string.title_addgroup2));
    }
    else
    {
      avatar.setBackgroundColor(0xFFCCCCCC);
      ImageLoader.getInstance().displayImage(logoUrl, avatar);
      name.setText(title);
    }
  }

  private void setItemClick(boolean addTile, View item, int groupId)
  {
    // A new listener is made on every bind and replaces the previous one, so rebinding leaves no
    // stale group id behind.
    item.setOnClickListener(new GroupActionClickListener(this,addTile,groupId));
  }

  public final void bindGroups(ArrayList<MyTimeGroupsData> groups)
  {
    if ((groups != null) && (groups.size() > 0))
    {
      this.rootLayout.setVisibility(View.VISIBLE);
      this.moreText.setVisibility(View.GONE);
      // Tiles 3 and 4 start INVISIBLE, not GONE, so the row keeps their space; the branches below
      // reveal only the tiles they fill.
      this.item3Layout.setVisibility(View.INVISIBLE);
      this.item4Layout.setVisibility(View.INVISIBLE);
      int i = groups.size();
      bindItem(false, this.avatar1, this.name1, groups.get(0).logo, groups.get(0).title);
      setItemClick(false, this.item1Layout, groups.get(0).id);
      // Examples: one group gives a group tile, the add tile and two blanks; two groups give two
      // group tiles, the add tile and a blank; three or more fill three group tiles and put the
      // add tile fourth.
      if (i == 1)
      {
        bindItem(true, this.avatar2, this.name2, null, null);
        setItemClick(true, this.item2Layout, 0);
      }
      else if (i == 2)
      {
        this.item3Layout.setVisibility(View.VISIBLE);
        bindItem(false, this.avatar2, this.name2, groups.get(1).logo, groups.get(1).title);
        bindItem(true, this.avatar3, this.name3, null, null);
        setItemClick(false, this.item2Layout, groups.get(1).id);
        setItemClick(true, this.item3Layout, 0);
      }
      else
      {
        this.item3Layout.setVisibility(View.VISIBLE);
        this.item4Layout.setVisibility(View.VISIBLE);
        bindItem(false, this.avatar2, this.name2, groups.get(1).logo, groups.get(1).title);
        bindItem(false, this.avatar3, this.name3, groups.get(2).logo, groups.get(2).title);
        bindItem(true, this.avatar4, this.name4, null, null);
        setItemClick(false, this.item2Layout, groups.get(1).id);
        setItemClick(false, this.item3Layout, groups.get(2).id);
        setItemClick(true, this.item4Layout, 0);
        // Only the first three groups get tiles; beyond that, the whole list goes to the more
        // link's listener.
        if (i > 3)
        {
          this.moreText.setVisibility(View.VISIBLE);
          this.moreText.setOnClickListener(new GroupMoreClickListener(this, groups));
        }
      }
    }
    else
    {
      // Tile and moreText state stay as they were while the strip is hidden; a later non-empty
      // bind resets them.
      this.rootLayout.setVisibility(View.GONE);
    }
  }
}
