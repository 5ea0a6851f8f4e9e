package com.jalnotia.utils.model;

public class AroundUserInfo {
}
