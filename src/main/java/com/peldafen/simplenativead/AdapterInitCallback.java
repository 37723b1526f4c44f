/*
 * Called by the ad module once its init has finished.
 */
package com.peldafen.simplenativead;

public interface AdapterInitCallback {
    void initFinish();
}
