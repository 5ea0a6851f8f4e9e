package com.jalnotia.controls;

/**
 * Kind of scrollable content; decides how the top position is read.
 */
enum BounceAdvanceLayout$ChildType {
    SCROLL_VIEW,
    LIST_VIEW;
}
