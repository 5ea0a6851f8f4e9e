package com.jalnotia.net.response;

/**
 * The answer to a feedback post (feedback/add): the status block alone.
 */
public class AddTuCao extends Data {

    private static final long serialVersionUID = 1L;
}
