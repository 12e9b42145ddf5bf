// Stand-in for the Audience Network SDK (com.facebook.android:audience-network-sdk), an ad
// service that is not rebuilt here: its ads fetch nothing.
package com.facebook.ads;

public interface Ad {
}
