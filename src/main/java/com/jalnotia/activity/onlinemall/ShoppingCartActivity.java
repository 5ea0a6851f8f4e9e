/*
 * Runs a shopping cart screen. It requests the cart list and splits the returned goods into a
 * selectable list of marketable, in-stock items and a footer list of unavailable ones, recomputing
 * price and freight whenever the selection or a quantity changes. Answers to list, edit, delete
 * and checkout-token requests all arrive in onMsgResponse, which updates marketableItems,
 * unavailableItems and pageData before calling refreshCartGoods or updateTotals. refreshCartGoods
 * rebuilds the footer and then calls updateTotals, so the totals follow every list change.
 * Checkout first requires login, then sends the selected item ids for a token; on success it opens
 * GoComputeActivity and closes the cart.
 */
package com.jalnotia.activity.onlinemall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.onlinemall.CartAdapter;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.params.ParamMall;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.CreateCartToken;
import com.jalnotia.response.onlinemall.CreateCartTokenData;
import com.jalnotia.response.onlinemall.EditCartReturn;
import com.jalnotia.response.onlinemall.OperateCartData;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.response.shop.GoodsList;
import com.jalnotia.response.shop.GoodsListData;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.onlinemall.CartGood;
import com.jalnotia.view.onlinemall.FootView_Shoppingcart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BasePageActivity<GoodDetailItem> implements CartActionListener {

    /**
     * Footer added below the list. It holds the totals, freight and free-shipping notice rows and
     * the container for unavailable goods, and stays hidden until refreshCartGoods first runs.
     */
    private FootView_Shoppingcart footView;

    private TextView priceText;
    private TextView accountText;

    private View bottomLayout;
    private TextView browseText; // 去逛逛
    private TextView noticeText; // 失效商品下坠提示

    private ArrayList<GoodDetailItem> marketableItems = new ArrayList<>(); // 上架列表
    private ArrayList<GoodDetailItem> unavailableItems = new ArrayList<>(); // 失效列表

    private float freeShippingThreshold; // 满额包邮门槛，0表示没有门槛
    private float freight; // 运费
    private boolean hasFlatFreight; // 是否有统一运费商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_car_list);
        setTitleBar(getResources().getString(R.string.good_car));
        // Created before initViews and refreshData because the later steps read, clear and refill
        // pageData.getList().
        pageData = new GoodsListData();
        initViews();
        refreshData();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        browseText = (TextView) findViewById(R.id.tv_quguangguang);

        noticeText = (TextView) findViewById(R.id.tv_notice);
        noticeText.setText(getString(R.string.cart_title5));

        bottomLayout = findViewById(R.id.lay_bottom);

        priceText = (TextView) findViewById(R.id.tv_price);
        accountText = (TextView) findViewById(R.id.tv_account);
        footView = new FootView_Shoppingcart(this, null);
        footView.footerLayout.setVisibility(View.GONE);
        listView.getRefreshableView().addFooterView(footView);

        accountText.setOnClickListener(this);
        browseText.setOnClickListener(this);
        footView.moreGoodsLayout.setOnClickListener(this); // 再凑一点
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quguangguang:
                Bundle bundle = new Bundle();
                bundle.putInt("currentTab", 2);
                qBackToActivity(ShareMainActivity.class, bundle);
                break;

            case R.id.lay_f3:
                qStartActivity(MoreGoodsListActivity.class, null);
                break;

            case R.id.tv_account:
                // Checkout needs a logged-in session. Otherwise the login screen opens with this
                // activity as its target, and nothing is sent.
                if (!UserSession.getInstance().isLogin()) {
                    toMyLogin(null, ShoppingCartActivity.class, true);
                    return;
                }
                String cartItemIds = "";
                List<GoodDetailItem> list = pageData.getList();
                // Joins the ids of selected (isOk) items with a leading comma that is stripped
                // before sending. For example, ids 5 and 9 give ",5,9" and then "5,9".
                for (GoodDetailItem i : list) {
                    if (i.isOk) {
                        cartItemIds += "," + i.id;
                    }
                }
                // An empty string means no item is selected, so a toast is shown and no token is
                // requested.
                if (TextUtils.isEmpty(cartItemIds)) {
                    showToast(getString(R.string.cart_title6));
                    return;
                }
                // 生成结算令牌
                ServiceMap apiName = ServiceMap.CREATE_CARTTOKEN;
                int tid = UserSession.getInstance().getTid();
                String token = UserSession.getInstance().getToken();
                cartItemIds = cartItemIds.substring(1);
                ParamMall p = new ParamMall();
                p.tid = tid;
                p.token = token;
                p.cartItemIds = cartItemIds;
                startStringRequest(apiName, p, AppConstants.TOKEN_REQUEST_FLAGS);
                break;

            default:
                break;
        }
    }

    @Override
    protected final void toggleItem(int position) {
        // Flips the selection of the tapped item, redraws the list and recomputes the totals. A
        // null item changes nothing.
        GoodDetailItem i = (GoodDetailItem) listView.getRefreshableView().getAdapter().getItem(position);
        if (i != null) {
            i.isOk = !i.isOk;
            listAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    @Override
    protected final void requestCartList() {
        // The list request sends only a BaseParam; its answer is handled in the SHOPING_CART_LIST
        // branch of onMsgResponse.
        startStringRequest(ServiceMap.SHOPING_CART_LIST, new BaseParam(), AppConstants.CART_REQUEST_FLAGS);
    }

    @Override
    protected final String getEmptyHint() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        // The adapter is given pageData's list. The response handlers change that list and then
        // call notifyDataSetChanged.
        listAdapter = new CartAdapter(this, pageData.getList(), tag);
        ((CartAdapter) listAdapter).setItemListener(new ItemToggleListener(this));
    }

    // 接收服务端应答
    @Override
    protected void onMsgResponse(ServiceMap mServiceMap, Data response) {
        // A null list answer, or one with a non-zero code, leaves the current cart as it is.
        if (ServiceMap.SHOPING_CART_LIST == mServiceMap) {
            GoodsList goodsListReturn = (GoodsList) response;
            if (goodsListReturn == null || goodsListReturn.getBstatus().getCode() != 0) {
                return;
            }

            // Both lists and pageData are cleared first, so a reload fully replaces the previous
            // cart. An item is marketable only if isMarketable is true and isLowStock is false;
            // every other item goes to the unavailable footer.
            unavailableItems.clear();
            marketableItems.clear();
            pageData.getList().clear();
            ArrayList<GoodDetailItem> serverList = goodsListReturn.data.list;
            for (GoodDetailItem i : serverList) {
                if (i.isMarketable && !i.isLowStock) {
                    marketableItems.add(i);
                } else {
                    unavailableItems.add(i);
                }
            }
            // 请求成功，数据为空的时候几种特殊情况处理
            if (serverList.size() == 0) {
                showCart(goodsListReturn.data);
            } else {
                // Only marketable items reach the selectable list. Unavailable ones are drawn
                // separately by refreshCartGoods.
                goodsListReturn.data.list = marketableItems;
                showCart(goodsListReturn.data);
                listView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            }
            refreshCartGoods();
        } else if (ServiceMap.SHOPING_CART_EDIT == mServiceMap) {
            EditCartReturn ret = (EditCartReturn) response;
            if (ret != null && ret.getBstatus().getCode() == 0) {
                OperateCartData data = ret.data;
                List<GoodDetailItem> list = pageData.getList();
                for (GoodDetailItem i : list) {
                    // Matches by id and stops at the first hit. An id that is not in the
                    // selectable list changes nothing.
                    if (i.id == data.id) {
                        i.quantity = data.quantity;
                        listAdapter.notifyDataSetChanged();
                        updateTotals();
                        break;
                    }
                }
            } else if (ret != null) {
                // Codes 7006, 7009 and 7022 each show their own alert. Any other failing code
                // shows nothing.
                if (ret.getBstatus().getCode() == 7006) {
                    showAlertDialog(getString(R.string.good_sold_all_notice2), getString(R.string.sure), null);
                } else if (ret.getBstatus().getCode() == 7009) {
                    showAlertDialog(getString(R.string.good_off_notice), getString(R.string.sure), null);
                } else if (ret.getBstatus().getCode() == 7022) {
                    showAlertDialog(getString(R.string.good_limit_notice1), getString(R.string.sure), null);
                }
            }
        } else if (ServiceMap.SHOPING_CART_DELETE == mServiceMap) {
            EditCartReturn ret = (EditCartReturn) response;
            if (ret != null && ret.getBstatus().getCode() == 0) {
                OperateCartData data = ret.data;
                // The deleted id is looked up among the unavailable items first, then in the
                // selectable list, where it is removed from both marketableItems and pageData.
                // Each match returns right after the removal, so the for-each loop never continues
                // over the changed list, which would throw ConcurrentModificationException.
                for (GoodDetailItem g : unavailableItems) {
                    if (g.id == data.id) {
                        unavailableItems.remove(g);
                        refreshCartGoods();
                        return;
                    }
                }
                for (GoodDetailItem g : pageData.getList()) {
                    if (g.id == data.id) {
                        marketableItems.remove(g);
                        pageData.getList().remove(g);
                        listAdapter.notifyDataSetChanged();
                        refreshCartGoods();
                        return;
                    }
                }
            }
        } else if (ServiceMap.CREATE_CARTTOKEN == mServiceMap) {
            CreateCartToken ret = (CreateCartToken) response;
            if (ret != null && ret.getBstatus().getCode() == 0) {
                CreateCartTokenData data = ret.data;
                Bundle b = new Bundle();
                // The token data travels to GoComputeActivity as a Serializable with from set to
                // false, and finish() then removes the cart from the back stack.
                b.putSerializable("token", data);
                b.putBoolean("from", false);
                qStartActivity(GoComputeActivity.class, b);
                finish();
            } else if (ret != null) {
                String notice = "";
                // Codes 7006 and 7023 share one message and 7009 has another. The dialog is shown
                // for every failing code, with TokenDialogCallback handling its button.
                if (ret.getBstatus().getCode() == 7006) {
                    notice = getString(R.string.cart_title8);
                } else if (ret.getBstatus().getCode() == 7009) {
                    notice = getString(R.string.cart_title9);
                } else if (ret.getBstatus().getCode() == 7023) {
                    notice = getString(R.string.cart_title8);
                }
                showAlertDialog(notice, getString(R.string.cart_title10), new TokenDialogCallback(this));

            }
        }
    }

    /** The cart is one page: an answer replaces the whole list. */
    private void showCart(GoodsListData data) {
        loadedCount = 0;
        onPageLoaded(data);
    }

    // 刷新下坠商品的状态
    private void refreshCartGoods() {
        // 判定请求成功但是加入下坠列表的
        if (pageData.getList().size() == 0 && unavailableItems.size() == 0) {
            GoodsList g = new GoodsList();
                        showCart(g.data);
        }
        footView.footerLayout.setVisibility(View.VISIBLE);
        // The checkout bar and the total and freight rows appear only while the selectable list
        // has items. The unavailable footer can still show without them.
        if (pageData.getList().size() == 0) {
            // 没有可用商品时隐藏底部结算条
            bottomLayout.setVisibility(View.GONE);
            footView.totalLayout.setVisibility(View.GONE);
            footView.freightLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            footView.totalLayout.setVisibility(View.VISIBLE);
            footView.freightLayout.setVisibility(View.VISIBLE);
        }
        // 刷新运费和价格
        updateTotals();
        // 刷新下坠列表
        footView.invalidGoodsLayout.removeAllViews();
        // The unavailable views are removed and rebuilt on every call, so repeated refreshes do
        // not stack duplicates. Every item except the last uses setData and the last uses
        // setDataNoLine; for example, three items give setData for indices 0 and 1 and
        // setDataNoLine for 2. Each view gets its index, which onCartItemAction later uses to find
        // the item.
        if (unavailableItems.size() > 0) {
            footView.invalidGoodsLayout.setVisibility(View.VISIBLE);
            footView.invalidTitleView.setVisibility(View.VISIBLE);
            for (int i = 0; i < unavailableItems.size() - 1; i++) {
                CartGood cart = new CartGood(this, null);
                cart.setPicLoadTag(tag);
                cart.setData(unavailableItems.get(i), i);
                cart.setWTypeOnclickTwoPListener(this);
                footView.invalidGoodsLayout.addView(cart);
            }
            CartGood cart = new CartGood(this, null);
            cart.setPicLoadTag(tag);
            cart.setWTypeOnclickTwoPListener(this);
            cart.setDataNoLine(unavailableItems.get(unavailableItems.size() - 1), unavailableItems.size() - 1);
            footView.invalidGoodsLayout.addView(cart);
        } else {
            footView.invalidGoodsLayout.setVisibility(View.GONE);
            footView.invalidTitleView.setVisibility(View.GONE);
        }
    }

    // 更新并显示价格总计和运费等数据
    private void updateTotals() {

        // Sums use BigDecimal built from the decimal strings of the floats, so 19.9 × 3 gives
        // exactly 59.7 without float rounding noise. Only selected items are counted.
        BigDecimal bigPrice = new BigDecimal(Integer.toString(0));
        BigDecimal bigMarketPirce = new BigDecimal(Integer.toString(0));
        // The threshold and the flat flag are reset on each call. freight is reassigned on every
        // path below, either from an item or to 0.
        freeShippingThreshold = 0;
        hasFlatFreight = false;
        for (GoodDetailItem i : pageData.getList()) {
            if (i.isOk) { // 只计算选中商品的价格
                bigPrice = bigPrice.add(new BigDecimal(Float.toString(i.price)).multiply(new BigDecimal(Integer
                        .toString(i.quantity))));
                bigMarketPirce = bigMarketPirce.add(new BigDecimal(Float.toString(i.product.marketPrice))
                        .multiply(new BigDecimal(Integer.toString(i.quantity))));
                // The first selected non-free-shipping item with a positive minimumPrice sets the
                // threshold and its freight. Later items of that kind are ignored.
                if (freeShippingThreshold == 0 && !i.isFreeShipping && i.minimumPrice > 0) {
                    freeShippingThreshold = i.minimumPrice;
                    freight = i.freight;
                }
                // An item with freight but no minimum marks flat freight. Its freight is used only
                // while no threshold has been taken.
                if (!hasFlatFreight && !i.isFreeShipping && i.minimumPrice <= 0) {
                    hasFlatFreight = true;
                    if (freeShippingThreshold == 0) {
                        freight = i.freight;
                    }
                }
            }
        }
        // Example: one selected item at 30.0 × 2 with minimumPrice 99 and freight 10 gives
        // bigPrice 60.0, which is below 99. The last branch then shows "¥ 10.0", the notice gets
        // "99.0" and "39.0", and priceText shows 70.0 formatted.
        if (freeShippingThreshold == 0 && hasFlatFreight) {
            // 有统一运费商品
            footView.moreGoodsLayout.setVisibility(View.GONE);
            footView.freightText.setText("¥ " + freight);
        } else if (freeShippingThreshold == 0) {
            // 全部是免运费商品的情况
            freight = 0;
            footView.moreGoodsLayout.setVisibility(View.GONE);
            footView.freightText.setText(R.string.mall_freeshipping);
        } else if (bigPrice.floatValue() >= freeShippingThreshold) {
            freight = 0;
            footView.moreGoodsLayout.setVisibility(View.GONE);
            footView.freightText.setText(R.string.mall_freeshipping);
        } else {
            footView.freightText.setText("¥ " + freight);
            footView.moreGoodsLayout.setVisibility(View.VISIBLE);
            footView.freeShippingNoticeText.setText(Html.fromHtml(String.format(
                    getString(R.string.mall_freeshipping_full2),
                    String.valueOf(freeShippingThreshold),
                    new BigDecimal(Float.toString(freeShippingThreshold)).subtract(bigPrice).toString())));
        }
        // priceText shows goods plus freight, while goodsPriceText in the footer shows the goods
        // alone.
        priceText.setText(AgeTextUtils.formatPrice(bigPrice.add(new BigDecimal(Float.toString(freight))).floatValue()));
        footView.goodsPriceText.setText(AgeTextUtils.formatPrice(bigPrice.floatValue()));
    }

    // 清除下坠商品
    @Override
    public final void onCartItemAction(int type, int position) {
        // Only type 1 is handled. It asks the server to delete the unavailable item at position,
        // and an out-of-range position is ignored. The local lists change only when the delete
        // answer arrives in onMsgResponse.
        if (type == 1) {
            if (unavailableItems.size() <= position) {
                return;
            }
            // 删除商品
            ServiceMap apiName = ServiceMap.SHOPING_CART_DELETE;
            int tid = UserSession.getInstance().getTid();
            String token = UserSession.getInstance().getToken();
            long gid = unavailableItems.get(position).id;
            startStringRequest(apiName, RequestFactory.cartItemParam(tid, token, gid),
                    AppConstants.CART_REQUEST_FLAGS);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the cart whenever an existing instance receives a new intent.
        super.onNewIntent(intent);
        refreshData();
    }

}
