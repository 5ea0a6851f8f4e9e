/*
 * Pairs an int type with a display label; both are set in the constructor and are only read
 * afterwards.
 */
package com.jalnotia.view.service;

public final class TypeItem {

    private final int type;
    private String label = "";
    
    public TypeItem(final int type, final String label) { 
    	this.type = type;
    	this.label = label;
    }

    public final int getType() { return type; }

    public final String getLabel() { return label; }
}
