package com.jalnotia.controls;

/**
 * Kind of scrollable content; decides how the top position is read.
 */
enum BounceLayout$ChildType {
    SCROLL_VIEW,
    LIST_VIEW;
}
