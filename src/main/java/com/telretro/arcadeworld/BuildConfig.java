package com.telretro.arcadeworld;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
