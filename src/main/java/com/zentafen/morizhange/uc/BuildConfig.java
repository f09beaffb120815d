package com.zentafen.morizhange.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
