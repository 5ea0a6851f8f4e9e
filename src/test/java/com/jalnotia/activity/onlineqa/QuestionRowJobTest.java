package com.jalnotia.activity.onlineqa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The Q&A tab's question rows: a row shows only its own keywords, and a tap on its words opens it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRowJobTest {

    public static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static ListView list(View v) {
        if (v instanceof ListView && v.isShown()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of v, through the window as a user's touch goes. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int question(StubServer server, String content, String keywords) {
        JSONObject q = new JSONObject();
        q.put("questid", server.store.nextId());
        q.put("content", content);
        q.put("keywords", keywords);
        q.put("groupid", 10007);
        q.put("ctime", System.currentTimeMillis());
        q.put("comments", new JSONArray());
        q.put("pics", new JSONArray());
        server.store.list("questions").add(q); // the newest: the stand-in lists the last added first
        return q.getIntValue("questid");
    }

    @Test
    public void aRowShowsItsKeywordsAndItsWordsOpenTheQuestion() throws Exception {
        StubServer server = StubServer.start();
        question(server, "猫咪总是吐毛球", "");
        int asked = question(server, "狗狗不爱吃饭怎么办呢", "挑食");
        UserSession.getInstance().setPublishNoticeShown(); // a returning user: no first-start hint
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        main.findViewById(R.id.iv_image2).performClick();
        View root = main.getWindow().getDecorView();
        // the user scrolls past the experts to the questions
        JobSupport.runUntil(() -> {
            ListView list = list(root);
            list.setSelection(list.getHeaderViewsCount());
            shadowOf(Looper.getMainLooper()).idle();
            return find(root, "狗狗不爱吃饭怎么办呢") != null;
        });

        TextView content = find(root, "狗狗不爱吃饭怎么办呢");
        ViewGroup row = (ViewGroup) content.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_key1).getVisibility());
        assertEquals("挑食", ((TextView) row.findViewById(R.id.tv_key1)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_key2).getVisibility());
        ViewGroup other = (ViewGroup) find(root, "猫咪总是吐毛球").getParent();
        assertEquals(View.GONE, other.findViewById(R.id.lay_key).getVisibility());

        tap(content);
        assertEquals(asked, JobSupport.started(main, QueryDetailActivity.class).getIntExtra("questid", 0));
        tap(row.findViewById(R.id.tv_key1));
        assertEquals("挑食", JobSupport.started(main, SimilarQueryActivity.class).getStringExtra("key"));
    }
}
