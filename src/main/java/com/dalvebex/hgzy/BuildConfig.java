package com.dalvebex.hgzy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
