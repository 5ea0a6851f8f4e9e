package com.jalnotia.net.request;

import com.jalnotia.net.NetRequest;
import com.jalnotia.net.api.RequestFactory;

/** Coins for a task done, by the task's name ("login", "share", ...). */
public final class TaskRequestFactory {

    private TaskRequestFactory() {
    }

    public static NetRequest byName(String type) {
        return RequestFactory.completeTask(type);
    }
}
