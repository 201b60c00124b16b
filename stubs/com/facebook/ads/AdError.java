// Stand-in for the ad service (not rebuilt): an ad error, as its listeners name it.
package com.facebook.ads;

/**
 * Has no error code or message, unlike the service's AdError.
 */
public class AdError {
}
