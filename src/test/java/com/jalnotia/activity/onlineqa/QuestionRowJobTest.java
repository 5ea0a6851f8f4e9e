/*
 * Opens the main share screen on its Q&A tab against a stub server seeded with two questions, one
 * with a keyword and one without. It scrolls the list to the questions and checks each row's
 * keyword views. It then taps the question text and the keyword, expecting the detail screen and
 * the similar-questions screen with the matching extras.
 */
package com.jalnotia.activity.onlineqa;

import static com.jalnotia.Taps.tap;
import static com.jalnotia.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

    /**
     * Depth-first search that checks a view before its children. A ListView that is not shown is
     * skipped, but its subtree is still searched; null comes back when no shown list exists.
     */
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

    /**
     * Returns only the new questid. keywords is stored as given, so the first call below gives a
     * row whose keyword area is hidden.
     */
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
        // The intent carries the fromdoor extra, and iv_image2 is the control clicked to reach the
        // Q&A tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        main.findViewById(R.id.iv_image2).performClick();
        View root = main.getWindow().getDecorView();
        // the user scrolls past the experts to the questions
        JobSupport.runUntil(() -> {
            ListView list = list(root);
            list.setSelection(list.getHeaderViewsCount());
            shadowOf(Looper.getMainLooper()).idle();
            return text(root, "狗狗不爱吃饭怎么办呢") != null;
        });

        TextView content = text(root, "狗狗不爱吃饭怎么办呢");
        // The row is the question text's parent, so the keyword views are looked up within that
        // row only, not across the whole list.
        ViewGroup row = (ViewGroup) content.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_key1).getVisibility());
        assertEquals("挑食", ((TextView) row.findViewById(R.id.tv_key1)).getText().toString());
        // With one keyword, only tv_key1 is shown and tv_key2 stays gone.
        assertEquals(View.GONE, row.findViewById(R.id.tv_key2).getVisibility());
        ViewGroup other = (ViewGroup) text(root, "猫咪总是吐毛球").getParent();
        assertEquals(View.GONE, other.findViewById(R.id.lay_key).getVisibility());

        // A tap on the text opens the detail with this question's id; a tap on the keyword opens
        // the similar-questions screen, keyed by that word.
        tap(content);
        assertEquals(asked, JobSupport.started(main, QueryDetailActivity.class).getIntExtra("questid", 0));
        tap(row.findViewById(R.id.tv_key1));
        assertEquals("挑食", JobSupport.started(main, SimilarQueryActivity.class).getStringExtra("key"));
    }
}
