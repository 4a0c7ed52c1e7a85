/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: the personalised-ad
 * state, 0 on and 1 off.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
