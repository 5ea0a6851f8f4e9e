package com.jalnotia;

public class AppStyles {
}
