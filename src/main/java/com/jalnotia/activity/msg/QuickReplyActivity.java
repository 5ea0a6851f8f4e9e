/*
 * Shows a reply editor. onCreate reads name, cmId and type from the bundle, sets the hint to "回复"
 * followed by the name (empty when absent), and wires the title-bar button to
 * QuickReplySendListener. onMsgResponse shows a toast and closes the screen only when a
 * COMMENTREPLY or TIEZICOMMENT1 response has code 0; any other response leaves it open.
 */
package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.controls.FaceEdittext;

public class QuickReplyActivity extends BaseActivity {

    FaceEdittext faceEdit;
    int cmId;
    private String replyName = "";
    int type;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);
        // Without a bundle, faceEdit stays null and no title-bar send button is set.
        if (myBundle != null) {

            replyName = myBundle.getString("name");
            cmId = myBundle.getInt("cmId");
            type = myBundle.getInt("type");
            if (replyName == null) {
                replyName = "";
            }
            faceEdit = (FaceEdittext) findViewById(R.id.fe_face);
            faceEdit.setHint("回复" + replyName);
            super.setTitleBar(getString(R.string.msg_commentreply), R.drawable.photo_handle_top_btn, new QuickReplySendListener(this));
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data resultEntity) {
        if ((ServiceMap.COMMENTREPLY == serviceMap || ServiceMap.TIEZICOMMENT1 == serviceMap)
                && resultEntity != null && resultEntity.getBstatus().getCode() == 0) {
            super.showToast(super.getString(R.string.reply_suc));
            finish();
        }

    }

}
