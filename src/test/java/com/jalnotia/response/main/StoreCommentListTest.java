/*
 * Parses a store comment list with fastjson into the response class that ServiceMap.STORECOMMENTS
 * names, then checks the isArrorShow flag set on each parsed comment.
 */
package com.jalnotia.response.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.jalnotia.utils.business.ServiceMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreCommentListTest {

    /** Read as the Volley path reads it: a comment over 120 characters collapses, one of 120 does not. */
    @Test
    public void onlyACommentLongerThan120CharactersCollapses() {
        // new char[120] holds 120 NUL characters, and replacing them gives 120 'a's. Adding 'b' to
        // the first comment makes it 121 characters, just over the limit.
        String at120 = new String(new char[120]).replace('\0', 'a');
        String json = "{\"bstatus\":{\"code\":0},\"data\":{\"totalNum\":2,\"comments\":["
                + "{\"content\":\"" + at120 + "b\"},{\"content\":\"" + at120 + "\"}]}}";
        StoreCommentList list = (StoreCommentList) JSON.parseObject(json, ServiceMap.STORECOMMENTS.getRespClass());
        assertEquals(2, list.getData().getList().size());
        assertTrue(list.getData().getList().get(0).isArrorShow);
        assertFalse(list.getData().getList().get(1).isArrorShow);
    }
}
