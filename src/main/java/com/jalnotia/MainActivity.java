package com.jalnotia;

public class MainActivity {
}
