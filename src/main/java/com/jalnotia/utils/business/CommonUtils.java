/*
 * Static helpers for screens: reading the window's visible top offset and the screen width from an
 * Activity, building Universal Image Loader display options, formatting pet ages and info lines
 * with Chinese year and month units, checking input length and phone numbers, flattening request
 * params into a map, showing a code-input dialog, hiding the keyboard, and routing a banner tap to
 * the matching screen. The methods share no state and work only on their arguments, the current
 * clock or the user session. The two display methods cast their Context to Activity, so any other
 * Context throws ClassCastException.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnotia.R;
import com.jalnotia.activity.gate.GateMainActivity;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.local.LocalTuanMainActivity;
import com.jalnotia.activity.mall.MallDetailActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.onlineqa.ExpertPersonalCenterActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.params.AbsParam;
import com.jalnotia.params.Params;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CodeInputDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility class providing common business logic functions.
 */
public final class CommonUtils {

    // --- Display / Device ---

    public static int getStatusBarHeight(Context ctx) {
        // Fills rect with the part of the window left visible by system bars; its top is the
        // distance in pixels from the screen top, which is how the status bar height is read here.
        Rect rect = new Rect();
        ((Activity) ctx).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public static int getScreenWidth(Context ctx) {
        // Width in pixels of the default display as DisplayMetrics reports it; ctx must be an
        // Activity.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // --- Image Options ---

    public static DisplayImageOptions getExpertImageOptions() {
        // Uses expert_icon_wenhao as the placeholder while loading, for an empty URI and on
        // failure; images are cached in memory and on disk, and EXIF orientation is applied when
        // decoding.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.expert_icon_wenhao)
                .showImageForEmptyUri(R.drawable.expert_icon_wenhao)
                .showImageOnFail(R.drawable.expert_icon_wenhao)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .build();
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        // Same caching and EXIF settings as the expert options, with the launcher icon as the
        // placeholder in all three cases.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .build();
    }

    // --- Text / Format ---

    public static String formatAge(int bYear, int bMonth) {
        Calendar cal = Calendar.getInstance();
        // Calendar field 1 is YEAR and field 2 is MONTH, which counts from 0, so one is added to
        // compare with the 1-based birth month.
        int nYear = cal.get(1);
        int nMonth = cal.get(2) + 1;
        // A later year and later month gives years and months: birth month 3, four years on in
        // month 7, gives "4岁零4个月". A later year with the same or an earlier month gives whole
        // years only. The same year gives the month difference, with the birth month itself shown
        // as one month. A future birth gives "0个月".
        if (nYear > bYear && nMonth > bMonth) {
            return new StringBuilder(String.valueOf(nYear - bYear)).append("岁零").append(nMonth - bMonth).append("个月").toString();
        } else if (nYear > bYear) {
            return new StringBuilder(String.valueOf(nYear - bYear)).append("岁").toString();
        } else if (nYear == bYear && nMonth > bMonth) {
            return new StringBuilder(String.valueOf(nMonth - bMonth)).append("个月").toString();
        } else if (nYear == bYear && nMonth == bMonth) {
            return "1个月";
        } else {
            return "0个月";
        }
    }

    public static boolean isValidLength(String text) {
        // True only for non-null text of 4 to 12 characters inclusive; null and empty both fail
        // the isEmpty check.
        return !TextUtils.isEmpty(text) && text.length() >= 4 && text.length() <= 12;
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits that start with 1 and whose second digit is 3, 4, 5 or 8:
        // 13812345678 passes, 12812345678 fails on the second digit; null and empty input fail the
        // length check.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return Pattern.compile("[1][3458]\\d{9}").matcher(phone).matches();
        }
        return false;
    }

    // --- Params ---

    public static Map<String, String> toParamMap(AbsParam absParam) {
        // The five Params fields are copied under keys of the same name; a null field is stored as
        // a null value, which HashMap allows.
        Params p = new Params(absParam);
        Map<String, String> result = new HashMap<String, String>();
        result.put("cp", p.cp);
        result.put("re", p.re);
        result.put("ke", p.ke);
        result.put("cparam", p.cparam);
        result.put("bparam", p.bparam);
        return result;
    }

    // --- Dialog helpers ---

    public static void showConfirmDialog(Context ctx, String title, String message, CodeInputDialog.CodeDialogCallback callback) {
        new CodeInputDialog(ctx, title, message, callback).show();
    }

    public static void hideKeyboard(InputMethodManager imm, View v) {
        // Uses the view's window token, so v must be attached to a window; flag 0 asks for no
        // special hide behaviour.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void setPetInfoText(String petName, int months, String breed, TextView tv) {
        String ageStr;
        // Under 12 months the age is shown in months; from 12 upward it is whole years by integer
        // division, so 30 months gives "2岁".
        if (months < 12) {
            ageStr = new StringBuilder(String.valueOf(months)).append("个月").toString();
        } else {
            ageStr = new StringBuilder(String.valueOf(months / 12)).append("岁").toString();
        }

        // Joins the non-empty parts among name, age and breed with " | " in that order, and months
        // 0 drops the age: name "Lucky", 5 months, no breed gives "Lucky | 5个月", while everything
        // empty with months 0 clears the text.
        if (!TextUtils.isEmpty(petName) && !TextUtils.isEmpty(breed)) {
            String text = months == 0
                    ? new StringBuilder(String.valueOf(petName)).append(" | ").append(breed).toString()
                    : new StringBuilder(String.valueOf(petName)).append(" | ").append(ageStr).append(" | ").append(breed).toString();
            tv.setText(text);
        } else if (!TextUtils.isEmpty(petName)) {
            String text = months == 0
                    ? petName
                    : new StringBuilder(String.valueOf(petName)).append(" | ").append(ageStr).toString();
            tv.setText(text);
        } else if (!TextUtils.isEmpty(breed)) {
            String text = months == 0
                    ? breed
                    : new StringBuilder(String.valueOf(ageStr)).append(" | ").append(breed).toString();
            tv.setText(text);
        } else {
            tv.setText(months == 0 ? "" : ageStr);
        }
    }

    public static void handleBannerClick(Activity activity, BannerInfo banner) {
        // A null banner does nothing; bannertype 1 opens clickurl in WebActivity, type 4 routes by
        // def1 with clickurl as a numeric id, and other types are ignored.
        if (banner != null) {
            Bundle bundle = new Bundle();
            switch (banner.bannertype) {
                case 1:
                    // URL type - launch WebActivity
                    bundle.putString("url", banner.clickurl);
                    ActivityLauncher.startActivity(activity, WebActivity.class, bundle);
                    break;
                case 4:
                    // def1 1 or 2 names a user: an id equal to the signed-in woid opens the own
                    // timeline, any other id opens that user's page under itWoid. A clickurl that
                    // does not parse, null included, throws NumberFormatException, which is caught
                    // so the tap does nothing.
                    if ("1".equals(banner.def1) || "2".equals(banner.def1)) {
                        try {
                            bundle.putInt("itWoid", Integer.parseInt(banner.clickurl));
                            UserSession.getInstance();
                            int woid = UserSession.getWoId();
                            if (woid == Integer.parseInt(banner.clickurl)) {
                                ActivityLauncher.startActivity(activity, MyTimeListActivity.class, bundle);
                                return;
                            } else {
                                ActivityLauncher.startActivity(activity, PetHisListActivity.class, bundle);
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                    } else if ("4".equals(banner.def1)) {
                        // Group
                        try {
                            // Each id-based branch parses clickurl into the extra its target
                            // screen reads and skips the launch silently when parsing fails.
                            bundle.putInt("groupId", Integer.parseInt(banner.clickurl));
                            ActivityLauncher.startActivity(activity, GroupDetailActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    } else if ("5".equals(banner.def1)) {
                        // Topic
                        try {
                            bundle.putInt("topicId", Integer.parseInt(banner.clickurl));
                            ActivityLauncher.startActivity(activity, TieziDetailActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    } else if ("8".equals(banner.def1)) {
                        // The gates' main screen
                        ActivityLauncher.startActivity(activity, GateMainActivity.class, bundle);
                    } else if ("9".equals(banner.def1)) {
                        // Local tuan
                        ActivityLauncher.startActivity(activity, LocalTuanMainActivity.class, bundle);
                    } else if ("10".equals(banner.def1)) {
                        // Mall product
                        try {
                            bundle.putInt("mallDetailId", Integer.parseInt(banner.clickurl));
                            ActivityLauncher.startActivity(activity, MallDetailActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    } else if ("11".equals(banner.def1)) {
                        // Service store
                        try {
                            bundle.putInt("storeId", Integer.parseInt(banner.clickurl));
                            bundle.putInt("distance", 0);
                            ActivityLauncher.startActivity(activity, StoreDetailActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    } else if ("12".equals(banner.def1)) {
                        // Expert
                        try {
                            bundle.putInt("expertId", Integer.parseInt(banner.clickurl));
                            ActivityLauncher.startActivity(activity, ExpertPersonalCenterActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    }
                    // def1 8 and 9 open their screens with an empty bundle; any other def1, null
                    // included, matches nothing and no screen opens.
                    break;
                default:
                    break;
            }
        }
    }
}
