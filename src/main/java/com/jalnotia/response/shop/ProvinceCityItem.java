package com.jalnotia.response.shop; public class ProvinceCityItem { }
