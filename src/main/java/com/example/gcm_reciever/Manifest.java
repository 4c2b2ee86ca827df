package com.example.gcm_reciever;

/**
 * Holds the app-specific permission name used for receiving cloud-to-device messages.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.gcm_reciever.permission.C2D_MESSAGE";
    }
}
