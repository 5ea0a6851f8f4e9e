package com.jalnotia;

public class BaseApplication {
}
