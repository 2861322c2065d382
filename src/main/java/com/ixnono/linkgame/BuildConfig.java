package com.ixnono.linkgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
