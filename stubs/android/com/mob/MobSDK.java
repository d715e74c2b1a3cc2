// Stand-in for MobSDK (ShareSDK's core): only takes the user's answer to the privacy policy.
package com.mob;

public class MobSDK {

    /**
     * Nothing is collected here, so the answer needs no keeping.
     */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
