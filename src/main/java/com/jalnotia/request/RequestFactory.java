package com.jalnotia.request; public final class RequestFactory { }
