/*
 * Runs one image-publish job as a network task and reports each status change to the rest of the
 * app. The constructor registers the publish parameters with the upload manager and broadcasts
 * READY. startTransfer broadcasts TRANSFERING and starts the head-info step. onStepFinished
 * broadcasts each step's status, counts failures, finishes the transfer and notifies the transfer
 * listener. Every broadcast writes the status into the publish parameters and sends them inside
 * the serialized network param, under the same "networkParam" and "msgType" keys that
 * NetworkReceiver reads.
 */
package com.jalnotia.net;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.controls.QMessage;
import com.jalnotia.net.params.ParamPublishPic;
import com.jalnotia.upload.UploadManager;

import java.io.File;

public final class ImageTransferTask extends NetworkTask {
    private final ParamPublishPic publishParam;

    private NetworkTask headInfoTask;
    private NetworkTask uploadTask;
    private NetworkTask publishTask;

    /**
     * Holds a reference back to this task and is attached as transfer listener of the head-info
     * step task.
     */
    private final TransferListener transferListener = new ImageTransferCallback(this);

    /**
     * Lazily built cache that maps StepType ordinals to the case numbers of startTransfer's
     * switch; see getStepMap.
     */
    private static int[] stepMap;

    /**
     * Increased by onStepFinished for each FAIL status and read through getFailCount.
     */
    int failCount = 0;

    public ImageTransferTask(NetworkParam param) {
        super(param);

        // The param's ext must hold a ParamPublishPic, otherwise this cast throws
        // ClassCastException.
        publishParam = (ParamPublishPic) getParam().ext;

        UploadManager.getInstance().addTask(publishParam);

        broadcastStatus(TransferType.READY);
    }

    // Reports the new status of a step; failures are counted
    static void onStepFinished(ImageTransferTask task, TransferType type) {
        task.broadcastStatus(type);
        if (type == TransferType.FAIL) {
            task.failCount++;
        }
        // The transfer is finished before the listener is notified, so the listener sees the task
        // already ended and failCount already updated.
        task.finishTransfer();
        task.notifyTransferListener(task);
    }

    @Override
    public final void broadcastStatus(TransferType status) {
        super.broadcastStatus(status);
        // Storing the status in the publish param lets broadcast receivers read it from the
        // bundle.
        publishParam.transfer_status = status.getValue();
        Bundle bundle = new Bundle();

        NetworkParam np = getParam();
        // Put back into ext so the serialized "networkParam" carries the updated transfer_status.
        np.ext = publishParam;
        bundle.putSerializable("networkParam", np);

        bundle.putSerializable("msgType", QMessage.MESSAGE_IMAGE_UPLOAD_COMPLETE);
        Intent intent = new Intent("com.jalnotia.action_info");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(JalnoTiaApp.getInstance().getPackageName());
        intent.putExtras(bundle);
        JalnoTiaApp.getInstance().sendBroadcast(intent);
    }

    @Override
    public final AsyncTask startTransfer() {
        broadcastStatus(TransferType.TRANSFERING);

        // The step is fixed here, so its table entry 1 selects the head-info branch.
        StepType step = StepType.GET_FILE_HEADINFO;
        switch (getStepMap()[step.ordinal()]) {
            case 1: // GET_FILE_HEADINFO
                new File(publishParam.localFilePath);
                headInfoTask = new NetworkTask(((UploadRequest) null).buildParam(null));
                // HeadInfoListener gets this task so the head-info result is routed back to it.
                headInfoTask.setResultListener(new HeadInfoListener(this));
                headInfoTask.setTransferListener(transferListener);
                headInfoTask.startTransfer();
                break;
            case 2: // UPLOAD_FILE
                uploadTask.startTransfer();
                break;
            case 3: // PUBLISH_IMAGE
                publishTask.startTransfer();
                break;
        }
        return this;
    }

    public final ParamPublishPic getPublishParam() {
        return publishParam;
    }

    public final int getFailCount() {
        return failCount;
    }

    /**
     * Fills the table on first use, e.g. UPLOAD_FILE's ordinal 1 maps to case 2; each
     * NoSuchFieldError is caught so a missing constant leaves its entry 0, which matches no case.
     */
    private static int[] getStepMap() {
        int[] _tmp = stepMap;
        if (null == _tmp) {
            _tmp = new int[StepType.values().length];
            try {
                _tmp[StepType.GET_FILE_HEADINFO.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                _tmp[StepType.PUBLISH_IMAGE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                _tmp[StepType.UPLOAD_FILE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
        }
        stepMap = _tmp;
        return _tmp;
    }

    enum StepType {
        GET_FILE_HEADINFO, // 获取文件头信息
        UPLOAD_FILE, // 上传文件
        PUBLISH_IMAGE
    }

}
