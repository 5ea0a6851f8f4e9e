package com.jalnotia;

public class AppContext {
}
