package com.jalnotia.net;

/** Shows and hides the loading box of the requests sent for its NetClient. */
public interface ProgressListener {

    void showProgress(NetworkParam param);

    void hideProgress();
}
