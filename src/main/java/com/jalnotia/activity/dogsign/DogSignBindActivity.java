/*
 * Collects a name, phone, address and remarks for binding the code passed in the bundle, and sends
 * them as a DOGSIGNBIND request. onCreate binds the views and wires the save button only when the
 * bundle carries a non-empty code, so onClick can rely on the fields being set. onClick checks the
 * form, marks missing required fields on their labels, and builds the request from the form plus
 * the session's token and tId. onMsgResponse shows a confirmation dialog when the reply's status
 * code is 0.
 */
package com.jalnotia.activity.dogsign;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.dogsign.ParamBindDogSign;
import com.jalnotia.response.Data;
import com.jalnotia.response.dogsign.DogSignMsg;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 狗牌绑定
 */
public class DogSignBindActivity extends BaseActivity {
    private TextView titleText;
    private TextView nameLabel;
    private TextView phoneLabel;
    private TextView remarksLabel;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText remarksInput;
    private View saveButton;
    private ImageView headImage;
    private String bindCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dog_sign_bind);
        setTitleBar(getString(R.string.dog_sign_bind_title));
        // With no bundle or an empty code, the method returns before any view is looked up or the
        // save listener is set, so the save button never reaches onClick.
        if (null == myBundle) return;
        bindCode = myBundle.getString("code");
        if (TextUtils.isEmpty(bindCode)) return;
        headImage = (ImageView) findViewById(R.id.iv_head);
        titleText = (TextView) findViewById(R.id.tv_name);
        nameInput = (EditText) findViewById(R.id.et_myname);
        phoneInput = (EditText) findViewById(R.id.et_myphone);
        addressInput = (EditText) findViewById(R.id.et_myaddress);
        remarksInput = (EditText) findViewById(R.id.et_des);
        saveButton = findViewById(R.id.tv_save);
        nameLabel = (TextView) findViewById(R.id.tv_myname);
        phoneLabel = (TextView) findViewById(R.id.tv_myphone);
        remarksLabel = (TextView) findViewById(R.id.tv_mydes);

        // The header shows the session user's avatar, and the bind content string filled with the
        // session user's name.
        ImageLoader.getInstance().displayImage(UserSession.getInstance().getHeadUrl(), headImage);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        titleText.setText(String.format(getString(R.string.dog_sign_bind_content), UserSession.getInstance().getUserName()));
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Name, phone and remarks are required after trimming, while address may be empty.
                // Each empty required field turns its label to the pick_bg colour, and filled ones
                // keep their current colour.
                if (TextUtils.isEmpty(nameInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(phoneInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(remarksInput.getText().toString().trim())) {
                    if (TextUtils.isEmpty(nameInput.getText().toString().trim()))
                        nameLabel.setTextColor(getResources().getColor(R.color.pick_bg));
                    if (TextUtils.isEmpty(phoneInput.getText().toString().trim()))
                        phoneLabel.setTextColor(getResources().getColor(R.color.pick_bg));
                    if (TextUtils.isEmpty(remarksInput.getText().toString().trim()))
                        remarksLabel.setTextColor(getResources().getColor(R.color.pick_bg));
                    showToast(getString(R.string.dog_sign_bind_fail_notice1));
                    return;
                }
                // The phone must be exactly 11 characters after trimming; only the length is
                // checked, not the digits. On failure all three labels are set to
                // share_around_filter, replacing highlights from an earlier failed attempt.
                if (phoneInput.getText().toString().trim().length() != 11) {
                    nameLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
                    phoneLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
                    remarksLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
                    showToast(getString(R.string.dog_sign_bind_phone_notice));
                    return;
                }
                // Only remarks and phone are sent trimmed. Name and address go exactly as typed,
                // surrounding spaces included.
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString().trim();
                String address = addressInput.getText().toString();
                String remarks = remarksInput.getText().toString().trim();
                ParamBindDogSign param = new ParamBindDogSign();
                // The request carries the session token and tId together with the code read from
                // the bundle in onCreate.
                param.token = UserSession.getInstance().getToken();
                param.tId = UserSession.getInstance().getTId();
                param.code = bindCode;
                param.name = name;
                param.phone = phone;
                param.address = address;
                param.remarks = remarks;
                startStringRequest(ServiceMap.DOGSIGNBIND, param, AppConfig.indicatorSpacing);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without calling super.onKeyDown, so the superclass's back
        // handling does not run on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        else return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMapID, Data dataObj) {
        if (ServiceMap.DOGSIGNBIND == serviceMapID) {
            DogSignMsg dogSignMsg = (DogSignMsg) dataObj;
            // A null reply or a non-zero status code ends here silently, with no message to the
            // user.
            if (dogSignMsg == null || dogSignMsg.getBstatus().getCode() != 0)
                return;
            showAlertDialog(getString(R.string.dog_sign_bind_suc_notice), getString(R.string.online_qa_publish_sure), new BindChoiceListener(this));
        }
    }
}
