/*
 * Walks the app from its launcher activity through each screen it opens by itself and reports the
 * last one. start finds the launcher in the manifest text and opens it, then alternates real
 * sleeps with idling the main looper so that worker threads and posted work both advance. Each
 * intent the application records as started is opened in turn. The walk ends once no new screen
 * appears for SETTLED_MS while the current one is not finishing, or at LIMIT_MS overall, and
 * report then prints and draws the screen reached.
 */
package com.jalnotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

/**
 * The start command (not a test: its name does not end in Test, so the normal run skips it):
 * starts the stand-in server, creates the manifest's launcher activity under Robolectric, runs
 * the main looper through the splash to the screen the app reaches, prints that screen's class
 * and visible texts, and saves a picture of it as target/start.png.
 *
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** How long the screen must stay the same (real time) before it counts as reached. */
    private static final long SETTLED_MS = 4000;
    /**
     * Upper bound in real time on the whole walk, so a screen that keeps opening others or keeps
     * finishing cannot hold the run forever.
     */
    private static final long LIMIT_MS = 40000;

    @Test
    public void start() throws Exception {
        StubServer.start();
        String launcher = launcherActivity();
        Activity current = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcher));
        // A launcher that cannot be loaded or built leaves no screen to report, so the run ends
        // here.
        if (current == null) {
            return;
        }
        long limit = System.currentTimeMillis() + LIMIT_MS;
        long changed = System.currentTimeMillis();
        while (System.currentTimeMillis() < limit) {
            // The real sleep gives worker threads time to post their results before the looper is
            // idled.
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (RuntimeException e) {
                // An exception while draining the looper stops the walk, but the screen reached so
                // far is still reported.
                System.out.println("(" + current.getClass().getName() + " failed while running: " + e + ")");
                e.printStackTrace(System.out);
                break;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> " + current.getClass().getName() + " opens " + next.getComponent().getClassName());
                Activity opened = open(next);
                // When the next screen fails to open, current stays the previous screen, and that
                // is the one reported.
                if (opened != null) {
                    current = opened;
                }
                changed = System.currentTimeMillis();
            } else if (!current.isFinishing() && System.currentTimeMillis() - changed > SETTLED_MS) {
                // Only a screen that is not finishing counts as reached; a finishing splash keeps
                // the loop waiting for the intent it will start, up to LIMIT_MS.
                break;
            }
        }
        report(current);
    }

    /** Creates, starts and resumes the activity of the intent; null when it is not in the build. */
    private static Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(" + name + " is not in the build yet)");
            return null;
        }
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (RuntimeException e) {
            System.out.println("(" + name + " failed to open: " + e + ")");
            e.printStackTrace(System.out);
            return null;
        }
    }

    private static String launcherActivity() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // The pattern captures each activity element's android:name and its body up to the closing
        // tag; DOTALL lets the body span lines, and the lazy body stops at the first closing tag.
        Matcher m = Pattern.compile("<activity\\s[^>]*android:name=\"([^\"]+)\"[^>]*>(.*?)</activity>", Pattern.DOTALL)
                .matcher(manifest);
        while (m.find()) {
            if (m.group(2).contains("android.intent.category.LAUNCHER")) {
                String name = m.group(1);
                // A name starting with a dot is relative to the package, so ".DoorActivity"
                // becomes "com.jalnotia.DoorActivity".
                return name.startsWith(".") ? "com.jalnotia" + name : name;
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    private static void report(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        // A width of 0 means the decor was never laid out; measuring and laying it out exactly at
        // the display size gives it a size for the text walk and the drawing.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        List<String> texts = new ArrayList<String>();
        collectTexts(decor, texts);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Visible texts: " + texts);

        // Math.max keeps each side at least 1 pixel, since createBitmap rejects a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        try {
            decor.draw(new Canvas(picture));
        } catch (RuntimeException e) {
            System.out.println("(drawing the screen failed: " + e + ")");
        }
        File out = new File("target", "start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children, so hidden texts are
        // not reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and empty or whitespace-only ones are left out.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
