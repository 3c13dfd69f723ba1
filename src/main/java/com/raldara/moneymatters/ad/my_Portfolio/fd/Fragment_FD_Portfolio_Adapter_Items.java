/*
 * Holds one FD row: an int ID and six strings, all set once in the constructor, read through
 * getters and never changed.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

class Fragment_FD_Portfolio_Adapter_Items
{

    /**
     * The ID is not shown in the row; the adapter reads only the six strings.
     */
    private final int ID;
    private final String title;
    private final String name;
    /**
     * Read by the adapter through getLoanAmount to fill the row's amount view.
     */
    private final String LoanAmount;
    private final String RateOfInterest;
    private final String Time;
    private final String FD;

    public Fragment_FD_Portfolio_Adapter_Items(int id, String title, String name, String LoanAmount, String RateOfInterest, String Time, String FD)
    {

        ID = id;
        this.title = title;
        this.name = name;
        this.LoanAmount = LoanAmount;
        this.RateOfInterest = RateOfInterest;
        this.Time = Time;
        this.FD = FD;


    }

    public int getID()
    {return ID;}

    public String getTitle()
    {
        return title;
    }

    public String getName()
    {
        return name;
    }

    public String getLoanAmount()
    {return LoanAmount;}

    public String getRateOfInterest()
    {return RateOfInterest;}

    public String getTime()
    {return Time;}

    public String getFD()
    {return FD;}

}
