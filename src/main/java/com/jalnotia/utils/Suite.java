/*
 * Maps int codes to enum constants. Each enum here implements IType to expose its code, and
 * fromValue finds the constant with a given code by reflection. The enums also keep a display
 * string for each constant.
 */
package com.jalnotia.utils;

import java.io.Serializable;

/**
 * 套件，将IType(值与表示相关联) 该类主要用于int值与其显示的string值处理
 * 
 */
public final class Suite {
	/**
	 * 根据int值得到相关联的Enum类型
	 * 
	 */
	public static  IType fromValue(Class row,int value) {
		IType result=null;
		try {
			// Calls the static values() method by reflection, so row must be an enum class whose
			// constants implement IType; any other class or reflection failure is logged and gives
			// null. The first constant with a matching code wins, and an unknown code such as 3
			// for SexType also gives null.
			IType[] array=(IType[]) row.getMethod("values", null).invoke(null);
			for(IType type:array){
				if(type.getValue()==value){
					result = type;
					break;
				}
			}
		} catch (Exception e) {
			LogUtils.error("error", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 相关联类型的最高父类
	 * 
	 */
	public interface IType extends Serializable {
		/**
		 * 得到值
		 * @return
		 */
		int getValue();
	}

	/**
	 * 公司
	 * 
	 */
	public enum Company implements IType {
		/**
		 * 新浪微博
		 */
		SINA(0, "新浪"),
		/**
		 * 豆瓣
		 */
		DOUBAN(1, "豆瓣"),
		/***
		 * 腾讯qq
		 */
		QQ(2,"腾讯QQ"),
		/**
		 * 腾讯微博
		 */
		QQWeibo(3,"腾讯微博"),
		/**
		 * qq空间
		 */
		QZONE(4,"QQ空间");
		
		private final int value;
		private final String expr;
		private Company(final int value, final String expr) {
			this.value = value;
			this.expr = expr;
		}

		/**
		 * 得到值
		 * @return
		 */
		@Override
		public final int getValue() {
			return this.value;
		}
	}

	/**
	 * 性别枚举类型
	 * 
	 */
	public enum SexType implements IType {
		/**
		 * 男
		 */
		MALE(1, "男"),
		/**
		 * 女
		 */
		FEMALE(2,"女"),
		/**
		 * 保密
		 */
		PRIVARY(0,"保密");
		private final int value;
		private final String expr;
		private SexType(final int value, final String expr) {
			this.value = value;
			this.expr = expr;
		}

		/**
		 * 得到值
		 * @return
		 */
		@Override
		public final int getValue() {
			return this.value;
		}

	}

	/**
	 * 是否
	 * 
	 */
	public enum WhetherType implements IType {
		/**
		 * 是
		 */
		YES(1, "是"),
		/**
		 * 否
		 */
		NO(2,"否");
		
		private final int value;
		private final String expr;
		private final boolean boolValue;
		private WhetherType(final int value, final String expr) {
			this.value = value;
			this.expr=expr;
			// Only code 1, YES, maps to true.
			this.boolValue=value==1;
		}
		
		/**
		 * 得到值
		 * @return
		 */
		@Override
		public final int getValue() {
			return this.value;
		}
	}
}
