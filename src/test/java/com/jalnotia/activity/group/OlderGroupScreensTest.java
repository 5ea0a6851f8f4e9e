/*
 * Tests two group screens under Robolectric against a StubServer. In DogGroupActivity's list,
 * tapping a row's tv_friend must add the signed-in user to group 303 in the server store.
 * PublishOfflineActivity must refuse to publish, with a toast, when only the title and content are
 * filled. signIn runs before each test, so every test starts with a fresh server and a logged-in
 * user. The public static helpers open and shown build a screen from an optional Bundle and find
 * an exact shown text in a view tree.
 */
package com.jalnotia.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The older group screens: the group lists by type and the offline-activity compose. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class OlderGroupScreensTest {

    /**
     * Set afresh by signIn before each test.
     */
    private StubServer server;
    /**
     * The logged-in user's record; the join test matches its id in groupMembers.
     */
    private JSONObject user;

    @Before
    public void signIn() {
        server = StubServer.start();
        user = JobSupport.login(server, "Dou Dou");
    }

    /**
     * Builds the screen from an Intent carrying the extras, runs Robolectric's setup lifecycle and
     * returns the activity. Null extras give a bare Intent.
     */
    public static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown TextView holding exactly the text, or null. */
    public static TextView shown(View v, String text) {
        // Matches only a shown TextView whose whole text equals the given text; a partial match
        // does not count.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // Children are searched in order and the first match found depth-first is returned, so
        // with duplicate texts the earliest in the tree wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown TextView in the tree matches.
        return null;
    }

    @Test
    public void theGroupListOfATypeShowsTheStandInsGroupsAndJoinsOne() throws Exception {
        Activity a = open(DogGroupActivity.class, null);
        // the list asks for type 2; the stand-in's groups of that type show as rows
        JobSupport.runUntil(() -> shown(a.getWindow().getDecorView(), "英短蓝猫") != null);
        // The matching TextView's parent is taken as the row, and tv_friend within it is the join
        // control.
        View row = (View) shown(a.getWindow().getDecorView(), "英短蓝猫").getParent();
        row.findViewById(R.id.tv_friend).performClick();
        // The join is checked in the server store, not on screen: the wait ends once a
        // groupMembers entry pairs group 303 with the user's id.
        JobSupport.runUntil(() -> server.store.list("groupMembers").stream().anyMatch(
                m -> m.getIntValue("groupid") == 303 && m.getIntValue("id") == user.getIntValue("id")));
    }

    @Test
    public void anOfflineActivityWithoutItsNeedPhotoIsNotPublished() {
        // The compose screen opens with no extras; title and content are filled, but no photo is
        // chosen.
        Activity a = open(PublishOfflineActivity.class, null);
        ((EditText) a.findViewById(R.id.et_title)).setText("周末遛狗");
        ((EditText) a.findViewById(R.id.et_content)).setText("周六上午十点在公园门口集合一起遛狗");
        a.findViewById(R.id.ll_publish).performClick();
        // The latest toast must be the offline_publish_emptynotice4 text, and the screen must stay
        // open.
        assertEquals(a.getString(R.string.offline_publish_emptynotice4), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }
}
