/*
 * Stand-in for the ad host's slot (io.dcloud.ads.core): what the host asks an adapter for.
 */
package io.dcloud.ads.core.entry;

import io.dcloud.ads.core.util.AdType;

public class DCloudAdSlot {
    private final AdType type;
    private final String adpid;
    private int count = 1;
    private int width;
    private int height;
    private String userId;
    private String extra;
    private int orientation = 1;
    private boolean videoSoundEnable = true;

    public DCloudAdSlot(AdType type, String adpid) {
        this.type = type;
        this.adpid = adpid;
    }

    public AdType getType() {
        return type;
    }

    public String getAdpid() {
        return adpid;
    }

    public int getCount() {
        return count;
    }

    public DCloudAdSlot setCount(int count) {
        this.count = count;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public DCloudAdSlot setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public DCloudAdSlot setReward(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
        return this;
    }

    /** 1 is portrait, any other value landscape. */
    public int getOrientation() {
        return orientation;
    }

    public DCloudAdSlot setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public DCloudAdSlot setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
        return this;
    }
}
