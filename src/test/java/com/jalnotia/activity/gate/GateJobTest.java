package com.jalnotia.activity.gate;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.net.params.gate.ParamDoAnswer;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.CoinHandlers;
import server.StubServer;

/**
 * More: a gate picked on the gate grid asks its questions; a wrong answer is marked, the
 * right ones go to the stand-in, the coin card of a right answer leads on to the next question,
 * and the last right answer opens the success page, which shows the gate's score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GateJobTest {

    @Test
    public void aGateIsAnsweredThroughToSuccess() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Player");
        GateBiPinActivity gates = Robolectric.buildActivity(GateBiPinActivity.class).setup().get();
        // today's login, booked before any handshake can book it in the middle of the gate
        gates.startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("login"), 0);
        runUntil(() -> CoinHandlers.balance(server.store, user.getIntValue("id")) > 0);
        final int before = CoinHandlers.balance(server.store, user.getIntValue("id"));
        final GridView grid = (GridView) gates.findViewById(R.id.gv_gridview);
        runUntil(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        final GateQuestionActivity play = Robolectric
                .buildActivity(GateQuestionActivity.class, shadowOf(gates).getNextStartedActivity()).setup().get();
        final TextView question = (TextView) play.findViewById(R.id.tv_question);
        runUntil(() -> question.getText().toString().contains("幼犬"));
        assertEquals("1/2", ((TextView) play.findViewById(R.id.tv_title1)).getText().toString());

        play.findViewById(R.id.tv_answera).performClick(); // wrong: 1 feed a day
        assertTrue(!play.findViewById(R.id.tv_answera).isClickable());
        shadowOf(play).getNextStartedActivity();
        play.findViewById(R.id.tv_answerc).performClick(); // right: 3 to 4 feeds
        Intent card = shadowOf(play).getNextStartedActivity();
        assertEquals(CoinShowActivity.class.getName(), card.getComponent().getClassName());
        runUntil(() -> answers(server, user) == 1);
        CoinShowActivity coins = Robolectric.buildActivity(CoinShowActivity.class, card).setup().get();
        coins.findViewById(R.id.tv_coin_right).performClick();
        shadowOf(play).receiveResult(card, shadowOf(coins).getResultCode(), shadowOf(coins).getResultIntent());
        assertTrue(question.getText().toString().contains("不能吃"));

        play.findViewById(R.id.tv_answerb).performClick(); // right: chocolate
        runUntil(() -> play.isFinishing());
        Intent success = shadowOf(play).getNextStartedActivity();
        assertEquals(GateSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(20, success.getIntExtra("score", 0));
        GateSuccessActivity done = Robolectric.buildActivity(GateSuccessActivity.class, success).setup().get();
        assertTrue(((TextView) done.findViewById(R.id.tv_text2)).getText().toString().contains("20"));
        assertEquals(2, answers(server, user));
        // the gate's coins are booked: 5 for each right answer and 20 for the gate; the wrong
        // answer's 2 came off no coins at all
        assertEquals(before + 30, CoinHandlers.balance(server.store, user.getIntValue("id")));
    }

    /** An answer's request read back from its JSON keeps its gate, token and user. */
    @Test
    public void anAnswerRequestReadBackKeepsItsGate() throws Exception {
        ParamDoAnswer sent = new ParamDoAnswer();
        sent.gateId = 7;
        sent.token = "t7";
        sent.woId = 3;
        sent.questionId = 11;
        ParamDoAnswer read = new ParamDoAnswer();
        read.fromJson(sent.toJson());
        assertEquals(7, read.gateId);
        assertEquals("t7", read.token);
        assertEquals(3, read.woId);
        assertEquals(11, read.questionId);
    }

    private static long answers(StubServer server, JSONObject user) {
        return server.store.list("gateAnswers").stream()
                .filter(a -> a.getIntValue("woId") == user.getIntValue("id") && a.getIntValue("status") == 1).count();
    }
}
