/*
 * Part of the stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: what its
 * single-ad classes share, the ad they loaded and the bidding notices they were sent.
 */
package com.qq.e.comm;

public abstract class AbstractAD {
    public final String posId;
    public AdInventory.Ad ad;
    public boolean shown;
    public int winPrice = -1;
    public int lossPrice = -1;
    public int lossReason = -1;

    protected AbstractAD(String posId) {
        this.posId = posId;
    }

    protected AdInventory.Ad fetch() {
        ad = AdInventory.get(posId, 1).stream().findFirst().orElse(null);
        return ad;
    }

    public int getECPM() {
        return ad == null ? -1 : ad.ecpm;
    }

    public boolean isValid() {
        return ad != null && !shown;
    }

    /**
     * Notices are only recorded here; the SDK reports them to its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
    }
}
