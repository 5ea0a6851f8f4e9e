package com.jalnotia.res;

import com.jalnotia.Styleables;

/**
 * The attribute lists of Styleables, under the name the view code of other packages uses.
 */
public final class StyleableAttrs extends Styleables {
}
