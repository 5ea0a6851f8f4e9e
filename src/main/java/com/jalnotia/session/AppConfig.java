package com.jalnotia.session;

public class AppConfig {
}
