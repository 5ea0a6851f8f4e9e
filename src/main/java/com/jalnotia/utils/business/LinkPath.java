package com.jalnotia.utils.business;

public class LinkPath {
}
