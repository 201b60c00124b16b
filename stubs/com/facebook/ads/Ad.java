// Stand-in for the ad service (not rebuilt): an ad, as its listeners name it.
package com.facebook.ads;

/**
 * Declares no methods, unlike the service's Ad.
 */
public interface Ad {
}
