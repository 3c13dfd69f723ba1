/*
 * Holds one row of the document list: the file name (stored in FilePath, not as a full path), its
 * size, date and type text, and the loan name, bank and amount parsed from that name. All values
 * are set once in the constructor and only read back through the getters.
 */
package com.raldara.moneymatters.ad.my_Portfolio.emi;

class EMI_Doc_Adapter_Items {

    private final String FileSize, FileDate, FileType, FilePath, FileName, EMI_Bank,EMI_Amount;
    public EMI_Doc_Adapter_Items(String FilePath, String FileSize, String FileDate, String FileType, String FileName,String EMI_Bank,String EMI_Amount) {
        this.FilePath = FilePath;
        this.FileSize = FileSize;
        this.FileDate = FileDate;
        this.FileType = FileType;
        this.FileName = FileName;
        this.EMI_Bank = EMI_Bank;
        this.EMI_Amount =EMI_Amount;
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
