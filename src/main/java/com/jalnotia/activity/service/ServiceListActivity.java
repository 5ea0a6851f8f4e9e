/*
 * Shows a list of stores fetched page by page from the STORESEARCH service, filtered by type, sort
 * order, price range and distance. onCreate reads city, coordinates and tag from myBundle, chooses
 * default filters, registers this activity as click listener on every control and sends the first
 * search. onClick opens one of four filter popups; confirming a choice stores it in a field and
 * calls requestStoreList. Every search builds its parameters from the same shared fields (offset,
 * tag, distance, minPrice, maxPrice, sortKey), and onMsgResponse merges each result page into
 * storeSearch, advances offset and adds or removes the loading footer. onKeyDown lets the back key
 * close an open popup before leaving the screen.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.store.StoreAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.StoreSearch;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.AppPreferences;
import com.jalnotia.utils.common.ArrayUtils;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.view.service.DoubleSeekBar;
import com.jalnotia.view.service.SingleSeekBar;
import com.jalnotia.view.service.TypeItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity {
    /**
     * Holds every page received since the last refresh; onMsgResponse appends to its list and the
     * adapter is built on that same list, so clearing it empties what is displayed.
     */
    StoreSearch storeSearch;
    private StoreAdapter adapter;
    /**
     * Set by requestStoreList; while true, onMsgResponse drops the held list before appending the
     * new page. The first search in onCreate leaves it false.
     */
    boolean refreshing;


    private ProgressbarItemView footerView;
    private View sortPopup, pricePopup, distancePopup, typePopup;
    private ListView listView;
    private View layout1, layout2, layout3;
    private View sortPriceAscItem, sortPriceDownItem;
    private TextView sortScoreText, sortPriceAscText, sortPriceDescText, sortDistanceText, sortRecommendText;
    private TextView sortText, priceText, distanceText;
    private DoubleSeekBar priceSeekBar;
    private SingleSeekBar distanceSeekBar;
    /**
     * Parallel to priceLabels: slot i of each forms one TypeItem in priceOptions. Value 0 appears
     * in slots 0 and 5, so a price of 0 is resolved to a slot through minPriceIndex or
     * maxPriceIndex rather than by searching this array.
     */
    public int[] priceValues;
    public String[] priceLabels;
    /**
     * Parallel to distanceLabels; slot 5 holds 0, the widest choice, which requestStoreList sends
     * as 40000.
     */
    public int[] distanceValues;
    public String[] distanceLabels;
    /**
     * Confirmed filter values sent with each search. Prices start at 0, so the price bar first
     * spans slots 0 to 5 and the request carries "0,0"; distance 0 is sent as "0,40000".
     */
    int minPrice;
    int maxPrice;
    int distance;


    private ImageView backButton;
    private View sureButton, distanceSureButton;
    private View typeAllView, typeYiyuanView, typeMeirongView, typeBaihuoView, typeXunlianView, typeSheyingView, typeXiangqinView, typeYuleView, typeHotelView, typeJiyangView, typeTuoyunView, typeBinzangView;
    private TextView typeChoiceText;
    private View renzhengLayout, dividerView;
    private View emptyLayout;
    /**
     * After any click at most one of these is true, because opening a popup hides whichever other
     * one is open; onKeyDown and the hide methods read them to know what is showing.
     */
    private boolean sortScorePopup, pricePopupShown, distancePopupShown, typePopupShown;
    /**
     * Map a confirmed price back to its slot on the double seek bar. They differ only for 0, which
     * is slot 0 as a minimum and slot 5 as a maximum; SparseIntArray.get returns 0 for a value
     * with no entry.
     */
    private SparseIntArray minPriceIndex, maxPriceIndex;
    private View distanceLayout;
    /**
     * Limits the certification banner to the first non-empty page of this activity instance.
     */
    private boolean firstRun = true;


    private int screenWidth;
    /**
     * Sort codes used only to restore highlights in the sort popup; the server receives sortKey,
     * so sortMode and sortKey must be changed together.
     */
    private final int sortScore = 10;
    private final int sortPriceAsc = 11;
    private final int sortPriceDesc = 12;
    private final int sortDistance = 13;
    private final int sortRecommend = 14;
    private int sortMode = sortRecommend;
    private boolean hasLocation;
    String sortKey = "certi";
    boolean canLoadMore = true;
    /**
     * Paging position: reset to 0 on refresh and raised by pageSize after each non-empty page.
     */
    int offset = 0;
    private final int pageSize = 12;
    int cityId = 0;
    String tag = "";
    int filterFlag = 0;
    String geoLat;
    String geoLong;
    /**
     * Horizontal space taken from the screen width before the type rows are sized in onCreate.
     */
    private final int itemMargin = (int) MiscUtils.dpToPx(30);
    /**
     * Filled once in onCreate from the value and label arrays, then reused each time a seek bar
     * popup opens.
     */
    private List<TypeItem> priceOptions = new ArrayList<>();
    private List<TypeItem> distanceOptions = new ArrayList<>();

    /**
     * Starts a first-page search from the current filter fields; callers set the field first, then
     * call this. Distance goes out as "0,<metres>" with 0 widened to 40000: 10000 gives "0,10000",
     * 0 gives "0,40000". Price goes out as "min,max", e.g. "50,300".
     */
    private void requestStoreList() {
        // Makes the response replace the held list instead of appending to it.
        refreshing = true;
        offset = 0;
        startStringRequest(
                ServiceMap.STORESEARCH,
                ParamFactory.createStoreSearch(offset, cityId, tag, geoLat,
                        geoLong, "0," + (distance == 0 ? 40000 : distance),
                        minPrice + "," + maxPrice, sortKey),
                AppConfig.indicatorSpacing);
    }

    /**
     * Each hide method clears its flag, hides its popup and restores the tab's unselected look;
     * none of them changes a filter or starts a search.
     */
    private void hideTypePopup() {
        typePopupShown = false;
        typePopup.setVisibility(View.GONE);
        typeChoiceText.setBackgroundResource(R.drawable.service_type_choice_unclick);
    }

    /**
     * The sort, price and distance tabs use no background plus a top drawable when closed, undoing
     * what onClick sets when opening them.
     */
    private void hideSortPopup() {
        sortScorePopup = false;
        sortPopup.setVisibility(View.GONE);
        sortText.setBackgroundResource(0);
        sortText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_unclick, 0, 0);
    }

    private void hidePricePopup() {
        pricePopupShown = false;
        pricePopup.setVisibility(View.GONE);
        priceText.setBackgroundResource(0);
        priceText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_unclick, 0, 0);
    }

    private void hideDistancePopup() {
        distancePopupShown = false;
        distancePopup.setVisibility(View.GONE);
        distanceText.setBackgroundResource(0);
        distanceText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_unclick, 0, 0);
    }

    /**
     * One handler serves every view registered in onCreate, dispatched by view id. Tab clicks open
     * a popup; option and confirm clicks close it, store the choice and call requestStoreList; a
     * click on a popup's own backdrop closes it and keeps the previous filter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_renzheng:
                renzhengLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_type_choice:
                // The flag is set before the chain, so the chain only has to close some other open
                // popup; one branch is enough because at most one can be open.
                typePopupShown = true;
                if (sortScorePopup) {
                    hideSortPopup();
                } else if (distancePopupShown) {
                    hideDistancePopup();
                } else if (pricePopupShown) {
                    hidePricePopup();
                }
                typePopup.setVisibility(View.VISIBLE);
                typeChoiceText.setBackgroundResource(R.drawable.service_type_choice_click);
                break;
            case R.id.tv_type_all:
                hideTypePopup();

                // An empty tag asks for every type; the tab shows the "all" text while the field
                // stays empty, as onCreate also arranges.
                tag = "";
                requestStoreList();

                typeChoiceText.setText(getResources().getString(R.string.service_type_all));
                break;
            case R.id.tv_type_yiyuan:
                hideTypePopup();

                // Each type option stores its display string as the tag, so one string serves as
                // both search parameter and tab label.
                tag = getString(R.string.service_type_yiyuan);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_meirong:
                hideTypePopup();

                tag = getString(R.string.service_type_meirong);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_baihuo:
                hideTypePopup();

                tag = getString(R.string.service_type_baihuo);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_xunlian:
                hideTypePopup();

                tag = getString(R.string.service_type_xunlian);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_sheying:
                hideTypePopup();

                tag = getString(R.string.service_type_sheying);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_xiangqin:
                hideTypePopup();

                tag = getString(R.string.service_type_xiangqin);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_yule:
                hideTypePopup();

                tag = getString(R.string.service_type_yule);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_hotel:
                hideTypePopup();

                tag = getString(R.string.service_type_hotel);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_jiyang:
                hideTypePopup();

                tag = getString(R.string.service_type_jiyang);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_tuoyun:
                hideTypePopup();

                tag = getString(R.string.service_type_tuoyun);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.tv_type_binzang:
                hideTypePopup();

                tag = getString(R.string.service_type_binzang);
                requestStoreList();
                typeChoiceText.setText(tag);
                break;
            case R.id.ll_distance_pop:

                // Backdrop tap: the slider position is dropped and is re-seeded from distance the
                // next time the popup opens.
                hideDistancePopup();
                break;
            case R.id.ib_distance_sure:
                hideDistancePopup();
                // The selected node's type is its metres value, e.g. 5000 for slot 1; slot 5 gives
                // 0, which requestStoreList widens to 40000.
                distance = distanceSeekBar.getSelectedNode().getType();
                distanceText.setText(distanceSeekBar.getSelectedNode().getLabel());
                requestStoreList();
                break;
            case R.id.ll_typechoice_pop:
                hideTypePopup();
                break;
            case R.id.ll_price_pop:

                // Cancelling leaves minPrice and maxPrice unchanged.
                hidePricePopup();
                break;
            case R.id.ib_sure:
                hidePricePopup();
                // The two handle positions are read as lower then upper; their types are values
                // from priceValues.
                TypeItem[] value = priceSeekBar.getValues();
                minPrice = value[0].getType();
                maxPrice = value[1].getType();
                // Label cases: 0 and 0 shows the last slot's label alone; 150 and 0 shows "150 - "
                // plus that label; 50 and 300 shows "50 - 300".
                if (minPrice == 0 && maxPrice == 0) {
                    priceText.setText("不限");
                } else if (maxPrice == 0) {
                    priceText.setText(minPrice + " - " + "不限");
                } else {
                    priceText.setText(minPrice + " - " + maxPrice);
                }
                requestStoreList();
                break;
            case R.id.ll_sort_pop:

                hideSortPopup();
                break;
            case R.id.tv_sort_recomment:
                hideSortPopup();
                sortText.setText(getString(R.string.service_sort_recomment));
                // sortMode only drives the popup highlight; sortKey is what the server sees, so
                // each option sets both.
                sortMode = sortRecommend;
                sortKey = "certi";
                requestStoreList();
                break;
            case R.id.tv_sort_distance:
                hideSortPopup();
                sortText.setText(getString(R.string.service_sort_distance));
                sortMode = sortDistance;
                sortKey = "dist";
                requestStoreList();
                break;
            case R.id.tv_sort_score:
                hideSortPopup();
                sortText.setText(getString(R.string.service_sort_score));
                sortMode = sortScore;
                sortKey = "rate";
                requestStoreList();
                break;
            case R.id.fl_sort_priceup:
                hideSortPopup();
                sortText.setText(getString(R.string.service_sort_priceup));
                sortMode = sortPriceAsc;
                sortKey = "pasc";
                requestStoreList();
                break;
            case R.id.fl_sort_pricedown:
                hideSortPopup();
                sortText.setText(getString(R.string.service_sort_pricedown));
                sortMode = sortPriceDesc;
                sortKey = "pdesc";
                requestStoreList();
                break;
            case R.id.tv_price:
                // Re-seeds the bar from the confirmed values so a cancelled drag is not shown
                // again; e.g. minPrice 150 and maxPrice 0 become slots 2 and 5.
                priceSeekBar.setValues(priceOptions, minPriceIndex.get(minPrice), maxPriceIndex.get(maxPrice));

                pricePopupShown = true;
                if (sortScorePopup) {
                    hideSortPopup();
                } else if (distancePopupShown) {
                    hideDistancePopup();
                } else if (typePopupShown) {
                    hideTypePopup();
                }
                pricePopup.setVisibility(View.VISIBLE);
                priceText.setBackgroundResource(R.drawable.service_bottom_click_bg);
                priceText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_click, 0, 0);
                break;
            case R.id.tv_distance:
                // Same re-seeding for distance: 20000 maps to slot 3, 0 to slot 5.
                distanceSeekBar.setValues(distanceOptions, ArrayUtils.indexOf(distanceValues, distance));
                distancePopupShown = true;
                if (sortScorePopup) {
                    hideSortPopup();
                } else if (pricePopupShown) {
                    hidePricePopup();
                } else if (typePopupShown) {
                    hideTypePopup();
                }
                distancePopup.setVisibility(View.VISIBLE);
                distanceText.setBackgroundResource(R.drawable.service_bottom_click_bg);
                distanceText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_click, 0, 0);
                break;
            // Opening the sort popup repaints its options from sortMode, since the options
            // otherwise keep whatever selection state they last had.
            case R.id.tv_sort:
                sortScorePopup = true;
                if (pricePopupShown) {
                    hidePricePopup();
                } else if (distancePopupShown) {
                    hideDistancePopup();
                } else if (typePopupShown) {
                    hideTypePopup();
                }
                sortPopup.setVisibility(View.VISIBLE);
                sortText.setBackgroundResource(R.drawable.service_bottom_click_bg);
                sortText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.service_bottom_click, 0, 0);
                // Exactly one option ends up selected; the price-ascending and price-descending
                // rows also swap their arrow drawables between clicked and unclicked images.
                switch (sortMode) {
                    case sortScore:
                        sortScoreText.setSelected(true);
                        sortPriceAscText.setSelected(false);
                        sortPriceAscItem.setSelected(false);
                        sortPriceDownItem.setSelected(false);
                        sortPriceDescText.setSelected(false);
                        sortDistanceText.setSelected(false);
                        sortRecommendText.setSelected(false);
                        sortPriceAscText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_priceup_unclick, 0);
                        sortPriceDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_pricedown_unclick, 0);
                        break;
                    case sortPriceAsc:
                        sortPriceAscText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_priceup_click, 0);
                        sortPriceDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_pricedown_unclick, 0);
                        sortScoreText.setSelected(false);
                        sortPriceAscText.setSelected(true);
                        sortPriceDescText.setSelected(false);
                        sortDistanceText.setSelected(false);
                        sortPriceAscItem.setSelected(true);
                        sortPriceDownItem.setSelected(false);
                        sortRecommendText.setSelected(false);
                        break;
                    case sortPriceDesc:
                        sortPriceAscText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_priceup_unclick, 0);
                        sortPriceDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_pricedown_click, 0);
                        sortScoreText.setSelected(false);
                        sortPriceAscText.setSelected(false);
                        sortPriceDescText.setSelected(true);
                        sortDistanceText.setSelected(false);
                        sortPriceAscItem.setSelected(false);
                        sortPriceDownItem.setSelected(true);
                        sortRecommendText.setSelected(false);
                        break;
                    case sortDistance:
                        sortScoreText.setSelected(false);
                        sortPriceAscText.setSelected(false);
                        sortPriceDescText.setSelected(false);
                        sortDistanceText.setSelected(true);
                        sortPriceAscItem.setSelected(false);
                        sortPriceDownItem.setSelected(false);
                        sortRecommendText.setSelected(false);
                        sortPriceAscText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_priceup_unclick, 0);
                        sortPriceDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_pricedown_unclick, 0);
                        break;
                    case sortRecommend:
                        sortScoreText.setSelected(false);
                        sortPriceAscText.setSelected(false);
                        sortPriceDescText.setSelected(false);
                        sortDistanceText.setSelected(false);
                        sortPriceAscItem.setSelected(false);
                        sortPriceDownItem.setSelected(false);
                        sortRecommendText.setSelected(true);
                        sortPriceAscText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_priceup_unclick, 0);
                        sortPriceDescText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_sort_pricedown_unclick, 0);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.service_list);

        // All binding, defaults and the first search depend on myBundle; when it is null only the
        // layout is shown. Views are found first, then filters are derived from the bundle, then
        // the search is sent, then listeners and seek bars are set up.
        if (myBundle != null) {
            typePopup = findViewById(R.id.ll_typechoice_pop);
            layout1 = findViewById(R.id.ll_layout1);
            layout2 = findViewById(R.id.ll_layout2);
            layout3 = findViewById(R.id.ll_layout3);
            typeAllView = findViewById(R.id.tv_type_all);
            typeYiyuanView = findViewById(R.id.tv_type_yiyuan);
            typeMeirongView = findViewById(R.id.tv_type_meirong);
            typeBaihuoView = findViewById(R.id.tv_type_baihuo);
            typeXunlianView = findViewById(R.id.tv_type_xunlian);
            typeSheyingView = findViewById(R.id.tv_type_sheying);
            typeXiangqinView = findViewById(R.id.tv_type_xiangqin);
            typeYuleView = findViewById(R.id.tv_type_yule);
            typeHotelView = findViewById(R.id.tv_type_hotel);
            typeJiyangView = findViewById(R.id.tv_type_jiyang);
            typeTuoyunView = findViewById(R.id.tv_type_tuoyun);
            typeBinzangView = findViewById(R.id.tv_type_binzang);
            typeChoiceText = (TextView) findViewById(R.id.tv_type_choice);
            listView = (ListView) findViewById(android.R.id.list);
            dividerView = findViewById(R.id.v_view4);
            renzhengLayout = findViewById(R.id.ll_renzheng);

            backButton = (ImageView) findViewById(R.id.iv_left);
            backButton.setImageBitmap(BitmapCache.getInstance().getResourceBitmap(R.drawable.back_btn, this));
            sortText = (TextView) findViewById(R.id.tv_sort);
            priceText = (TextView) findViewById(R.id.tv_price);
            distanceText = (TextView) findViewById(R.id.tv_distance);

            sortRecommendText = (TextView) findViewById(R.id.tv_sort_recomment);
            sortScoreText = (TextView) findViewById(R.id.tv_sort_score);
            sortPriceAscText = (TextView) findViewById(R.id.tv_sort_priceup);
            sortPriceDescText = (TextView) findViewById(R.id.tv_sort_pricedown);
            sortDistanceText = (TextView) findViewById(R.id.tv_sort_distance);
            sortPopup = findViewById(R.id.ll_sort_pop);
            pricePopup = findViewById(R.id.ll_price_pop);
            distancePopup = findViewById(R.id.ll_distance_pop);
            sortPriceAscItem = findViewById(R.id.fl_sort_priceup);
            sortPriceDownItem = findViewById(R.id.fl_sort_pricedown);
            priceSeekBar = (DoubleSeekBar) findViewById(R.id.seekBar);
            sureButton = findViewById(R.id.ib_sure);
            distanceSureButton = findViewById(R.id.ib_distance_sure);
            distanceSeekBar = (SingleSeekBar) findViewById(R.id.single_seekbar);
            distanceLayout = findViewById(R.id.ll_distance);
            emptyLayout = findViewById(R.id.rl_layout1);

            minPriceIndex = new SparseIntArray();
            maxPriceIndex = new SparseIntArray();

            // 价格控件初始化
            priceValues = new int[] {0, 50, 150, 300, 500, 0};
            priceLabels = new String[] {"￥0", "￥50", "￥150", "￥300", "￥500", "不限"};
            // 距离控件初始化
            distanceValues = new int[] {3000, 5000, 10000, 20000, 30000, 0};
            distanceLabels = new String[] {"3KM内", "5KM内", "10KM内", "20KM内", "30KM内", "不限"};
            // Value-to-slot lookups for the price bar; 0 maps to slot 0 as a minimum but to slot 5
            // as a maximum, so the default 0 and 0 selects the whole range.
            minPriceIndex.append(0, 0);
            minPriceIndex.append(50, 1);
            minPriceIndex.append(150, 2);
            minPriceIndex.append(300, 3);
            minPriceIndex.append(500, 4);
            maxPriceIndex.append(50, 1);
            maxPriceIndex.append(150, 2);
            maxPriceIndex.append(300, 3);
            maxPriceIndex.append(500, 4);
            maxPriceIndex.append(0, 5);

            // 初始化类型，距离，价格
            cityId = myBundle.getInt("cityId");
            geoLat = myBundle.getString("geolat");
            geoLong = myBundle.getString("geolong");
            tag = myBundle.getString("tag");
            // A missing tag becomes empty so the later equals checks and the request never see
            // null.
            if (tag == null) {
                tag = "";
            }
            // Set before the "all" check so the tab still shows the all text while the tag sent to
            // the server becomes empty.
            typeChoiceText.setText(tag);

            if (getString(R.string.service_type_all).equals(tag)) {
                tag = "";
            }

            // Without coordinates the distance tab, its divider and the distance sort option are
            // hidden, and distance stays 0, so searches send "0,40000".
            if ("".equals(geoLat) || "".equals(geoLong)) {
                hasLocation = false;
                sortMode = sortRecommend;
                sortText.setText(getString(R.string.service_sort_recomment));
                dividerView.setVisibility(View.GONE);
                distanceLayout.setVisibility(View.GONE);
                sortKey = "certi";
                sortDistanceText.setVisibility(View.GONE);
            } else {
                hasLocation = true;
                sortMode = sortRecommend;
                sortKey = "certi";
                sortText.setText(getString(R.string.service_sort_recomment));
                distanceLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                sortDistanceText.setVisibility(View.VISIBLE);

                // Default radius by type: meirong, jiyang, baihuo, yiyuan and no type start at
                // 10000; any other type starts at 0, the widest slot.
                if (tag != null && !"".equals(tag)) {
                    if (getString(R.string.service_type_meirong).equals(tag) || getString(R.string.service_type_jiyang).equals(tag)
                            || getString(R.string.service_type_baihuo).equals(tag)) {
                        distance = 10000;

                    } else if (getString(R.string.service_type_yiyuan).equals(tag)) {
                        distance = 10000;
                    } else {
                        distance = 0;
                    }

                } else {
                    distance = 10000;
                    tag = "";
                }

            }

            // 加载数据
            startStringRequest(
                    ServiceMap.STORESEARCH,
                    ParamFactory.createStoreSearch(offset, cityId, tag, geoLat,
                            geoLong, "0," + (distance == 0 ? 40000 : distance),
                            minPrice + "," + maxPrice, sortKey),
                    AppConfig.indicatorSpacing);


            // Receives the merged pages; onMsgResponse copies nextpage and list entries into it.
            storeSearch = new StoreSearch();

            footerView = new ProgressbarItemView(this);
            // The footer carries tag 30000 so onMsgResponse can find it in the list with
            // findViewWithTag and add it only once.
            footerView.setTag(30000);
            typePopup.setOnClickListener(this);
            typeAllView.setOnClickListener(this);
            typeYiyuanView.setOnClickListener(this);
            typeMeirongView.setOnClickListener(this);
            typeBaihuoView.setOnClickListener(this);
            typeXunlianView.setOnClickListener(this);
            typeSheyingView.setOnClickListener(this);
            typeXiangqinView.setOnClickListener(this);
            typeYuleView.setOnClickListener(this);
            typeHotelView.setOnClickListener(this);
            typeJiyangView.setOnClickListener(this);
            typeTuoyunView.setOnClickListener(this);
            typeBinzangView.setOnClickListener(this);
            typeChoiceText.setOnClickListener(this);
            renzhengLayout.setOnClickListener(this);
            backButton.setOnClickListener(this);

            screenWidth = getScreenWidthPixels();
            // Each of the three type rows is a quarter of the screen width less itemMargin; e.g. a
            // 1080px screen with itemMargin at 90px gives 990 / 4 = 247px. The last row gets its
            // own params because it also needs a bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth - itemMargin) / 4);
            layoutParams.topMargin = (int) MiscUtils.dpToPx(6);
            layout1.setLayoutParams(layoutParams);
            layout2.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth - itemMargin) / 4);
            layoutParams2.topMargin = (int) MiscUtils.dpToPx(6);
            layoutParams2.bottomMargin = (int) MiscUtils.dpToPx(6);
            layout3.setLayoutParams(layoutParams2);
            sureButton.setOnClickListener(this);
            distanceSureButton.setOnClickListener(this);
            sortScoreText.setOnClickListener(this);
            sortRecommendText.setOnClickListener(this);
            sortPriceAscItem.setOnClickListener(this);
            sortPriceDownItem.setOnClickListener(this);
            sortDistanceText.setOnClickListener(this);
            sortPopup.setOnClickListener(this);
            pricePopup.setOnClickListener(this);
            distancePopup.setOnClickListener(this);

            sortText.setOnClickListener(this);
            priceText.setOnClickListener(this);
            distanceText.setOnClickListener(this);


            priceOptions.add(new TypeItem(priceValues[0], priceLabels[0]));
            priceOptions.add(new TypeItem(priceValues[1], priceLabels[1]));
            priceOptions.add(new TypeItem(priceValues[2], priceLabels[2]));
            priceOptions.add(new TypeItem(priceValues[3], priceLabels[3]));
            priceOptions.add(new TypeItem(priceValues[4], priceLabels[4]));
            priceOptions.add(new TypeItem(priceValues[5], priceLabels[5]));

            // Runs with minPrice and maxPrice still 0, so the bar opens on slots 0 and 5.
            priceSeekBar.setValues(priceOptions, minPriceIndex.get(minPrice), maxPriceIndex.get(maxPrice));

            distanceOptions.add(new TypeItem(distanceValues[0], distanceLabels[0]));
            distanceOptions.add(new TypeItem(distanceValues[1], distanceLabels[1]));
            distanceOptions.add(new TypeItem(distanceValues[2], distanceLabels[2]));
            distanceOptions.add(new TypeItem(distanceValues[3], distanceLabels[3]));
            distanceOptions.add(new TypeItem(distanceValues[4], distanceLabels[4]));
            distanceOptions.add(new TypeItem(distanceValues[5], distanceLabels[5]));
            // The distance bar starts on the slot of the default distance, e.g. 10000 is slot 2,
            // and that slot's label becomes the tab text.
            distanceSeekBar.setValues(distanceOptions, ArrayUtils.indexOf(distanceValues, distance));
            distanceText.setText(distanceSeekBar.getSelectedNode().getLabel());
            sortText.setClickable(true);
            priceText.setClickable(true);
            distanceText.setClickable(true);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes the open popup, checked in the order sort, price, distance, type, and returns
     * false without calling super, so the activity stays; only with no popup open does back reach
     * the default handling. Every other key goes straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (sortScorePopup) {
                    hideSortPopup();
                } else if (pricePopupShown) {
                    hidePricePopup();
                } else if (distancePopupShown) {
                    hideDistancePopup();
                } else if (typePopupShown) {
                    hideTypePopup();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Acts only on STORESEARCH results. A successful non-empty page is merged and shown; an empty
     * page or a failed status shows the empty layout and hides the list.
     */
    @Override
    protected void onMsgResponse(ServiceMap servicecode, Data data) {
        if (servicecode == ServiceMap.STORESEARCH) {

            StoreSearch storeSearchTmp = (StoreSearch) data;
            // Copied before the status check, so nextpage is updated even when the response
            // reports failure.
            storeSearch.data.nextpage = storeSearchTmp.data.nextpage;
            // A null bstatus or a nonzero code counts as failure; the held list is kept but
            // hidden.
            if (storeSearchTmp.bstatus != null && storeSearchTmp.bstatus.code == 0) {
                if (storeSearchTmp.data.list.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    // On refresh the old pages are dropped and offset restarted, so the first page
                    // always leaves offset at 12 below.
                    if (refreshing) {
                        storeSearch.data.list.clear();
                        offset = 0;
                    }
                    storeSearch.data.list.addAll(storeSearchTmp.data.list);
                    // The banner appears on the first non-empty page of this activity and the
                    // stored count rises each time, so it shows on at most three activity
                    // instances in all.
                    if (AppPreferences.getInstance().getInt("renZhengCount", 0) < 3 && firstRun) {
                        firstRun = false;
                        AppPreferences.getInstance().putInt("renZhengCount", AppPreferences.getInstance().getInt("renZhengCount", 0) + 1);
                        renzhengLayout.setVisibility(View.VISIBLE);
                    }
                    canLoadMore = true;

                    // E.g. a first page takes offset from 0 to 12, the next from 12 to 24.
                    offset = offset + pageSize;
                    // A footer stays only while the server reports a further page; the tag lookup
                    // keeps it from being added twice.
                    if (storeSearch.data.nextpage > 0) {
                        if (listView.findViewWithTag(30000) == null) {
                            listView.addFooterView(footerView);
                        }
                    } else {
                        if (listView.findViewWithTag(30000) != null) {
                            listView.removeFooterView(listView.findViewWithTag(30000));
                        }
                    }

                    // Only the first page gets a new adapter; later pages reuse it
                    if (offset <= 12) {
                        adapter = new StoreAdapter(this, storeSearch.data.list, hasLocation, tag);
                        listView.setAdapter(adapter);
                    }
                    // The item click and scroll listeners are replaced with new instances built
                    // around this activity on every page.
                    adapter.setOnItemClickListener(new ServiceListItemClickListener(this));
                    adapter.notifyDataSetChanged();
                    listView.setOnScrollListener(new ServiceListScrollListener(this));
                } else {
                    // An empty refresh also clears the held pages and offset; an empty page
                    // without refresh keeps them but hides the list.
                    if (refreshing) {
                        storeSearch.data.list.clear();
                        offset = 0;
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        }
    }
}
