/*
 * Adds one int stickerId, with getter and setter, to ParamOffset1.
 */
package com.jalnotia.params;

public class ParamStickerId extends ParamOffset1{
    
	public int stickerId;

	public int getStickerId() {
		return stickerId;
	}

	public void setStickerId(int stickerId) {
		this.stickerId = stickerId;
	}
	
	
}
