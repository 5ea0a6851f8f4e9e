package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTest {
    @Test
    public void smoke() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        int pic = ShareTestSupport.publish(server, owner, "first walk");
        JSONObject me = ShareTestSupport.user(server, "Bobo");
        ShareTestSupport.signIn(me);
        String[] names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/sharegen/acts.txt"))).trim().split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                Class<? extends Activity> c = Class.forName(n).asSubclass(Activity.class);
                Bundle b = new Bundle(); b.putInt("picId", pic); b.putInt("woId", owner.getIntValue("id")); b.putInt("id", 1); b.putString("url", "http://img.petsite.example/x.jpg");
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtras(b);
                b.putInt("type", 1); i.putExtras(b);
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                ShareTestSupport.waitFor(() -> true);
                for (int k = 0; k < 20; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20); }
                System.out.println("SMOKE OK " + n);
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(30, st.length); k++) System.out.println("SMOKE    at " + st[k]);
            }
        }
    }
}
