/*
 * Reports whether an SDK call succeeded, with a message such as "sdk start".
 */
package com.peldafen.simplenativeandroidsdk;

public interface SimpleCallback {
    void callback(boolean success, String msg);
}
