/*
 * Immutable row item for the FD screenshot list: seven strings are set once in the constructor and
 * read back by getters, the path by the fragment's click handler and the rest by the adapter.
 */
package com.raldara.moneymatters.ad.my_Portfolio.fd;

class FD_ScreenShots_Adapter_Items {

    private final String FileName;
    private final String FD_Bank;
    private final String FD_Amount;
    private final String FileType;
    private final String FileDate;
    private final String FileSize;
    private final String FilePath;

    /**
     * All seven parameters are Strings, so only the caller keeps the order path, size, date, type,
     * name, bank, amount; a swap still compiles and shows values in the wrong views.
     */
    public FD_ScreenShots_Adapter_Items(String path, String size, String date, String type, String mF_Name, String mF_Bank, String mF_Amt) {
        FilePath = path;
        FileSize = size;
        FileDate = date;
        FileType = type;
        FileName = mF_Name;
        FD_Bank = mF_Bank;
        FD_Amount = mF_Amt;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFD_Bank() {
        return FD_Bank;
    }

    public String getFD_Amount() {
        return FD_Amount;
    }

    public String getFileType() {
        return FileType;
    }

    public String getFileDate() {
        return FileDate;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getFilePath() {
        return FilePath;
    }
}
