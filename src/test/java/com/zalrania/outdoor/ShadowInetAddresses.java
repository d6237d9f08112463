package com.zalrania.outdoor;

import android.net.InetAddresses;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to "is this a numeric IP address?": Robolectric's own says yes to every host
 * name, so the OSS SDK refuses its https endpoint as "an IP" and no upload starts.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
  @Implementation
  protected static boolean isNumericAddress(String address) {
    return com.google.common.net.InetAddresses.isInetAddress(address);
  }
}
