/*
 * Receives each attribution that the attribution module hands to the game.
 */
package com.peldafen.attribution;

public interface AttrCallback {
    void callback(SimpleAttributionInfo info);
}
