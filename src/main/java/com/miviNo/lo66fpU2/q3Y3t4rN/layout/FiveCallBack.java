/*
 * Single-method callback interface with no arguments or result.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.layout;

public interface FiveCallBack {
    void fiveCallback();
}
