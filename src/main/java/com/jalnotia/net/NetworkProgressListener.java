package com.jalnotia.net;

/** Shows and hides the loading box of its NetworkQueue's requests. */
public interface NetworkProgressListener {

    void showProgressDialog(NetworkParam param);

    void hideProgressDialog();
}
