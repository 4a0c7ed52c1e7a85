/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: why an ad lost.
 */
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
