/*
 * Immutable record of one RD screenshot entry, held entirely as strings, built once through the
 * constructor and read by the list adapter through its getters. The file path is stored and
 * exposed only through getFilePath, which the adapter does not read.
 */
package com.raldara.moneymatters.ad.my_Portfolio.rd;

class RD_ScreenShots_Adapter_Items
{
    private final String FilePath;
    private final String FileSize;
    private final String FileDate;
    private final String FileType;
    private final String FileName;
    private final String RD_Bank;
    private final String RD_Amount;

    /**
     * Arguments arrive in the order path, size, date, type, name, bank, amount; all are Strings,
     * so swapping two at a call site still compiles and silently shows values under the wrong
     * label.
     */
    public RD_ScreenShots_Adapter_Items(String filePath, String fileSize, String fileDate, String fileType, String fileName, String RD_Bank, String RD_Amount)
    {
        FilePath = filePath;
        FileSize = fileSize;
        FileDate = fileDate;
        FileType = fileType;
        FileName = fileName;
        this.RD_Bank = RD_Bank;
        this.RD_Amount = RD_Amount;
    }

    public String getFileName()
    {
        return FileName;
    }

    public String getRD_Bank()
    {
        return RD_Bank;
    }

    public String getRD_Amount()
    {
        return RD_Amount;
    }

    public String getFileType()
    {
        return FileType;
    }

    public String getFileDate()
    {
        return FileDate;
    }

    public String getFileSize()
    {
        return FileSize;
    }

    @SuppressWarnings("unused")
    public String getFilePath()
    {
        return FilePath;
    }

}
