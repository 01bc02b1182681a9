package com.pb.lzwy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether this is a debug build. */
  public static final boolean DEBUG = false;
  /** The application ID as defined in the AndroidManifest file. */
  public static final String APPLICATION_ID = "com.pb.lzwy";
  /** The build type, one of: debug, release */
  public static final String BUILD_TYPE = "release";
  /** The version name. */
  public static final String VERSION_NAME = "1.0.0";
  /** The version code. */
  public static final int VERSION_CODE = 100;
}
