package com.jalnotia.response.main; public class GroupActivityDetailData { }
