/*
 * Lists the comments on picture picId. onCreate attaches an empty adapter with praise and reply
 * listeners, then requests the comments for the session user and picId. onDataReceived fills the
 * adapter and sets the item click listener when the status is 0. onActivityResult sends the same
 * request again when a child started with request code RESULT_FIRST_USER returns data.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CommentList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class CommentListActivity extends BaseActivity {

    private ListView listView;

    int picId;

    CommentList commentList;


    CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.praise_list);
        setTitleText(
                getResources().getString(
                        R.string.msg_comment));
        if (extras != null) {
            picId = extras.getInt("picId");
            // A missing or non-positive picId sets up no list and sends no request, which leaves
            // commentAdapter null.
            if(picId>0){
                listView = (ListView) findViewById(android.R.id.list);
                commentAdapter=new CommentAdapter(this);
                listView.setAdapter(commentAdapter);
                commentAdapter.setOnPraiseListener(new CommentPraiseListener(this));
                commentAdapter.setOnReplyListener(new CommentReplyListener (this));
                NetRequest request = RequestFactory.getCommentList(UserSession.getInstance().getWoId(), picId);
                request.setLoadingMessage(getString(R.string.loading));
                request.send(responseListener);
            }
        }
    }

    @Override
    public final void onDataReceived(NetworkParam np) {
        ResponseObject rop = np.result;
        if (rop.type == ServiceMap.COMMENTLIST) {
            commentList = (CommentList) rop.data;
            if (commentList != null) {
                switch (commentList.bstatus.code) {
                    case 0:
                        // The adapter is already attached to the list, so notifyDataSetChanged is
                        // what makes the new items appear.
                        commentAdapter.setItems(commentList.data.items);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.setOnItemClickListener(new CommentItemClickListener(this));
                        break;
                    default:
                        break;
                }
            }
        }
        // The base handler runs for every response, after the list handling.
        super.onDataReceived(np);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a result Intent causes no reload.
        if (data == null)
            return;
        switch (requestCode) {
            // This is the only case, so the missing break has no effect. Any other request code
            // does nothing.
            case RESULT_FIRST_USER:
                    NetRequest request = RequestFactory.getCommentList(UserSession.getInstance().getWoId(), picId);
                    request.setLoadingMessage(getString(R.string.loading));
                    request.send(responseListener);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the last response once the screen is destroyed.
        commentList = null;
    }

}
