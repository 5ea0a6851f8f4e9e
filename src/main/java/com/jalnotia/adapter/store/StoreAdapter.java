/*
 * Binds StoreInfo records to store list rows showing name, address, price, distance, an
 * authentication mark, rating, logo and tags. createView inflates a row and caches its views in a
 * holder set as the tag. bindView reads the holder back, toggles the optional parts, and colours
 * the top bar from a single tag. The showLocation flag and the typeFilter string are fixed at
 * construction; a non-empty typeFilter replaces each store's first tag in the colour choice. Row
 * taps report the adapter position to the ItemClickListener when one is set.
 */
package com.jalnotia.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.StoreInfo;

import java.util.List;

/**
 * Description: 店铺列表
 */
public final class StoreAdapter extends ViewHolderAdapter {

    private static final class ViewHolder {
        TextView name;
        TextView address;
        TextView price;
        View divider;
        TextView distance;
        TextView types;
        View confirm;
        View topBar;
        ImageView head;
        RatingBar ratingBar;
        View location;
        View text1;
        View root;
    }

    ItemClickListener listener;
    private boolean showLocation;
    private String typeFilter;

    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public StoreAdapter(Context context, List<StoreInfo> items, boolean showLocation, String typeFilter) {
        super(context, items);
        this.showLocation = showLocation;
        this.typeFilter = typeFilter;
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View convertView = inflateView(R.layout.service_list_item, parent);
        ViewHolder item = new ViewHolder();
        item.text1 = convertView.findViewById(R.id.tv_text1);
        item.name = (TextView)convertView.findViewById(R.id.tv_name);
        item.address = (TextView)convertView.findViewById(R.id.tv_address);
        item.price = (TextView)convertView.findViewById(R.id.tv_price);
        item.divider = convertView.findViewById(R.id.v_divide);
        item.distance = (TextView)convertView.findViewById(R.id.tv_distance);
        item.types = (TextView)convertView.findViewById(R.id.tv_types);
        item.confirm = convertView.findViewById(R.id.iv_confirm);
        item.topBar = convertView.findViewById(R.id.ll_top);
        item.head = (ImageView)convertView.findViewById(R.id.iv_head);
        item.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingbar);
        item.location = convertView.findViewById(R.id.ll_location);
        item.root = convertView.findViewById(R.id.rl_root);
        convertView.setTag(item);
        return convertView;
    }

    private static final class ItemClickAdapterListener implements OnClickListener {
        final StoreAdapter adapter;
        private final int position;

        ItemClickAdapterListener(StoreAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(position);
            }

        }
    }

    @Override
    protected final void bindView(View convertView, Context context, Object obj, int position) {
        StoreInfo itemObject = (StoreInfo)obj;
        ViewHolder item = (ViewHolder)convertView.getTag();

        // The distance check below sets the location row's visibility again, so the distance
        // decides what finally shows.
        if (showLocation) {
            item.divider.setVisibility(View.VISIBLE);
            item.location.setVisibility(View.VISIBLE);
        } else {
            item.location.setVisibility(View.GONE);
        }

        item.name.setText(itemObject.storeName);
        item.address.setText(itemObject.address);
        // With no price the divider is hidden too. This step runs after the showLocation step, so
        // hiding wins even when showLocation is true.
        if (itemObject.price > 0) {
            item.price.setVisibility(View.VISIBLE);
            item.text1.setVisibility(View.VISIBLE);
            item.price.setText(itemObject.price + "");
        } else {
            item.divider.setVisibility(View.GONE);
            item.price.setVisibility(View.GONE);
            item.text1.setVisibility(View.GONE);
        }
        if (itemObject.distance > 0) {
            item.location.setVisibility(View.VISIBLE);
            // Distances under 1000 are shown in metres; larger ones are divided by 1000 and given
            // a km suffix. For example, 850 shows 850m.
            if (itemObject.distance < 1000) {
                item.distance.setText(itemObject.distance + "m");
            } else {
                item.distance.setText(itemObject.distance / 1000 + "km");
            }
        } else {
            item.location.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so the captured position matches the row now shown
        // even when the view is recycled.
        item.root.setOnClickListener(new ItemClickAdapterListener(this, position));

        if (itemObject.isAuth == 1) {
            item.confirm.setVisibility(View.VISIBLE);
        } else {
            item.confirm.setVisibility(View.GONE);
        }
        // The rate is scaled down by ten before it is passed to the rating bar.
        item.ratingBar.setRating(itemObject.praiseRate / 10);
        ImageLoader.getInstance().displayImage(itemObject.storeLogo, item.head);
        if (itemObject.tags != null) {
            // Each tag is followed by two spaces when joined; for example, "a,b" becomes "a  b  ".
            String[] tags = itemObject.tags.split(",");
            String allTags = "";
            for (int i = 0; i < tags.length; i++) {
                allTags = allTags + tags[i] + "  ";
            }
            item.types.setText(allTags);
            // split drops trailing empty strings, so a tags value made only of commas yields no
            // elements, and the top bar background is then left as it was.
            if (tags.length <= 0) {
                return;
            }
            String tag;
            // An empty typeFilter means no filter, and the store's first tag picks the colour
            // instead.
            if (!"".equals(typeFilter)) {
                tag = typeFilter;
            } else {
                tag = tags[0];
            }

            // The tag is compared with service type strings from resources: two of them give the
            // red background, three give the yellow, three give the purple, and any other tag
            // gives the blue.
            if (tag.equals(this.context.getString(R.string.service_type_yiyuan))
                || tag.equals(this.context.getString(R.string.service_type_meirong))) {
                item.topBar.setBackgroundResource(R.drawable.service_list_top_redbg);
            } else if (tag.equals(this.context.getString(R.string.service_type_baihuo))
                || tag.equals(this.context.getString(R.string.service_type_xunlian))
                || tag.equals(this.context.getString(R.string.service_type_sheying))) {
                item.topBar.setBackgroundResource(R.drawable.service_list_top_yellowbg);
            } else if (tag.equals(this.context.getString(R.string.service_type_xiangqin))
                || tag.equals(this.context.getString(R.string.service_type_yule))
                || tag.equals(this.context.getString(R.string.service_type_hotel))) {
                item.topBar.setBackgroundResource(R.drawable.service_list_top_purplebg);
            } else {
                item.topBar.setBackgroundResource(R.drawable.service_list_top_bluebg);
            }
        }
    }
}
