/*
 * Immutable record for one EMI portfolio row: the constructor stores an id and six strings, and
 * each getter returns its field unchanged; the adapter puts the six strings straight into
 * TextViews, so they must arrive already formatted for display.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

class Fragment_EMI_Portfolio_Adapter_Items {

    private final int ID;
    private final String title;
    private final String name;
    private final String LoanAmount;
    private final String RateOfInterest;
    private final String Time;
    private final String EMI;

    /**
     * The rate arrives as ROI and is stored in RateOfInterest; the trailing strings share one
     * type, so a swapped argument still compiles and shows under the wrong label.
     */
    public Fragment_EMI_Portfolio_Adapter_Items(int id, String title, String name, String LoanAmount, String ROI, String Time, String EMI) {
        ID = id;
        this.title = title;
        this.name = name;
        this.LoanAmount = LoanAmount;
        RateOfInterest = ROI;
        this.Time = Time;
        this.EMI = EMI;
    }

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLoanAmount() {
        return LoanAmount;
    }

    public String getRateOfInterest() {
        return RateOfInterest;
    }

    public String getTime() {
        return Time;
    }

    public String getEMI() {
        return EMI;
    }
}
