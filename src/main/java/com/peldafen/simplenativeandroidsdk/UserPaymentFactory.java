/*
 * Builds the payment module by class name, or gives null when it isn't bundled.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.userpayment.UserPaymentInterface;

public class UserPaymentFactory {

    public static UserPaymentInterface newInstance() {
        return (UserPaymentInterface) AttrbutionInterfaceFactory.newModule("com.peldafen.userpayment.SimpleUserPayment");
    }
}
