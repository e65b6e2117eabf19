/*
 * Stand-in for the ad mediation SDK, which is not served: no network, a plain house ad.
 */
package com.applovin.mediation;

public interface MaxAd {
}
