/*
 * Carries one receivable record as strings mapped to JSON keys through Gson's SerializedName, and
 * can also travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel form a matched pair: 24 strings in declaration order, then the mobileArInfoDtl
 * object as a tagged value, then the mobileArInfoDetail string. Adding, removing or reordering a
 * field means changing both methods at the same position, or every later field is read into the
 * wrong slot. Only four fields have getters and there are no setters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArData implements Serializable, Parcelable{



	@SerializedName("outStandingPokok")
	private String outStandingPokok;

	@SerializedName("applicationNo")
	private String applicationNo;

	@SerializedName("totalHarusDibayar")
	private String totalHarusDibayar;

	@SerializedName("angsuranOverDue")
	private String angsuranOverDue;

	@SerializedName("angsuranDueDate")
	private String angsuranDueDate;

	@SerializedName("dendaHarusDibayar")
	private String dendaHarusDibayar;

	@SerializedName("collFeeHarusDibayar")
	private String collFeeHarusDibayar;

	@SerializedName("takwid")
	private String takwid;

	@SerializedName("takzir")
	private String takzir;

	@SerializedName("jatuhTempoBerikutnya")
	private String jatuhTempoBerikutnya;

	@SerializedName("platform")
	private String platform;

	@SerializedName("seqNo")
	private String seqNo;

	@SerializedName("contractNo")
	private String contractNo;

	@SerializedName("custNo")
	private String custNo;

	@SerializedName("custName")
	private String custName;

	@SerializedName("bussUnit")
	private String bussUnit;

	@SerializedName("coyId")
	private String coyId;

	@SerializedName("objDesc")
	private String objDesc;

	@SerializedName("objPrice")
	private String objPrice;

	@SerializedName("dp")
	private String dp;

	@SerializedName("top")
	private String top;

	@SerializedName("tglPerjanjian")
	private String tglPerjanjian;

	@SerializedName("qty")
	private String qty;

	/**
	 * The JSON key has a trailing underscore, so a payload that sends a plain message key leaves
	 * this field null.
	 */
	@SerializedName("message_")
	private String message;

	/**
	 * Here mobileArInfoDtl is an object and mobileArInfoDetail a string, while ArDetail declares
	 * the same keys the other way round, as a string and a list.
	 */
	@SerializedName("mobileArInfoDtl")
	private MobileArInfoDtl mobileArInfoDtl;

	@SerializedName("mobileArInfoDetail")
    private String mobileArInfoDetail;

	/**
	 * Reads fields in exactly the order writeToParcel writes them, because a Parcel keeps no field
	 * names, only positions.
	 */
	protected ArData(Parcel in) {
		outStandingPokok = in.readString();
		applicationNo = in.readString();
		totalHarusDibayar = in.readString();
		angsuranOverDue = in.readString();
		angsuranDueDate = in.readString();
		dendaHarusDibayar = in.readString();
		collFeeHarusDibayar = in.readString();
		takwid = in.readString();
		takzir = in.readString();
		jatuhTempoBerikutnya = in.readString();
		platform = in.readString();
		seqNo = in.readString();
		contractNo = in.readString();
		custNo = in.readString();
		custName = in.readString();
		bussUnit = in.readString();
		coyId = in.readString();
		objDesc = in.readString();
		objPrice = in.readString();
		dp = in.readString();
		top = in.readString();
		tglPerjanjian = in.readString();
		qty = in.readString();
		message = in.readString();
		// readValue uses MobileArInfoDtl's class loader to resolve the type tagged by writeValue,
		// and a null written there reads back as null.
		mobileArInfoDtl = (MobileArInfoDtl)in.readValue(MobileArInfoDtl.class.getClassLoader());
        mobileArInfoDetail = in.readString();
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getContractNo() {
		return contractNo;
	}

	public MobileArInfoDtl getMobileArInfoDtl() {
		return mobileArInfoDtl;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTotalHarusDibayar() {
		return totalHarusDibayar;
	}

	/**
	 * This write order is the layout the Parcel constructor reads, so keep the two lists aligned
	 * line for line.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(outStandingPokok);
		dest.writeString(applicationNo);
		dest.writeString(totalHarusDibayar);
		dest.writeString(angsuranOverDue);
		dest.writeString(angsuranDueDate);
		dest.writeString(dendaHarusDibayar);
		dest.writeString(collFeeHarusDibayar);
		dest.writeString(takwid);
		dest.writeString(takzir);
		dest.writeString(jatuhTempoBerikutnya);
		dest.writeString(platform);
		dest.writeString(seqNo);
		dest.writeString(contractNo);
		dest.writeString(custNo);
		dest.writeString(custName);
		dest.writeString(bussUnit);
		dest.writeString(coyId);
		dest.writeString(objDesc);
		dest.writeString(objPrice);
		dest.writeString(dp);
		dest.writeString(top);
		dest.writeString(tglPerjanjian);
		dest.writeString(qty);
		dest.writeString(message);
		dest.writeValue(mobileArInfoDtl);
        dest.writeString(mobileArInfoDetail);
	}

	/**
	 * Android looks up this public static CREATOR by name to rebuild ArData from a Parcel and to
	 * allocate arrays of it.
	 */
	public static final Creator<ArData> CREATOR = new Creator<ArData>() {
		@Override
		public ArData createFromParcel(Parcel in) {
			return new ArData(in);
		}

		@Override
		public ArData[] newArray(int size) {
			return new ArData[size];
		}
	};
}
