/*
 * Builds SearchMainActivity, taps search with an empty box and then with "皇家", and watches the
 * stub server's searches list. The empty box must add no record during a fixed wait, and the typed
 * word must add one whose keyword is that word. The all-tab fragment in fl_root1 is then read by
 * reflection until its goods list fills, and each good's name must contain the word.
 */
package com.jalnotia.activity.search;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.jalnotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import server.StubServer;

/**
 * More: the search screen sends a typed word to the stand-in and the "all" tab shows what
 * it found (here the price guide's goods); an empty box sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class SearchJobTest {

    /**
     * Walks from the runtime class up through its superclasses and returns the first declared
     * field with that name, private ones included; a missing name in every class throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void aTypedWordIsSearchedAndTheEmptyBoxSendsNothing() throws Exception {
        final StubServer server = StubServer.start();
        final int before = server.store.list("searches").size();
        final FragmentActivity search = (FragmentActivity) Robolectric
                .buildActivity(SearchMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("");
        search.findViewById(R.id.ll_search).performClick();
        // 200 rounds of 25 ms sleep and 50 ms of looper time give about 5 s of real time for a
        // request to land before the count is checked.
        for (int i = 0; i < 200; i++) { // time for a request to arrive, were one sent
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // The count must still equal the one taken before the screen opened.
        assertEquals(before, server.store.list("searches").size());

        box.setText("皇家");
        search.findViewById(R.id.ll_search).performClick();
        // New records are appended, so index before holds the first search made after the start.
        runUntil(() -> server.store.list("searches").size() > before);
        assertEquals("皇家", server.store.list("searches").get(before).getString("keyword"));

        final Fragment all = search.getSupportFragmentManager().findFragmentById(R.id.fl_root1);
        assertEquals("SearchAllFragment", all.getClass().getSimpleName());
        // The goods sit three fields deep: the fragment's tieziList, its data, then goods; any
        // link still null throws, which runUntil counts as not yet.
        runUntil(() -> ((List<?>) field(field(field(all, "tieziList"), "data"), "goods")).size() > 0);
        List<?> goods = (List<?>) field(field(field(all, "tieziList"), "data"), "goods");
        // The stub's data must yield exactly two goods for this keyword, each checked below by
        // name.
        assertEquals(2, goods.size());
        for (Object g : goods) {
            assertTrue(String.valueOf(field(g, "name")).contains("皇家"));
        }
    }
}
