package com.ixronor.gulag.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
