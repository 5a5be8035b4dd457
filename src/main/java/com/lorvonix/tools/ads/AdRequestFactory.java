/*
 * Builds AdMob ad requests that register a fixed set of device ids through addTestDevice, so the
 * Mobile Ads SDK treats those devices as test devices. Devices not in the list get ordinary
 * requests.
 */
package com.lorvonix.tools.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Stateless factory; callers get requests only through the static method.
 */
public class AdRequestFactory {
    /**
     * Returns a new AdRequest on every call, with nothing cached between calls.
     */
    public static AdRequest createAdRequest() {
        // Builds a request that adds each listed string through addTestDevice before building it with build; the
        // list is fixed in code, so any change means editing this chain.
        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("453A1A171A0791B172B9ECA5BC8B2EC1")
                .addTestDevice("A079B31F33B5881EE3D8A9F1C68FC387")
                .addTestDevice("6A4E52659BDF83D9CF0D0F6D04E4EDFF")
                .addTestDevice("A2489DF36CDE4AF2E346D58B4947F845")
                .addTestDevice("3C4B345327498B72838CD310558AB936")
                .addTestDevice("B426F4E85E6603DB4407E7567740B352")
                .addTestDevice("AB412B6972A6D0D1F230811A1583FE20")
                .addTestDevice("B268DD14DD1B02FEE73D40A4FE4D5354")
                .addTestDevice("6D5D89A9C735CE31D9401CFD1A6523E8")
                .addTestDevice("99108DFF01F1D00D06D6F03AD1E53282")
                .addTestDevice("07F1EAB907C5C14C223DDF55379E38B3")
                .addTestDevice("7732765DD42366615079305EA548AEDB")
                .addTestDevice("6FF35E5156B362739899D5BCDFCEAB62")
                .addTestDevice("1FFAB3A3E5586E76E0AC832C320C01FC")
                .addTestDevice("421B737B2BD8F951D51966B16BA244CD")
                .addTestDevice("377170FF315CA35D0D23E3629B4CA103")
                .build();
    }
}
