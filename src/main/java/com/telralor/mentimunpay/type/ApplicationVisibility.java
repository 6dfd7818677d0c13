/*
 * Enumerates application variants, each carrying a numeric code and a short text code, and picks
 * one from a build number and a user type. Only user types 1 and 3 under build numbers 0 or 1
 * select a mobile variant.
 */
package com.telralor.mentimunpay.type;

public enum ApplicationVisibility {
    WEB(1, "WEBS-PTL"),
    AGENTMOBILE(2, "MPRA-AGT"),
    CUSTOMERMOBILE(3, "MPRA-CUS"),
    AGENTMPAY(4, "MPAY-AGT"),
    CUSTOMERMPAY(5, "MPAY-CUS");

    private int iVal;
    private String sVal;

    private ApplicationVisibility(int iVal, String sVal) {
        this.iVal = iVal;
        this.sVal = sVal;
    }

    // Maps the build number and user type to an application visibility, WEB otherwise
    public static ApplicationVisibility resolve(int buildNumber, int usertype) {
        // Example: buildNumber 1 with usertype 3 gives CUSTOMERMPAY, while usertype 2, or any
        // buildNumber other than 0 or 1, falls through to WEB.
        if (buildNumber == 0) {
            if (usertype == 1) {
                return ApplicationVisibility.AGENTMOBILE;
            } else if (usertype == 3) {
                return ApplicationVisibility.CUSTOMERMOBILE;
            }
        } else if (buildNumber == 1) {
            if (usertype == 1) {
                return ApplicationVisibility.AGENTMPAY;
            } else if (usertype == 3) {
                return ApplicationVisibility.CUSTOMERMPAY;
            }
        }
        return ApplicationVisibility.WEB;
    }

}
