package com.raldara.moneymatters.ad.my_Portfolio.emi;

/**
 * Display strings for one breakup row.
 */
class EMI_EMIBreakup_Adapter_Items {
    private final String SNo;
    private final String CloAmount;
    private final String Principal;
    private final String Interest;

    public EMI_EMIBreakup_Adapter_Items(int _id, String Date, String Year, String Month, String Interest, String Principal, String Amount) {
        // The SNo column shows the Date argument. _id, Year and Month are not stored.
        this.SNo = Date;
        this.Interest = Interest;
        this.Principal = Principal;
        this.CloAmount = Amount;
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
