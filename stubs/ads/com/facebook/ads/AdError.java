// Stand-in for the Audience Network SDK (com.facebook.ads): the error that a failed load reports.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
