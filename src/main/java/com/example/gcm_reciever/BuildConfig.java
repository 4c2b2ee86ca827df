package com.example.gcm_reciever;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
