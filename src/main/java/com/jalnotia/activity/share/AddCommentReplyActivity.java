/*
 * Screen for replying to an existing comment. The comment id, the replied-to name, picId, woId and
 * index are read from the intent extras only; there is no saved-state handling. Submitting goes
 * through ReplySubmitListener. A COMMENTREPLY response with status 0 returns a locally built
 * CommentInfo1 with result code RESULT_FIRST_USER, and status 113 asks the user to log in.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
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

public class AddCommentReplyActivity extends BaseActivity {

    int commentId;
    String replyName = "";
    private int picId,woId;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);
        // The title bar and the edit field are set up only when extras are present.
        if (extras != null) {
            commentId = extras.getInt("cmId");
            replyName = extras.getString("name");
            picId =extras.getInt("picId");
            woId = extras.getInt("woId");
            index = extras.getInt("index");
            setTitleBar(
                    getResources().getString(
                            R.string.msg_commentreply),
                    R.drawable.photo_handle_top_btn, new ReplySubmitListener(this));
            // A missing name becomes "", so the hint reads "回复" followed by nothing rather than
            // "null".
            if (replyName == null) {
                replyName = "";
            }
            faceEdit=(FaceEdittext)findViewById(R.id.fe_face);
            faceEdit.setHint("回复" + replyName);
        }
    }

    @Override
    public final void onDataReceived(NetworkParam np) {
        ResponseObject rop = np.result;
        if(rop.type == ServiceMap.COMMENTREPLY){
            Comment coent = (Comment) rop.data;
            if(coent != null && coent.bstatus.code ==0){
                Bundle bundle = new Bundle();
                CommentInfo1 commentInfo=new CommentInfo1();
                commentInfo.content = faceEdit.getContent();
                commentInfo.cwoid = UserSession.getInstance().getWoId();
                commentInfo.woid = woId;
                commentInfo.picid = picId;
                // Unlike the plain comment screen, the reply also carries the replied-to name and
                // sets pcmid to 1.
                commentInfo.oriNickName = replyName;
                commentInfo.pcmid=1;
                commentInfo.woIconUrl = UserSession.getInstance().getWoIconUrl();
                commentInfo.woName = UserSession.getInstance().getWoName();
                commentInfo.createtime=String.valueOf(new Date().getTime());
                bundle.putSerializable("comment",commentInfo);
                bundle.putInt("index", index);
                // Unlike AddCommentActivity, which returns 0, this screen returns
                // RESULT_FIRST_USER as its result code.
                ActivityLauncher.returnResult(this, RESULT_FIRST_USER, bundle);
            }else if(coent != null && coent.bstatus.code ==113){
                showConfirmDialog(getString(R.string.local_login_content),getString(R.string.cancleBtn),getString(R.string.local_login),new ReplyLoginCancelListener(this),new ReplyLoginConfirmListener(this));
            }
        }
        super.onDataReceived(np);
    }

    FaceEdittext faceEdit;

    @Override
    public void onClick(View v) {
    }

}
