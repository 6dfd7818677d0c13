/*
 * Holds a JSON response of 41 string fields plus three doubles (cashback, adminFee and agentFee),
 * on top of whatever GenericMicroResp supplies. Gson fills each field by its @SerializedName key,
 * and a key missing from the JSON leaves its field null or 0.0. The Parcel constructor and
 * writeToParcel move the same 44 values in one fixed order, so an instance can be passed between
 * Android components. The getters only return stored values and do no parsing or formatting.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;

import java.io.Serializable;

public class CheckBillerFIFResponse extends GenericMicroResp implements Serializable, Parcelable {

    /**
     * Returns 0.0 when the JSON had no cashback key, since the field is a primitive double. In the
     * Parcel it is the first of the three doubles written after all the strings.
     */
    public double getCashback() {
        return cashback;
    }

    /**
     * Every string field below keeps its value as text exactly as received. Nothing here parses or
     * validates these values, so a caller that needs a number from one must parse it and handle
     * null itself.
     */
    @SerializedName("vca_code")
    private String vca_code ;
    @SerializedName("vcontract_no")
    private String vcontract_no ;
    @SerializedName("vnama")
    private String vnama ;
    @SerializedName("valamat")
    private String valamat ;
    @SerializedName("vjenis_pelanggan")
    private String vjenis_pelanggan ;
    @SerializedName("vkode_cabang")
    private String vkode_cabang ;
    @SerializedName("vno_tagihan")
    private String vno_tagihan ;
    @SerializedName("vjatuh_tempo")
    private String vjatuh_tempo ;
    @SerializedName("vpokok_hutang")
    private String vpokok_hutang ;
    @SerializedName("vbunga")
    private String vbunga ;
    @SerializedName("vtagihan")
    private String vtagihan ;
    @SerializedName("vrespon_code")
    private String vrespon_code ;
    @SerializedName("vdenda_tawidh")
    private String vdenda_tawidh ;
    @SerializedName("vbtagih")
    private String vbtagih ;
    @SerializedName("vtazir")
    private String vtazir ;
    @SerializedName("vplatform")
    private String vplatform ;
    @SerializedName("vinstall_amt")
    private String vinstall_amt ;
    @SerializedName("vbranch_name")
    private String vbranch_name ;
    @SerializedName("vcompany_code")
    private String vcompany_code ;
    @SerializedName("vcompany_name")
    private String vcompany_name ;
    @SerializedName("vtop")
    private String vtop ;
    @SerializedName("vouts_denda_tawidh")
    private String vouts_denda_tawidh ;
    @SerializedName("vouts_btagih")
    private String vouts_btagih ;
    @SerializedName("vouts_tazir")
    private String vouts_tazir ;
    @SerializedName("vheader")
    private String vheader ;
    @SerializedName("vfooter")
    private String vfooter ;
    @SerializedName("vLBLccontract")
    private String vLBLccontract ;
    @SerializedName("vLBLnama")
    private String vLBLnama ;
    @SerializedName("vLBLno_tagihan")
    private String vLBLno_tagihan ;
    @SerializedName("vLBLjatuh_tempo")
    private String vLBLjatuh_tempo ;
    @SerializedName("vLBLtagihan")
    private String vLBLtagihan ;
    @SerializedName("vLBLdenda_tawidh")
    private String vLBLdenda_tawidh ;
    @SerializedName("vLBLtagih")
    private String vLBLbtagih ;
    @SerializedName("vLBLtazir")
    private String vLBLtazir ;
    @SerializedName("vLBLinstall_amt")
    private String vLBLinstall_amt ;
    @SerializedName("vLBLtop")
    private String vLBLtop ;
    @SerializedName("vLBLouts_denda_tawidh")
    private String vLBLouts_denda_tawidh ;
    @SerializedName("vLBLouts_btagih")
    private String vLBLouts_btagih ;
    @SerializedName("vLBLouts_tazir")
    private String vLBLouts_tazir ;
    @SerializedName("trxId")
    private String trxId ;
    @SerializedName("custPhoneNo")
    private String custPhoneNo ;
    /**
     * This field, adminFee and agentFee are the only numeric fields in the class. Gson reads them
     * as JSON numbers, and the Parcel carries them after all the strings.
     */
    @SerializedName("cashback")
    private double cashback ;

    /**
     * Reads the values in exactly the order writeToParcel writes them: 41 strings, then cashback,
     * adminFee and agentFee. A single mismatch shifts every later value into the wrong field.
     */
    protected CheckBillerFIFResponse(Parcel in) {
        vca_code = in.readString();
        vcontract_no = in.readString();
        vnama = in.readString();
        valamat = in.readString();
        vjenis_pelanggan = in.readString();
        vkode_cabang = in.readString();
        vno_tagihan = in.readString();
        vjatuh_tempo = in.readString();
        vpokok_hutang = in.readString();
        vbunga = in.readString();
        vtagihan = in.readString();
        vrespon_code = in.readString();
        vdenda_tawidh = in.readString();
        vbtagih = in.readString();
        vtazir = in.readString();
        vplatform = in.readString();
        vinstall_amt = in.readString();
        vbranch_name = in.readString();
        vcompany_code = in.readString();
        vcompany_name = in.readString();
        vtop = in.readString();
        vouts_denda_tawidh = in.readString();
        vouts_btagih = in.readString();
        vouts_tazir = in.readString();
        vheader = in.readString();
        vfooter = in.readString();
        vLBLccontract = in.readString();
        vLBLnama = in.readString();
        vLBLno_tagihan = in.readString();
        vLBLjatuh_tempo = in.readString();
        vLBLtagihan = in.readString();
        vLBLdenda_tawidh = in.readString();
        vLBLbtagih = in.readString();
        vLBLtazir = in.readString();
        vLBLinstall_amt = in.readString();
        vLBLtop = in.readString();
        vLBLouts_denda_tawidh = in.readString();
        vLBLouts_btagih = in.readString();
        vLBLouts_tazir = in.readString();
        trxId = in.readString();
        custPhoneNo = in.readString();
        // The doubles come last. A new string field must therefore be read before this line, and
        // written before writeDouble(cashback) in writeToParcel.
        cashback = in.readDouble();
        adminFee = in.readDouble();
        agentFee = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel. The class cannot be read back from a Parcel without it.
     */
    public static final Creator<CheckBillerFIFResponse> CREATOR = new Creator<CheckBillerFIFResponse>() {
        @Override
        public CheckBillerFIFResponse createFromParcel(Parcel in) {
            return new CheckBillerFIFResponse(in);
        }

        @Override
        public CheckBillerFIFResponse[] newArray(int size) {
            return new CheckBillerFIFResponse[size];
        }
    };

    /**
     * Like every getter here, it returns the stored value unchanged, which is null when the key
     * was absent from the JSON or was parcelled as null.
     */
    public String getVLBLinstallAmt() {
        return vLBLinstall_amt;
    }

    public String getVLBLjatuhTempo() {
        return vLBLjatuh_tempo;
    }

    public String getVLBLnama() {
        return vLBLnama;
    }

    public String getVLBLnoTagihan() {
        return vLBLno_tagihan;
    }

    public String getVLBLoutsBtagih() {
        return vLBLouts_btagih;
    }

    public String getVLBLoutsDendaTawidh() {
        return vLBLouts_denda_tawidh;
    }

    public String getVLBLoutsTazir() {
        return vLBLouts_tazir;
    }

    public String getVLBLtagihan() {
        return vLBLtagihan;
    }

    public String getVLBLtazir() {
        return vLBLtazir;
    }


    /**
     * Like getCashback, it returns 0.0 when the JSON had no adminFee key.
     */
    public double getAdminFee() {
        return adminFee;
    }

    public double getAgentFee() {
        return agentFee;
    }

    /**
     * These two fields sit apart from the others but are still part of the Parcel layout. They are
     * written and read directly after cashback.
     */
    @SerializedName("adminFee")
    private double adminFee;
    @SerializedName("agentFee")
    private double agentFee;

    public String getCustPhoneNo() {
        return custPhoneNo;
    }

    public String getTrxId() {
        return trxId;
    }

    public String getVbtagih() {
        return vbtagih;
    }

    public String getVcaCode() {
        return vca_code;
    }

    public String getVcontractNo() {
        return vcontract_no;
    }

    public String getVdendaTawidh() {
        return vdenda_tawidh;
    }

    public String getVinstallAmt() {
        return vinstall_amt;
    }

    public String getVjatuhTempo() {
        return vjatuh_tempo;
    }

    public String getVnama() {
        return vnama;
    }

    public String getVnoTagihan() {
        return vno_tagihan;
    }

    public String getVoutsBtagih() {
        return vouts_btagih;
    }

    public String getVoutsDendaTawidh() {
        return vouts_denda_tawidh;
    }

    public String getVoutsTazir() {
        return vouts_tazir;
    }

    public String getVplatform() {
        return vplatform;
    }

    public String getVresponCode() {
        return vrespon_code;
    }

    public String getVtagihan() {
        return vtagihan;
    }

    public String getVtazir() {
        return vtazir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so absent values survive
        // the round trip. The position of each write must match the read at the same position in
        // the Parcel constructor.
        dest.writeString(vca_code) ;
        dest.writeString(vcontract_no) ;
        dest.writeString(vnama) ;
        dest.writeString(valamat) ;
        dest.writeString(vjenis_pelanggan) ;
        dest.writeString(vkode_cabang) ;
        dest.writeString(vno_tagihan) ;
        dest.writeString(vjatuh_tempo) ;
        dest.writeString(vpokok_hutang) ;
        dest.writeString(vbunga) ;
        dest.writeString(vtagihan) ;
        dest.writeString(vrespon_code) ;
        dest.writeString(vdenda_tawidh) ;
        dest.writeString(vbtagih) ;
        dest.writeString(vtazir) ;
        dest.writeString(vplatform) ;
        dest.writeString(vinstall_amt) ;
        dest.writeString(vbranch_name) ;
        dest.writeString(vcompany_code) ;
        dest.writeString(vcompany_name) ;
        dest.writeString(vtop) ;
        dest.writeString(vouts_denda_tawidh) ;
        dest.writeString(vouts_btagih) ;
        dest.writeString(vouts_tazir) ;
        dest.writeString(vheader) ;
        dest.writeString(vfooter) ;
        dest.writeString(vLBLccontract) ;
        dest.writeString(vLBLnama) ;
        dest.writeString(vLBLno_tagihan) ;
        dest.writeString(vLBLjatuh_tempo) ;
        dest.writeString(vLBLtagihan) ;
        dest.writeString(vLBLdenda_tawidh) ;
        dest.writeString(vLBLbtagih) ;
        dest.writeString(vLBLtazir) ;
        dest.writeString(vLBLinstall_amt) ;
        dest.writeString(vLBLtop) ;
        dest.writeString(vLBLouts_denda_tawidh) ;
        dest.writeString(vLBLouts_btagih) ;
        dest.writeString(vLBLouts_tazir) ;
        dest.writeString(trxId) ;
        dest.writeString(custPhoneNo) ;
        // The three doubles follow the strings in the order cashback, adminFee, agentFee, matching
        // the last three reads in the constructor.
        dest.writeDouble(cashback) ;
        dest.writeDouble(adminFee) ;
        dest.writeDouble(agentFee) ;
    }

    public String getVLBLbtagih() {
        return vLBLbtagih;
    }

    public String getVLBLccontract() {
        return vLBLccontract;
    }

    public String getVLBLdendaTawidh() {
        return vLBLdenda_tawidh;
    }

}
