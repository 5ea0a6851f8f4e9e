/*
 * Pairs a numeric id with a display name, as used for the race and family of a comment author.
 */
package com.jalnotia.response.onlinemall;

public class IdNameInfo {
    public int id;
    public String name;
}
