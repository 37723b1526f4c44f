/*
 * Builds the ad module by class name through the shared newModule lookup, or gives null when it
 * isn't bundled.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.simplenativead.AdapterInterface;

public class AdapterInterfaceFactory {

    public static AdapterInterface newInstance() {
        return (AdapterInterface) AttrbutionInterfaceFactory.newModule("com.peldafen.simplenativead.SimpleNativeAdapter");
    }
}
