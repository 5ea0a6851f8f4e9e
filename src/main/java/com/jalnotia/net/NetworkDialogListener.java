package com.jalnotia.net;

/** Shows the loading box of a request of its screen. */
public interface NetworkDialogListener {

    void showProgress(NetworkParam param);
}
