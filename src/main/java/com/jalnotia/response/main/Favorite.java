package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
 * 收藏
 * 
 * 
 *  */
public class Favorite extends Data {
}
