/*
 * Runs one quiz level: onCreate reads gateId from the extras and requests that level's questions,
 * and onNetworkResult stores them in gateQuestions, whose questions list works as a queue with
 * index 0 always the current question. An answer tap compares the tapped option's no with correct.
 * A wrong tap deducts coins and opens CoinShowActivity for a result. A correct tap on a non-final
 * question reports the answer and opens CoinShowActivity, whose returned result then drives help
 * dialogs, nextQuestion or leaving. A correct tap on the last question calls sendAnswer instead,
 * and a matching success response opens GateSuccessActivity and finishes; wrongCount, retryCount
 * and remainingOptions are per-question state reset when the queue advances or the user leaves.
 */
package com.jalnotia.activity.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.gate.DoAnswer;
import com.jalnotia.net.response.gate.GateAnswer;
import com.jalnotia.net.response.gate.GateQuestion;
import com.jalnotia.net.response.gate.GateQuestions;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;
import java.util.Random;

/**
 * 关卡界面
 */

public class GateQuestionActivity extends BaseActivity {
    private TextView answerAView;
    private TextView answerBView;
    private TextView answerCView;
    private TextView answerDView;
    private TextView questionText;
    private TextView titleText;
    private TextView bombScoreText;
    private View helpButton;
    private View bombLayout;
    TextView coinAllText;


    /**
     * Level id taken from the "gateId" extra; only a value above 0 binds the views and fetches
     * questions.
     */
    private int gateId;
    /**
     * Stays null until the GATEQUESTION response arrives; click handlers can assume it is set
     * because showQuestion is what attaches the listeners, while onKeyDown checks for null itself.
     */
    GateQuestions gateQuestions;

    /**
     * Wrong taps on the current question, sent with every doAnswer request and zeroed when the
     * question advances or the user leaves.
     */
    private int wrongCount;
    /**
     * Sent with every doAnswer request alongside wrongCount and zeroed at the same points.
     */
    int retryCount;
    /**
     * Holds the no values of the current question's wrong options that are not yet revealed;
     * showQuestion fills it, and onWrongAnswer and markRandomWrongAnswer shrink it.
     */
    ArrayList remainingOptions = new ArrayList();

    @Override
    public void onClick(View v) {
        // Each answer view maps to a fixed position 0..3 in answerList, and wrong taps pass
        // position + 1, so onWrongAnswer and highlightWrongAnswer can index back with answer - 1.
        switch (v.getId()) {
            case R.id.tv_answera:
                // Example: tapping A when answerList[0].no equals correct calls sendAnswer if this
                // is the only question left and waits for the server, otherwise onCorrectAnswer.
                if (isCorrectAnswer(gateQuestions.data.questions.get(0).answerList.get(0).no)) {
                    if (gateQuestions.data.questions.size() == 1)
                        sendAnswer();
                    else
                        onCorrectAnswer();
                } else {
                    onWrongAnswer(1);
                }
                break;
            case R.id.tv_answerb:
                if (isCorrectAnswer(gateQuestions.data.questions.get(0).answerList.get(1).no)) {
                    if (gateQuestions.data.questions.size() == 1)
                        sendAnswer();
                    else
                        onCorrectAnswer();
                } else {
                    onWrongAnswer(2);
                }
                break;
            case R.id.tv_answerc:
                if (isCorrectAnswer(gateQuestions.data.questions.get(0).answerList.get(2).no)) {
                    if (gateQuestions.data.questions.size() == 1)
                        sendAnswer();
                    else
                        onCorrectAnswer();
                } else {
                    onWrongAnswer(3);
                }
                break;
            case R.id.tv_answerd:
                if (isCorrectAnswer(gateQuestions.data.questions.get(0).answerList.get(3).no)) {
                    if (gateQuestions.data.questions.size() == 1)
                        sendAnswer();
                    else
                        onCorrectAnswer();
                } else {
                    onWrongAnswer(4);
                }
                break;
            case R.id.ll_layout1:
                // The bomb cost is shown as Math.abs(bombscore), the same value showQuestion
                // writes into bombScoreText.
                ConfirmDialog dialog = new ConfirmDialog(this, String.format(getString(R.string.gate_zhadan_notice), Math.abs(gateQuestions.data.bombscore)), getString(R.string.gate_renzhe), getString(R.string.gate_ok));
                dialog.show();
                dialog.setListener(new BombConfirmListener(this));
                break;
            case R.id.tv_qiuzhu:
                showHelpDialog();
                break;
        }
    }

    /**
     * Compares the option's no, not its position, with the question's correct value.
     */
    private boolean isCorrectAnswer(int answerIndex) {
        return gateQuestions.data.questions.get(0).correct == answerIndex ? true : false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_question);
        // With no extras, or a gateId of 0 or less, the layout is shown but no views are bound and
        // no request is sent.
        if (extras != null) {
            gateId = extras.getInt("gateId");
            if (gateId > 0) {
                coinAllText = (TextView) findViewById(R.id.tv_coin_all);
                questionText = (TextView) findViewById(R.id.tv_question);
                helpButton = findViewById(R.id.tv_qiuzhu);
                bombLayout = findViewById(R.id.ll_layout1);
                answerAView = (TextView) findViewById(R.id.tv_answera);
                answerBView = (TextView) findViewById(R.id.tv_answerb);
                answerCView = (TextView) findViewById(R.id.tv_answerc);
                answerDView = (TextView) findViewById(R.id.tv_answerd);
                titleText = (TextView) findViewById(R.id.tv_title1);
                bombScoreText = (TextView) findViewById(R.id.tv_zhadan);

                wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID");
                wxApi.a("YOUR_WECHAT_APP_ID");
                // The response comes back through networkHandler to onNetworkResult with type
                // GATEQUESTION.
                NetRequest r =
                        RequestFactory.getGateQuestions(gateId, UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId());
                r.setLoadingMessage(getString(R.string.loading));
                r.execute(networkHandler);

                coinAllText.setText(UserSession.getInstance().coin + "");

            }
        }
    }

    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);
        ResponseObject result = param.result;
        // Questions render only when the status code is 0 and at least one question exists;
        // otherwise the answer views never get listeners.
        if (result.type == ServiceMap.GATEQUESTION) {
            gateQuestions = ((GateQuestions) result.data);
            if (gateQuestions != null && gateQuestions.bstatus != null
                    && gateQuestions.bstatus.code == 0 && gateQuestions.data.questions.size() > 0) {
                showQuestion();
            }
        } else if (result.type == ServiceMap.DOANSWER) {
            DoAnswer dAnswer = (DoAnswer) result.data;
            // Success needs status code 0, data.status 1, exactly one question left, and that
            // question's id equal to the questionId echoed in reqparams. DOANSWER responses to
            // onCorrectAnswer or onKeyDown requests sent while more than one question remains fail
            // the size test and are ignored here.
            if (dAnswer != null && dAnswer.bstatus != null
                    && dAnswer.bstatus.code == 0
                    && dAnswer.data.status == 1
                    && gateQuestions.data.questions.size() == 1
                    && gateQuestions.data.questions.get(0).id == dAnswer.reqparams.questionId) {
                Bundle bundle = new Bundle();
                bundle.putInt("score", gateQuestions.data.gatescore);
                launchActivity(GateSuccessActivity.class, bundle);
                // Example: successscore 10 and gatescore 50 add 60 to the balance; the last
                // question's reward is added here because sendAnswer credits nothing itself.
                UserSession.getInstance().coin += gateQuestions.data.successscore;
                UserSession.getInstance().coin += gateQuestions.data.gatescore;
                // Emptying the queue makes onKeyDown skip its leave request if a key event arrives
                // before the activity closes.
                gateQuestions.data.questions.clear();
                remainingOptions.clear();
                finish();
            }
        }
    }

    /**
     * Resets all four option views to the unselected, clickable state, then renders
     * questions.get(0).
     */
    private void showQuestion() {
        answerAView.setBackgroundResource(R.drawable.gate_item_nochoice_bg);
        answerAView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        answerAView.setClickable(true);
        answerBView.setBackgroundResource(R.drawable.gate_item_nochoice_bg);
        answerBView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        answerBView.setClickable(true);
        answerCView.setBackgroundResource(R.drawable.gate_item_nochoice_bg);
        answerCView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        answerCView.setClickable(true);
        answerDView.setBackgroundResource(R.drawable.gate_item_nochoice_bg);
        answerDView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        answerDView.setClickable(true);
        remainingOptions.clear();

        // Progress label: with querstionnum 10 and 7 questions left it reads "4/10".
        titleText.setText((gateQuestions.data.querstionnum - gateQuestions.data.questions.size() + 1) + "/" + gateQuestions.data.querstionnum);
        bombScoreText.setText(Math.abs(gateQuestions.data.bombscore) + "");
        questionText.setText(gateQuestions.data.questions.get(0).question);

        // Only questions with exactly four answers are shown; any other count closes the activity.
        if (gateQuestions.data.questions.get(0).answerList.size() == 4) {
            answerAView.setText(gateQuestions.data.questions.get(0).answerList.get(0).desc);
            answerBView.setText(gateQuestions.data.questions.get(0).answerList.get(1).desc);
            answerCView.setText(gateQuestions.data.questions.get(0).answerList.get(2).desc);
            answerDView.setText(gateQuestions.data.questions.get(0).answerList.get(3).desc);

            //记录错误选项
            for (int i = 0; i < 4; i++) {
                // Every option whose no differs from correct is recorded, so a question with one
                // correct option leaves three entries.
                if (gateQuestions.data.questions.get(0).correct != gateQuestions.data.questions.get(0).answerList.get(i).no) {
                    remainingOptions.add(gateQuestions.data.questions.get(0).answerList.get(i).no);
                }
            }
            // Listeners are attached only here, so no tap is handled before a question has been
            // shown.
            helpButton.setOnClickListener(this);
            bombLayout.setOnClickListener(this);
            answerAView.setClickable(true);
            answerBView.setClickable(true);
            answerCView.setClickable(true);
            answerDView.setClickable(true);
            answerAView.setOnClickListener(this);
            answerBView.setOnClickListener(this);
            answerCView.setOnClickListener(this);
            answerDView.setOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry an Intent are handled; both CoinShowActivity launches use
        // request code 406.
        if (data != null) {
            switch (requestCode) {
                case 406: {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        int type = b.getInt("type");
                        boolean isLeft = b.getBoolean("isLeft");
                        // Type 5 is the value onWrongAnswer sends; when isLeft is true the help
                        // dialog is offered again.
                        if (type == 5) {
                            if (isLeft) {
                                showHelpDialog();
                            }
                        } else if (type == 6) {
                            if (isLeft) {
                                int id = gateQuestions.data.questions.get(0).id;
                                HelpDialog hdialog = new HelpDialog(GateQuestionActivity.this, getString(R.string.gate_not_kao));
                                hdialog.show();
                                hdialog.setListener(new SkipListener(GateQuestionActivity.this, id));
                                nextQuestion();
                            } else {
                                nextQuestion();
                            }
                        } else if (type == 7) {
                            // Type 7 opens GateBiPinActivity.
                            ActivityLauncher.start(this, GateBiPinActivity.class, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * answer is the 1-based position of the tapped option.
     */
    private void onWrongAnswer(final int answer) {
        highlightWrongAnswer(answer);
        // Boxing with Integer.valueOf makes this ArrayList.remove(Object), removing by value
        // instead of by index.
        remainingOptions.remove(Integer.valueOf(gateQuestions.data.questions.get(0).answerList.get(answer - 1).no));
        wrongCount++;

        // Deducts Math.abs(errorscore) but never goes below 0: with errorscore -5, a balance of 20
        // becomes 15 and a balance of 3 becomes 0.
        if (UserSession.getInstance().coin >= Math.abs(gateQuestions.data.errorscore)) {
            UserSession.getInstance().coin -= Math.abs(gateQuestions.data.errorscore);
        } else {
            UserSession.getInstance().coin = 0;
        }
        coinAllText.setText(UserSession.getInstance().coin + "");

        Bundle b = new Bundle();
        b.putInt("type", 5);//错误
        b.putInt("coin", Math.abs(gateQuestions.data.errorscore));
        b.putString("title", gateQuestions.data.questions.get(0).tiperror);//回答
        // The result returns to onActivityResult under request code 406 with type 5.
        ActivityLauncher.startForResult(this, CoinShowActivity.class, b, 406);

    }

    /**
     * Maps answer 1..4 to views A..D, marks that view as an error and disables it; any other
     * value, 0 included, changes nothing.
     */
    final void highlightWrongAnswer(int answer) {
        switch (answer) {
            case 1:
                answerAView.setBackgroundResource(R.drawable.gate_item_error_bg);
                answerAView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gate_item_error, 0, 0, 0);
                // Left and right padding of 20dp, converted to pixels, keeps the text clear of the
                // error icon.
                answerAView.setPadding((int) DensityUtil.dipToPx(20), 0, (int) DensityUtil.dipToPx(20), 0);
                answerAView.setClickable(false);
                break;
            case 2:
                answerBView.setBackgroundResource(R.drawable.gate_item_error_bg);
                answerBView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gate_item_error, 0, 0, 0);
                answerBView.setPadding((int) DensityUtil.dipToPx(20), 0, (int) DensityUtil.dipToPx(20), 0);
                answerBView.setClickable(false);
                break;
            case 3:
                answerCView.setBackgroundResource(R.drawable.gate_item_error_bg);
                answerCView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gate_item_error, 0, 0, 0);
                answerCView.setPadding((int) DensityUtil.dipToPx(20), 0, (int) DensityUtil.dipToPx(20), 0);
                answerCView.setClickable(false);
                break;
            case 4:
                answerDView.setBackgroundResource(R.drawable.gate_item_error_bg);
                answerDView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gate_item_error, 0, 0, 0);
                answerDView.setPadding((int) DensityUtil.dipToPx(20), 0, (int) DensityUtil.dipToPx(20), 0);
                answerDView.setClickable(false);
                break;
        }
    }

    /**
     * Shows the reward screen, reports the answer without a loading message and credits
     * successscore locally at once; the question only advances when CoinShowActivity returns type
     * 6.
     */
    private void onCorrectAnswer() {
        Bundle b = new Bundle();
        b.putInt("type", 6);//正确
        b.putInt("coin", gateQuestions.data.successscore);
        b.putString("title", gateQuestions.data.questions.get(0).tipsuccess);//回答
        ActivityLauncher.startForResult(this, CoinShowActivity.class, b, 406);

        NetRequest r =
                RequestFactory.doAnswer(gateId, UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId(), gateQuestions.data.questions.get(0).id,
                        wrongCount, retryCount, gateQuestions.data.questions.get(0).correct);
        r.execute(networkHandler);

        UserSession.getInstance().coin += gateQuestions.data.successscore;
        coinAllText.setText(UserSession.getInstance().coin + "");
    }

    private void nextQuestion() {
        // Never removes the last question; finishing it goes through sendAnswer and
        // onNetworkResult.
        if (gateQuestions.data.questions.size() > 1) {
            gateQuestions.data.questions.remove(0);
            showQuestion();
            // The counters are zeroed after showQuestion has rendered the new question.
            wrongCount = 0;
            retryCount = 0;
        }
    }

    /**
     * Used only for the last question; the loading message is shown, and coins are credited in
     * onNetworkResult on success.
     */
    private void sendAnswer() {
        NetRequest r =
                RequestFactory.doAnswer(gateId, UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId(), gateQuestions.data.questions.get(0).id,
                        wrongCount, retryCount, gateQuestions.data.questions.get(0).correct);
        r.setLoadingMessage(getString(R.string.loading));
        r.execute(networkHandler);
    }

    /**
     * Offers help with the gate_not_qiuzhu text; HelpListener receives this activity.
     */
    private void showHelpDialog() {
        HelpDialog dialog = new HelpDialog(GateQuestionActivity.this, getString(R.string.gate_not_qiuzhu));
        dialog.show();
        dialog.setListener(new HelpListener(GateQuestionActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or Home while a question is pending reports that question with -1 as the chosen
        // answer and resets the per-question state; only Back also opens GateBiPinActivity, and
        // the key always goes on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && gateQuestions != null && gateQuestions.data.questions.size() > 0) {
            NetRequest r =
                    RequestFactory.doAnswer(gateId, UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId(), gateQuestions.data.questions.get(0).id, wrongCount, retryCount,
                            -1);
            r.execute(networkHandler);
            remainingOptions.clear();
            wrongCount = 0;
            retryCount = 0;
            if (keyCode == KeyEvent.KEYCODE_BACK)
                ActivityLauncher.start(this, GateBiPinActivity.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    // 在类型后追加当前时间戳
    static String buildTransaction(String type) {
        // A null type yields the timestamp alone rather than "null" followed by it.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 随机标出一个错误选项
    static void markRandomWrongAnswer(GateQuestionActivity activity) {
        // remainingOptions must be non-empty, since Random.nextInt rejects a bound of 0.
        int index = new Random().nextInt(activity.remainingOptions.size());
        int no = (Integer) activity.remainingOptions.get(index);
        int answer = 0;
        // Converts the picked no back to its 1-based position and removes it, so a later call
        // picks a different wrong option.
        for (int i = 0; i < 4; i++) {
            if (no == activity.gateQuestions.data.questions.get(0).answerList.get(i).no) {
                answer = i + 1;
                activity.remainingOptions.remove(index);
            }
        }
        activity.highlightWrongAnswer(answer);
    }

    com.tencent.mm.sdk.f.a wxApi;
}
