/*
 * Checks that PayResult pulls the resultStatus value out of the key={value} text the Alipay SDK
 * returns, wherever that key sits, and yields null when it is absent. It then runs the answer of a
 * PayTask.pay call made under Robolectric through the same parser and checks that the status is
 * not the paid one.
 */
package com.jalnotia.activity.onlinemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Alipay result the checkout reads: only "9000" counts as paid, so the stand-in leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayResultTest {

    @Test
    public void statusIsReadFromTheResultTextAndTheStandInNeverPays() {
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={ok}").getResultStatus());
        // The key is found by name, not by position: here resultStatus comes after memo.
        assertEquals("8000", new PayResult("memo={x};resultStatus={8000}").getResultStatus());
        // Text without a resultStatus key gives null, not an empty status.
        assertNull(new PayResult("").getResultStatus());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PayTask needs an Activity, so a bare Activity built and set up by Robolectric is used,
        // and the order string carries only a trade number.
        String answer = new PayTask(activity).pay("out_trade_no=1");
        assertNotEquals("9000", new PayResult(answer).getResultStatus());
    }
}
