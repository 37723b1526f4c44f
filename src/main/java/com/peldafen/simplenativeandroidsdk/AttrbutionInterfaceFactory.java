/*
 * Holds the reflective loader that all three module factories share, plus the attribution factory
 * itself.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.attribution.AttributionInterface;

/**
 * Each factory gives the module bundled with the game, found by class name, or null when the game
 * doesn't bundle it.
 */
public class AttrbutionInterfaceFactory {

    public static AttributionInterface newInstance() {
        return (AttributionInterface) newModule("com.peldafen.simplenativeadjust.SimpleNativeAdjust");
    }

    /**
     * Needs a no-argument constructor. A missing class, a missing or inaccessible constructor, or
     * a constructor that throws (wrapped in InvocationTargetException) all end as null, so callers
     * must test for null. A class that is found but lacks the expected interface fails later, at
     * the caller's cast.
     */
    static Object newModule(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
