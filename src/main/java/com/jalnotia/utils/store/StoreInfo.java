package com.jalnotia.utils.store;

public class StoreInfo {
}
