/*
 * Wraps a page of TieziCreater users in the Data envelope, with the page created up front so data
 * starts non-null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class UserList extends Data {
    public UserListData data = new UserListData();
}
