/*
 * Screen for writing a comment on a picture. picId, woId and index come from the saved state or
 * the intent extras, and onSaveInstanceState writes them back so they survive re-creation. The
 * title-bar button submits through CommentSubmitListener. A COMMENT response with status 0 builds
 * a CommentInfo1 from the typed text and the session user, then returns it with index as the
 * result. Status 113 asks the user to log in, and the back key either closes the face panel or
 * asks whether to quit.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.FaceEdittext;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.response.Comment;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.Date;

public class AddCommentActivity extends BaseActivity {
    int picId,woId;

    FaceEdittext contentEdit;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch there is no saved state, so the intent extras are read instead. After
        // re-creation, the bundle written by onSaveInstanceState supplies the same three keys.
        if(savedInstanceState==null){
            savedInstanceState=getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            // Missing keys read as 0.
            picId = savedInstanceState.getInt("picId");
            woId = savedInstanceState.getInt("woId");
            index = savedInstanceState.getInt("index");
        }
        setContentView(R.layout.add_comment);
        contentEdit = (FaceEdittext) findViewById(R.id.fe_face);
        setTitleBar(
                getResources().getString(R.string.msg_comment),
                R.drawable.photo_handle_top_btn, new CommentSubmitListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("woId",woId);
        outState.putInt("picId",picId);
        outState.putInt("index",index);
    }

    @Override
    public final void onDataReceived(NetworkParam np) {
        ResponseObject rop = np.result;
        if(rop.type == ServiceMap.COMMENT){
            Comment coent = (Comment) rop.data;
            // The returned comment is assembled on the device from the edit text and UserSession,
            // not from the server response.
            if(coent != null && coent.bstatus.code ==0){
                Bundle bundle = new Bundle();
                CommentInfo1 commentInfo=new CommentInfo1();
                commentInfo.content = contentEdit.getContent();
                commentInfo.cwoid = UserSession.getInstance().getWoId();
                commentInfo.woid = woId;
                commentInfo.picid = picId;
                commentInfo.woIconUrl = UserSession.getInstance().getWoIconUrl();
                commentInfo.woName = UserSession.getInstance().getWoName();
                // The creation time is the current epoch time in milliseconds, written as a
                // decimal string.
                commentInfo.createtime=String.valueOf(new Date().getTime());
                bundle.putSerializable("comment",commentInfo);
                // index is passed back exactly as it was received, so the caller can match the
                // result to the item it launched from.
                bundle.putInt("index", index);
                ActivityLauncher.returnResult(this, 0, bundle);
            }else if(coent != null && coent.bstatus.code ==113){
                showConfirmDialog(getString(R.string.local_login_content),getString(R.string.cancleBtn),getString(R.string.local_login),new CommentLoginCancelListener(this),new CommentLoginConfirmListener(this));
            }
        }
        // The base handler runs for every response, after the comment-specific handling above.
        super.onDataReceived(np);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the face panel is open, back only closes the panel. Returning false means the
            // key is not reported as handled.
            if (contentEdit.getPanelVisibility() == View.VISIBLE) {
                contentEdit.hideFacePanel();
                return false;
            }else{
                // Otherwise a quit confirmation is shown, and the key is consumed here.
                showConfirmDialog(getString(R.string.quit_addcomment_notice),getString(R.string.cancleBtn),getString(R.string.sureBtn),new CommentQuitCancelListener(this),new CommentQuitConfirmListener(this));
                return true;
            }
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
