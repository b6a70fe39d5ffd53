// Stand-in for the ad service's Ad: what an AdListener is told about.
package com.google.ads;

public interface Ad {
}
