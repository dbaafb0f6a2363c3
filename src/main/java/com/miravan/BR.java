/*
 * Declares one constant, _all, equal to zero, for data binding.
 */
package com.miravan;

public class BR {
  public static final int _all = 0;
}
