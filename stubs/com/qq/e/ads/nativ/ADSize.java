/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: an express ad's size
 * in dp; -2 lets the ad choose.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
