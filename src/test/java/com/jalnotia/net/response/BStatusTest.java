/*
 * Checks that BStatus and UserInfo treat a null JSONObject as nothing to read: BStatus keeps code
 * 0 and UserInfo keeps fields already set. It also checks that toJson leaves out a null desc
 * rather than writing it.
 */
package com.jalnotia.net.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BStatusTest {

    @Test
    public void missingStatusReadsAsOkAndNullTextsStayOut() throws Exception {
        BStatus status = new BStatus();
        status.fromJson(null);
        assertEquals(0, status.code);

        status.fromJson(new JSONObject("{\"code\":113,\"desc\":\"login\"}"));
        assertEquals(113, status.code);
        status.desc = null;
        assertFalse(status.toJson().has("desc"));
    }

    @Test
    public void aNullUserObjectIsIgnored() throws Exception {
        UserInfo user = new UserInfo();
        user.level = 4;
        user.fromJson(null);
        assertEquals(4, user.level);
    }
}
