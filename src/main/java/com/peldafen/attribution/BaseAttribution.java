/*
 * Stores one AttrCallback for subclasses, so a module only calls callAttrCallbackFromThird and
 * never checks registration itself.
 */
package com.peldafen.attribution;

/**
 * Keeps the game's attribution callback for the attribution modules.
 */
public abstract class BaseAttribution implements AttributionInterface {

    /**
     * Only the latest registration is kept, and registering null stops delivery because the call
     * is then skipped.
     */
    private AttrCallback attrCallback;

    @Override
    public void setAttrCallback(AttrCallback attrCallback) {
        this.attrCallback = attrCallback;
    }

    /** Hands an attribution from the third-party SDK (or its stored copy) to the game, if it registered. */
    protected void callAttrCallbackFromThird(SimpleAttributionInfo info) {
        if (attrCallback != null)
            attrCallback.callback(info);
    }
}
