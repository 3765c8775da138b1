/*
 * Abstract callback with four no-argument outcomes, Serializable so instances can go where Java
 * serialization is required.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.layout;

import java.io.Serializable;

public abstract class ConfirmCallback implements Serializable {
    public abstract void onSuccess();

    public abstract void onFailed();

    public abstract void onConfirm();

    public abstract void onCanceled();
}
