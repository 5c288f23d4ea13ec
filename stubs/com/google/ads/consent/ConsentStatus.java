// Stand-in for Google's consent SDK: the consent status that the stand-in ConsentInformation reports.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
