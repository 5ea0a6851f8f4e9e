package com.jalnotia.response.coin;

public class CoreConfigData {

	/**
	 * Starts empty, so getUscore returns null only after setUscore(null).
	 */
	public CurrentCoreData uscore = new CurrentCoreData();

	/**
	 * @return the uscore
	 */
	public CurrentCoreData getUscore() {
		return uscore;
	}

	/**
	 * @param uscore the uscore to set
	 */
	public void setUscore(CurrentCoreData uscore) {
		this.uscore = uscore;
	}
	
	
	

}
