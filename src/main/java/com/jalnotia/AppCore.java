package com.jalnotia;

public class AppCore {
}
