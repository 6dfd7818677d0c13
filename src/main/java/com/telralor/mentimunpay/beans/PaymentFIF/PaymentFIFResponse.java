/*
 * Holds one FIF payment lookup response, which Gson fills by copying each JSON key named in
 * @SerializedName into the matching private String, on top of whatever GenericMicroResp carries.
 * The fields form two groups. One group holds values such as contract, name, due date, amounts,
 * and header and footer text. The other holds vLBL-prefixed fields whose suffixes match those
 * values. Most fields have read-only getters, refNum has only a setter, and a few (for example
 * valamat, vbunga, vtop) have no accessor and only travel through the Parcel. The 42 fields
 * declared here are written to a Parcel and read back through CREATOR, so writeToParcel and the
 * Parcel constructor must list them in the same order.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;

import java.io.Serializable;

public class PaymentFIFResponse extends GenericMicroResp implements Serializable, Parcelable {

    /**
     * Every amount and date arrives as a String exactly as sent, and no parsing or number
     * conversion happens in this class. A key missing from the JSON leaves its field null, and
     * getters return that null unchanged.
     */
    @SerializedName("vccontract")
    private String vccontract;

    @SerializedName("vid_reg_fif")
    private String vid_reg_fif;

    @SerializedName("vmessage_fif")
    private String vmessage_fif;

    @SerializedName("vrespon_code")
    private String vrespon_code;

    @SerializedName("vnama")
    private String vnama;

    @SerializedName("valamat")
    private String valamat;

    @SerializedName("vjenis_pelanggan")
    private String vjenis_pelanggan;

    @SerializedName("vkode_cabang")
    private String vkode_cabang;

    @SerializedName("vno_tagihan")
    private String vno_tagihan;

    @SerializedName("vjatuh_tempo")
    private String vjatuh_tempo;

    /**
     * vpokok_hutang and vbunga are filled by Gson and carried through the Parcel, but no getter in
     * this class returns them.
     */
    @SerializedName("vpokok_hutang")
    private String vpokok_hutang;

    @SerializedName("vbunga")
    private String vbunga;

    @SerializedName("vtagihan")
    private String vtagihan;

    @SerializedName("vdenda_tawidh")
    private String vdenda_tawidh;

    @SerializedName("vbtagih")
    private String vbtagih;

    @SerializedName("vtazir")
    private String vtazir;

    @SerializedName("vplatform")
    private String vplatform;

    @SerializedName("vinstall_amt")
    private String vinstall_amt;

    @SerializedName("vbranch_name")
    private String vbranch_name;

    @SerializedName("vcompany_code")
    private String vcompany_code;

    @SerializedName("vcompany_name")
    private String vcompany_name;

    @SerializedName("vtop")
    private String  vtop;

    /**
     * The vouts_ keys are separate from vdenda_tawidh, vbtagih and vtazir. Each vouts_ field has
     * its own getter and its own vLBLouts_ label field, so filling one group never fills the
     * other.
     */
    @SerializedName("vouts_denda_tawidh")
    private String vouts_denda_tawidh;

    @SerializedName("vouts_btagih")
    private String  vouts_btagih;

    @SerializedName("vouts_tazir")
    private String vouts_tazir;

    /**
     * vheader and vfooter are plain text fields returned by getHeader and getFooter. Nothing here
     * combines them with the other values.
     */
    @SerializedName("vheader")
    private String vheader;

    @SerializedName("vfooter")
    private String vfooter;

    /**
     * Each vLBL field is a separate JSON key whose suffix matches a value field. For example,
     * vLBLnama is read by getLblNama and vnama by getNama, and neither getter falls back to the
     * other when its key is absent.
     */
    @SerializedName("vLBLccontract")
    private String vLBLccontract;

    @SerializedName("vLBLnama")
    private String vLBLnama;

    @SerializedName("vLBLno_tagihan")
    private String vLBLno_tagihan;

    @SerializedName("vLBLjatuh_tempo")
    private String vLBLjatuh_tempo;

    @SerializedName("vLBLtagihan")
    private String vLBLtagihan;

    @SerializedName("vLBLdenda_tawidh")
    private String vLBLdenda_tawidh;

    /**
     * This field is filled from the key vLBLtagih, not vLBLbtagih, and it is read through
     * getBlbBtagih near the end of the class.
     */
    @SerializedName("vLBLtagih")
    private String vLBLbtagih;

    @SerializedName("vLBLtazir")
    private String vLBLtazir;

    @SerializedName("vLBLinstall_amt")
    private String vLBLinstall_amt;

    @SerializedName("vLBLtop")
    private String vLBLtop;

    @SerializedName("vLBLouts_denda_tawidh")
    private String vLBLouts_denda_tawidh;

    @SerializedName("vLBLouts_btagih")
    private String vLBLouts_btagih;

    @SerializedName("vLBLouts_tazir")
    private String vLBLouts_tazir;

    /**
     * refNum and custPhoneNo use camelCase keys, unlike the v-prefixed keys above. They are the
     * last two values written to and read from the Parcel.
     */
    @SerializedName("refNum")
    private String refNum;

    @SerializedName("custPhoneNo")
    private String custPhoneNo;


    public String getLblInstallAmt() {
        return vLBLinstall_amt;
    }

    public String getLblJatuhTempo() {
        return vLBLjatuh_tempo;
    }

    public String getLblNama() {
        return vLBLnama;
    }

    public String getLblNoTagihan() {
        return vLBLno_tagihan;
    }

    public String getLblOutsBtagih() {
        return vLBLouts_btagih;
    }

    public String getLblOutsDendaTawidh() {
        return vLBLouts_denda_tawidh;
    }

    public String getLblOutsTazir() {
        return vLBLouts_tazir;
    }

    public String getLblTagihan() {
        return vLBLtagihan;
    }

    public String getLblTazir() {
        return vLBLtazir;
    }

    /**
     * This is the only setter in the class. A refNum set here after parsing survives a Parcel
     * round trip, because writeToParcel includes refNum.
     */
    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }

    public String getCustPhoneNo() {
        return custPhoneNo;
    }

    public String getBranchName() {
        return vbranch_name;
    }

    public String getBtagih() {
        return vbtagih;
    }

    public String getVccontract() {
        return vccontract;
    }

    public String getCompanyName() {
        return vcompany_name;
    }

    public String getDendaTawidh() {
        return vdenda_tawidh;
    }

    public String getFooter() {
        return vfooter;
    }

    public String getHeader() {
        return vheader;
    }

    public String getIdRegFif() {
        return vid_reg_fif;
    }

    public String getInstallAmt() {
        return vinstall_amt;
    }

    public String getJatuhTempo() {
        return vjatuh_tempo;
    }

    public String getNama() {
        return vnama;
    }

    public String getNoTagihan() {
        return vno_tagihan;
    }

    public String getOutsBtagih() {
        return vouts_btagih;
    }

    public String getOutsDendaTawidh() {
        return vouts_denda_tawidh;
    }

    public String getOutsTazir() {
        return vouts_tazir;
    }

    public String getPlatform() {
        return vplatform;
    }

    public String getResponCode() {
        return vrespon_code;
    }

    public String getTagihan() {
        return vtagihan;
    }

    public String getTazir() {
        return vtazir;
    }

    /**
     * Reads back the strings in exactly the order writeToParcel wrote them, because Parcel strings
     * carry no names. Moving or dropping one read shifts every later value; for example, skipping
     * vid_reg_fif would put the vmessage_fif text into vid_reg_fif and everything after it one
     * slot off. A null written by writeString reads back as null.
     */
    protected PaymentFIFResponse(Parcel in) {
        vccontract = in.readString();
        vid_reg_fif = in.readString();
        vmessage_fif = in.readString();
        vrespon_code = in.readString();
        vnama = in.readString();
        valamat = in.readString();
        vjenis_pelanggan = in.readString();
        vkode_cabang = in.readString();
        vno_tagihan = in.readString();
        vjatuh_tempo = in.readString();
        vpokok_hutang = in.readString();
        vbunga = in.readString();
        vtagihan = in.readString();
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
        refNum = in.readString();
        custPhoneNo = in.readString();
    }


    /**
     * Writes the 42 declared fields in declaration order and ignores flags. Adding a field means
     * adding one writeString here and one readString at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vccontract);
        dest.writeString(vid_reg_fif);
        dest.writeString(vmessage_fif);
        dest.writeString(vrespon_code);
        dest.writeString(vnama);
        dest.writeString(valamat);
        dest.writeString(vjenis_pelanggan);
        dest.writeString(vkode_cabang);
        dest.writeString(vno_tagihan);
        dest.writeString(vjatuh_tempo);
        dest.writeString(vpokok_hutang);
        dest.writeString(vbunga);
        dest.writeString(vtagihan);
        dest.writeString(vdenda_tawidh);
        dest.writeString(vbtagih);
        dest.writeString(vtazir);
        dest.writeString(vplatform);
        dest.writeString(vinstall_amt);
        dest.writeString(vbranch_name);
        dest.writeString(vcompany_code);
        dest.writeString(vcompany_name);
        dest.writeString(vtop);
        dest.writeString(vouts_denda_tawidh);
        dest.writeString(vouts_btagih);
        dest.writeString(vouts_tazir);
        dest.writeString(vheader);
        dest.writeString(vfooter);
        dest.writeString(vLBLccontract);
        dest.writeString(vLBLnama);
        dest.writeString(vLBLno_tagihan);
        dest.writeString(vLBLjatuh_tempo);
        dest.writeString(vLBLtagihan);
        dest.writeString(vLBLdenda_tawidh);
        dest.writeString(vLBLbtagih);
        dest.writeString(vLBLtazir);
        dest.writeString(vLBLinstall_amt);
        dest.writeString(vLBLtop);
        dest.writeString(vLBLouts_denda_tawidh);
        dest.writeString(vLBLouts_btagih);
        dest.writeString(vLBLouts_tazir);
        dest.writeString(refNum);
        dest.writeString(custPhoneNo);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are placed in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object from a Parcel, for example
     * from Intent extras or a Bundle. createFromParcel only delegates to the protected
     * constructor.
     */
    public static final Creator<PaymentFIFResponse> CREATOR = new Creator<PaymentFIFResponse>() {
        @Override
        public PaymentFIFResponse createFromParcel(Parcel in) {
            return new PaymentFIFResponse(in);
        }

        @Override
        public PaymentFIFResponse[] newArray(int size) {
            return new PaymentFIFResponse[size];
        }
    };

    public String getBlbBtagih() {
        return vLBLbtagih;
    }

    /**
     * These label getters come after CREATOR but follow the same pattern as the others. vLBLtop
     * still has no getter.
     */
    public String getLblCcontract() {
        return vLBLccontract;
    }

    public String getLblDendaTawidh() {
        return vLBLdenda_tawidh;
    }
}
