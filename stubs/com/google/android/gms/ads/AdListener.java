/*
 * Stand-in for the ad network's listener (see AdView).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
