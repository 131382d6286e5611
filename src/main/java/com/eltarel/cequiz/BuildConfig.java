package com.eltarel.cequiz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
