/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> adList);

    void onNoAD(AdError adError);
}
