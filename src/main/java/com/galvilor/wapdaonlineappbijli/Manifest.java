/*
 * Permission name strings under the app's package, one for cloud-to-device messages and one for
 * receiving maps.
 */
package com.galvilor.wapdaonlineappbijli;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.galvilor.wapdaonlineappbijli.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE="com.galvilor.wapdaonlineappbijli.permission.MAPS_RECEIVE";
  }
}
