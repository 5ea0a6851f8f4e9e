package com.jalnotia.utils;

public class UserInfo {
}
