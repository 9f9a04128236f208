package com.selrolor.sportlifes;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
