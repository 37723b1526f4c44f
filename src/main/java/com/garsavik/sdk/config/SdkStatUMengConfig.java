/*
 * A single public static, mutable app key string that any code may read or replace.
 */
package com.garsavik.sdk.config;

public class SdkStatUMengConfig {
    //友盟 AppKey
    public static String UMengAppKey = "YOUR_UMENG_APP_KEY";
}
