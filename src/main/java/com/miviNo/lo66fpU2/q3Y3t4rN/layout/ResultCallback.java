/*
 * Abstract Serializable callback reporting only success or failure.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.layout;

import java.io.Serializable;

public abstract class ResultCallback implements Serializable {
    public abstract void onSuccess();

    public abstract void onFailed();
}
