package com.google.android.gms.internal;

/**
 * One round of mixing over the state its implementation was built with.
 */
interface ajp {
    void a(byte[] src, byte[] dst);
}
