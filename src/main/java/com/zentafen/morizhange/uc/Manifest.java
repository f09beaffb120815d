/*
 * Exposes the app's custom message permission name as a compile-time string constant.
 */
package com.zentafen.morizhange.uc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zentafen.morizhange.uc.permission.JPUSH_MESSAGE";
  }
}
