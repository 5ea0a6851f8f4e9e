package com.jalnotia.activity.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Mall, job 1: the price guide's main screen loads its categories from the stand-in, and a tap on
 * a dog category opens that family with its ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MallJobTest {

    static Object field(Object owner, String name) throws Exception {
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

    static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void theMainScreenShowsTheCategoriesAndOpensAFamily() throws Exception {
        StubServer.start();
        final Activity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        final Object top = field(mall, "topView");
        runUntil(() -> "狗粮".equals(((TextView) field(top, "text11")).getText().toString()));
        assertEquals("狗粮", ((TextView) field(top, "text11")).getText().toString());
        assertEquals("狗玩具", ((TextView) field(top, "text12")).getText().toString());

        ((View) field(top, "layout11")).performClick();
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals("com.jalnotia.activity.mall.MallFamilyActivity", next.getComponent().getClassName());
        assertEquals(1, next.getExtras().getInt("pid"));
        assertEquals(11, next.getExtras().getInt("id"));
    }
}
