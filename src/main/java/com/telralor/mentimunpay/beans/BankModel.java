/*
 * Holds a list of banks, each a code and a name, on top of GenericResp. Bank is an inner class, so
 * each Bank belongs to one BankModel.
 */
package com.telralor.mentimunpay.beans;

import com.telralor.mentimunpay.beans.jeruk.GenericResp;

import java.io.Serializable;
import java.util.ArrayList;

public class BankModel extends GenericResp implements Serializable {
    /**
     * No setter exists for this list, so getBankList returns null until the field is filled by
     * something other than these methods.
     */
    private ArrayList<Bank> bankList;
    /**
     * Bank is a non-static inner class and cannot be created without an enclosing BankModel; this
     * method creates one tied to this instance.
     */
    public Bank createBank(){
        return new Bank();
    }

    public ArrayList<Bank> getBankList() {
        return bankList;
    }

    public class Bank implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Returns only the name, so a Bank with a null name gives null here rather than text.
         */
        @Override
        public String toString() {
            return bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
