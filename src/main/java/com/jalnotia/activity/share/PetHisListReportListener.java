/*
 * Turns a choice from a JubaoDialog into a FEEDBACKOTHER request about the user whose woId the
 * activity holds. Each of the four accepted keys builds the same request with
 * ParamFactory.createJuBao from the current user's woId, the activity's woId, the key itself and
 * that key's string resource, and sends it with the report request flags. Any other string, null
 * included, sends nothing.
 */
package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.dialog.JubaoDialog;

final class PetHisListReportListener  implements  JubaoDialog.ChoiceListener{

    PetHisListReportListener(PetHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoose(String s) {
        // The literal is compared first, so a null choice passes through every test without
        // throwing.
        if ("guanggao".equals(s)) {
            // The key literal and its string resource must stay paired; each branch repeats the
            // same argument order.
            activity
                    .startStringRequest(
                            ServiceMap.FEEDBACKOTHER,
                            ParamFactory
                                    .createJuBao(
                                            UserSession.getInstance().getWoId(),
                                            activity.woId,
                                            "guanggao",
                                            activity
                                                    .getString(R.string.share_guanggao)),
                            AppConfig.REPORT_REQUEST_FLAGS);
        } else if ("saorao".equals(s)) {
            // Same request as the branch above; only the key and its string resource change.
            activity
                    .startStringRequest(
                            ServiceMap.FEEDBACKOTHER,
                            ParamFactory
                                    .createJuBao(
                                            UserSession.getInstance().getWoId(),
                                            activity.woId,
                                            "saorao",
                                            activity
                                                    .getString(R.string.share_saorao)),
                            AppConfig.REPORT_REQUEST_FLAGS);
        } else if ("seqing".equals(s)) {
            // Again the same request, with this key and its own string resource.
            activity
                    .startStringRequest(
                            ServiceMap.FEEDBACKOTHER,
                            ParamFactory
                                    .createJuBao(
                                            UserSession.getInstance().getWoId(),
                                            activity.woId,
                                            "seqing",
                                            activity
                                                    .getString(R.string.share_seqing)),
                            AppConfig.REPORT_REQUEST_FLAGS);
        } else if ("zhengzhi".equals(s)) {
            // Last accepted key; an unmatched choice falls out of the chain and no request is
            // made.
            activity
                    .startStringRequest(
                            ServiceMap.FEEDBACKOTHER,
                            ParamFactory
                                    .createJuBao(
                                            UserSession.getInstance().getWoId(),
                                            activity.woId,
                                            "zhengzhi",
                                            activity
                                                    .getString(R.string.share_zhengzhi)),
                            AppConfig.REPORT_REQUEST_FLAGS);
        }
    }

    /**
     * Supplies the woId that is reported and issues the request.
     */
    final PetHisListActivity activity;
}
