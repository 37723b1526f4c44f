/*
 * A global, reassignable static string, so readers see whatever value was last assigned.
 */
package com.garsavik.sdk.config;

public class SdkAppConfig {
    //默认渠道名称
    public static String Channel = "bepic";
}
