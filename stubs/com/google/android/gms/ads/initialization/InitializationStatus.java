// Stand-in for the ad SDK's InitializationStatus: holds nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
