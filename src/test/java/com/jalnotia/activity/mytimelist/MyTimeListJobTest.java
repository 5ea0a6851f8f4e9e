/*
 * Checks that a diary entry sent through the app's own request path appears on a newly opened
 * timeline. The test creates a user in the store, logs it in, and sets it on the session. It then
 * calls the timeline's startStringRequest by reflection with a MYTIMEADD1 parameter set and waits
 * for the server's diaryEntities record. A second timeline instance must list that entry first,
 * and the test reads its pageData and item fields by reflection.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.params.AbsParam;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import server.Answers;
import server.StubServer;

/**
 * Diary: an entry published through the app's request reaches the stand-in, and
 * the signed-in user's timeline (MyTimeListActivity) lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MyTimeListJobTest {

    /**
     * Searches the object's class and then each superclass for a declared field of this name,
     * opening it with setAccessible, so private fields of base activities can be read too. If no
     * class in the chain declares the name, it throws NoSuchFieldException.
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
    public void aPublishedEntryShowsOnMyTimeline() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = new JSONObject();
        // The id comes from the store's own sequence; the session user and the entry's creator
        // both use it.
        user.put("id", server.store.nextId());
        user.put("name", "Wang Cai");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        // The session must hold this user because the entry's token and user id are read back from
        // UserSession.
        UserSession.getInstance().setUser(user);

        Activity timeline = Robolectric.buildActivity(MyTimeListActivity.class).setup().get();
        AbsParam entry = ParamFactory.myTimeAdd(1, 1, "First walk", "Went to the park", "", "0", "0",
                System.currentTimeMillis(), UserSession.getToken(), UserSession.getUserId(), null, null);
        // startStringRequest is found as a public method taking an int[] last parameter, so the
        // trailing value has to be passed as an explicit array, {0}.
        timeline.getClass().getMethod("startStringRequest", ServiceMap.class, AbsParam.class, int[].class)
                .invoke(timeline, ServiceMap.MYTIMEADD1, entry, new int[] {0});
        // The wait ends once the server has stored a diaryEntities record created by this user.
        runUntil(() -> server.store.find("diaryEntities", "createrid", user.getIntValue("id")) != null);
        assertEquals("First walk", server.store.find("diaryEntities", "createrid", user.getIntValue("id")).getString("title"));

        // A new instance loads its first page after the entry exists, unlike the first timeline,
        // which loaded before it.
        final Activity again = Robolectric.buildActivity(MyTimeListActivity.class).setup().get();
        runUntil(() -> {
            Object page = field(again, "pageData");
            // The wait ends once pageData exists and its list holds at least one item; both are
            // reached by reflection.
            return page != null && ((List<?>) page.getClass().getMethod("getList").invoke(page)).size() > 0;
        });
        Object page = field(again, "pageData");
        List<?> items = (List<?>) page.getClass().getMethod("getList").invoke(page);
        // The first item's type must be "entity" and its entity's title "First walk", as sent
        // above.
        assertEquals("entity", field(items.get(0), "type"));
        assertEquals("First walk", field(field(items.get(0), "entity"), "title"));
    }
}
