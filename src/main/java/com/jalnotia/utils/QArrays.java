package com.jalnotia.utils;

import java.util.Arrays;

public final class QArrays {
	/**
	 * 返回find在values中的索引.  
	 * @param values 数组
	 * @param find 数值
	 * @return find在values中的索引
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public static int indexOf(int[] values,int find){
		for(int i=0;i<values.length;i++){
			if(values[i]==find) {
				return i;
			}
		}
		// Absent values throw instead of returning -1; otherwise the first match wins.
		throw new ArrayIndexOutOfBoundsException(find+"is not in " +Arrays.toString(values));
	}
}
