/*
 * States of a transfer, each with an integer code from UNKNOW (0) to FAIL (4), exposed through
 * getValue.
 */
package com.jalnotia.net;

import com.jalnotia.utils.Suite;

public enum TransferType implements Suite.IType {
  UNKNOW(0, "unknow"), READY(1, "ready"), TRANSFERING(2, "transfering"), SUCCESS(3, "success"), FAIL(
      4, "fail");

  private int mValue;
  private String mExpr;

  private TransferType(int value, String expression) {
    this.mValue = value;
    this.mExpr = expression;
  }

  @Override
  public final int getValue() {
    return mValue;
  }
}
