/*
 * One screenshot entry as seven unchangeable strings, built by EMI_MyScreenShots from a file and
 * its parsed name. EMI_ScreenShots_Adapter displays every field except FilePath, which the
 * fragment's click listener reads to open the image.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

class EMI_ScreenShots_Adapter_Items {
    private final String FilePath;
    private final String FileType;
    private final String FileDate;
    private final String FileName;
    private final String FileSize;
    private final String EMI_Bank;
    private final String EMI_Amount;

    /**
     * Argument order differs from field order; the fragment passes the loan name as FileName and a
     * fixed "PNG" as FileType.
     */
    public EMI_ScreenShots_Adapter_Items(String FilePath, String FileSize, String FileDate, String FileType, String FileName, String EMI_Bank, String EMI_Amount) {
        this.FilePath = FilePath;
        this.FileSize = FileSize;
        this.FileDate = FileDate;
        this.FileType = FileType;
        this.FileName = FileName;
        this.EMI_Bank = EMI_Bank;
        this.EMI_Amount = EMI_Amount;
    }

    public String getFileName() {
        return FileName;
    }

    public String getEMI_Bank() {
        return EMI_Bank;
    }

    public String getEMI_Amount() {
        return EMI_Amount;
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
