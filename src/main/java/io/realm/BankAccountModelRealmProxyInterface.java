/*
 * Declares the five string getter and setter pairs that BankAccountModelRealmProxy implements, one
 * pair for each persisted field of BankAccountModel, each reading or writing that field's column.
 */
package io.realm;

public interface BankAccountModelRealmProxyInterface {
    public String getVaNumber();
    public void setVaNumber(String value);
    public void setDestinationBankAccountName(String value);
    public void setDestinationBankCode(String value);
    public void setDestinationBankAccount(String value);
    public String getDestinationBankAccountName();
    public void setDestinationBankName(String value);
    public String getDestinationBankAccount();
    public String getDestinationBankCode();
    public String getDestinationBankName();
}
