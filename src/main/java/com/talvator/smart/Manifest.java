package com.talvator.smart;

/**
 * Permission names are prefixed with the application ID com.talvator.smart.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.talvator.smart.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.talvator.smart.permission.MIPUSH_RECEIVE";
  }
}
