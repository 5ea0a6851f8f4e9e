package com.jalnotia.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The web screen opens the page it is given, from the stand-in's site. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class WebActivityTest {

    /**
     * No start-up handshake: its answer is saved on a background thread that would outlive this
     * short test and write into the next test's application (DoorActivityTest and
     * LoginTimeOutTest cover the handshake).
     */
    @Before
    public void handshakeDone() {
        AppConfig.isMobileLoggedIn = true;
    }

    @Test
    public void opensThePageItIsGiven() {
        StubServer.start();
        String page = AppConfig.baseUrl + "wap/pic.html?id=7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", page);

        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(page, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aScreenWithoutAPageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEventPageOffersToJoinItsEvent() {
        StubServer.start();
        // a banner's page whose navdata names its button "joinevent", opened as a banner opens it
        String page = AppConfig.baseUrl + "wap/event.html?navdata={\"rightnav\":{\"flag\":\"joinevent\"}}";
        WebActivity screen = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", page)).setup().get();
        // the page's script calls the bridge (no script runs here)
        ((WebActivity.JSNotify) shadowOf(screen.webView).getJavascriptInterface("WWWOBRIDGE")).showEventBtn("1", 9);
        shadowOf(Looper.getMainLooper()).idle();

        Taps.tap(Taps.text(screen.getWindow().getDecorView(), "参加活动"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Taps.text(picker, "拍照"));
        assertNotNull(Taps.text(picker, "本地视频"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoBridge() {
        StubServer.start();
        // a link in a post's text leads to another site
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "http://blog.example/post.html")).setup().get();
        assertEquals("http://blog.example/post.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertNull(shadowOf(screen.webView).getJavascriptInterface("WWWOBRIDGE"));
    }

    @Test
    public void aLinkToTheAppsSiteLoadsOnceWithTheAppsParameters() {
        StubServer.start();
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", AppConfig.baseUrl + "wap/pic.html?id=7")).setup().get();
        // the user follows a link on the page
        String link = AppConfig.baseUrl + "wap/pic.html?id=8";
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, link));
        assertEquals(link + "&APPDEV=android&APPVER=101046", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheBridgeBehind() {
        StubServer.start();
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", AppConfig.baseUrl + "wap/pic.html?id=7")).setup().get();
        assertNotNull(shadowOf(screen.webView).getJavascriptInterface("WWWOBRIDGE"));
        // the user follows a link to another site, then one back to the app's site
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "http://blog.example/post.html");
        assertNull(shadowOf(screen.webView).getJavascriptInterface("WWWOBRIDGE"));
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, AppConfig.baseUrl + "wap/pic.html?id=8");
        assertNotNull(shadowOf(screen.webView).getJavascriptInterface("WWWOBRIDGE"));
    }

    @Test
    public void aVideoLinkWithNoPlayerLeavesThePageOpen() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", AppConfig.baseUrl + "wap/pic.html?id=7")).setup().get();
        // the user follows a link to a video; no app on the device plays it
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView,
                "http://video.example/clip.mp4"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aBindResultPageWithResZeroBinds() {
        // the third party's result page, with res first or after another parameter
        for (String query : new String[] {"?res=0&tId=7", "?tId=7&res=0"}) {
            ThirdPartyWebActivity screen = Robolectric.buildActivity(ThirdPartyWebActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ThirdPartyWebActivity.class)).setup().get();
            WebView web = (WebView) screen.findViewById(R.id.webview);
            shadowOf(web).getWebViewClient().onPageFinished(web, AppConfig.baseUrl + "thirdPartyLogin/bandresult.html" + query);
            assertTrue(screen.isFinishing());
            assertEquals(query, Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }
}
