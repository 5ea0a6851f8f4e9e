package com.jalnotia.net; public final class RequestFactory { }
