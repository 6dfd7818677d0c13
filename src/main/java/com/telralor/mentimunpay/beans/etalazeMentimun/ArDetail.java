/*
 * Represents one receivable detail as public string fields mapped to JSON by Gson plus a list of
 * MobileArInfoDetail entries, and can be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel share one layout: 25 strings in declaration order, then a
 * presence byte, then the list only when that byte is 0x01. The byte lets a null list come back as
 * null rather than as an empty list. Both methods must change together, since a Parcel stores
 * values by position only.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public, so callers can read or change them directly, not only through the few getters
 * and the single setter.
 */
public class ArDetail extends GenericResp implements Serializable, Parcelable {
	@SerializedName("outStandingPokok")
	public String outStandingPokok;
	@SerializedName("applicationNo")
	public String applicationNo;
	@SerializedName("totalHarusDibayar")
	public String totalHarusDibayar;
	@SerializedName("angsuranOverDue")
	public String angsuranOverDue;
	@SerializedName("angsuranDueDate")
	public String angsuranDueDate;
	@SerializedName("dendaHarusDibayar")
	public String dendaHarusDibayar;
	@SerializedName("collFeeHarusDibayar")
	public String collFeeHarusDibayar;
	@SerializedName("takwid")
	public String takwid;
	@SerializedName("takzir")
	public String takzir;
	@SerializedName("jatuhTempoBerikutnya")
	public String jatuhTempoBerikutnya;
	@SerializedName("platform")
	public String platform;
	@SerializedName("seqNo")
	public String seqNo;
	@SerializedName("contractNo")
	public String contractNo;
	@SerializedName("custNo")
	public String custNo;
	@SerializedName("custName")
	public String custName;
	@SerializedName("bussUnit")
	public String bussUnit;
	@SerializedName("coyId")
	public String coyId;
	@SerializedName("objDesc")
	public String objDesc;
	@SerializedName("objPrice")
	public String objPrice;
	@SerializedName("dp")
	public String dp;
	@SerializedName("top")
	public String top;
	@SerializedName("tglPerjanjian")
	public String tglPerjanjian;
	@SerializedName("qty")
	public String qty;
	/**
	 * Because of the trailing underscore in the JSON key, a plain message key is not mapped to
	 * this field.
	 */
	@SerializedName("message_")
	public String message;
	/**
	 * Unlike ArData, mobileArInfoDtl is a plain string here and mobileArInfoDetail is the list.
	 */
	@SerializedName("mobileArInfoDtl")
	public String mobileArInfoDtl;
	@SerializedName("mobileArInfoDetail")
    public List<MobileArInfoDetail> mobileArInfoDetail;

	protected ArDetail(Parcel in) {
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
		mobileArInfoDtl = in.readString();
		// A flag of 0x01 means a list follows; any other byte leaves the field null and reads
		// nothing more.
		if (in.readByte() == 0x01) {
			mobileArInfoDetail = new ArrayList<MobileArInfoDetail>();
			// readList appends into the new empty list, using MobileArInfoDetail's class loader to
			// resolve each element's stored type.
			in.readList(mobileArInfoDetail, MobileArInfoDetail.class.getClassLoader());
		} else {
			mobileArInfoDetail = null;
		}
	}

	/**
	 * The only setter; an overwritten contractNo is what the parcel then carries as its thirteenth
	 * string.
	 */
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getJatuhTempoBerikutnya() {
		return jatuhTempoBerikutnya;
	}

	public List<MobileArInfoDetail> getMobileArInfoDetail() {
		return mobileArInfoDetail;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTotalHarusDibayar() {
		return totalHarusDibayar;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must write in the order the Parcel constructor reads: for a two-item list that is 25
	 * strings, byte 0x01, then the list; for a null list it is 25 strings and byte 0x00.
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
		dest.writeString(mobileArInfoDtl);
		if (mobileArInfoDetail == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(mobileArInfoDetail);
		}
	}

	/**
	 * Android rebuilds ArDetail through this public static CREATOR, even though nothing in this
	 * class refers to it.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ArDetail> CREATOR = new Parcelable.Creator<ArDetail>() {
		@Override
		public ArDetail createFromParcel(Parcel in) {
			return new ArDetail(in);
		}

		@Override
		public ArDetail[] newArray(int size) {
			return new ArDetail[size];
		}
	};
}
