/*
 * Holds one row of the breakup table as four unchangeable strings, read through getters by
 * EMI_EMIBreakup_Adapter. The constructor takes Interest before Principal and CloAmount last, an
 * order unlike the fields'.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

class EMI_EMIBreakup_Adapter_Items {
    private final String SNo;
    private final String CloAmount;
    private final String Principal;
    private final String Interest;

    public EMI_EMIBreakup_Adapter_Items(int _id, String SNo, String OpeningAmount, String EMI, String Interest, String Principal, String CloAmount) {
        // The SNo column shows the SNo argument. _id, OpeningAmount and EMI are not stored.
        this.SNo = SNo;
        this.Interest = Interest;
        this.Principal = Principal;
        this.CloAmount = CloAmount;
    }

    public String getSNo() {
        return SNo;
    }

    public String getInterest() {
        return Interest;
    }

    public String getPrincipal() {
        return Principal;
    }

    public String getCloAmount() {
        return CloAmount;
    }
}
