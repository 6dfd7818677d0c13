/*
 * Groups ArData records into syariah and conventional lists that Gson maps from JSON, and can be
 * passed on as a Parcelable. Each list is parceled as a presence byte followed, when that byte is
 * 0x01, by the list itself, syariah first, so a null list stays distinct from an empty one.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ArInfoheaderResp extends GenericResp implements Serializable, Parcelable {

	@SerializedName("syariah")
	private ArrayList<ArData> syariah;

	@SerializedName("conventional")
	private ArrayList<ArData> conventional;

	protected ArInfoheaderResp(Parcel in) {
		// Example: bytes 0x00 and then 0x01 followed by two entries give a null syariah and a
		// two-element conventional list.
		if (in.readByte() == 0x01) {
			syariah = new ArrayList<ArData>();
			in.readList(syariah, ArData.class.getClassLoader());
		} else {
			syariah = null;
		}
		if (in.readByte() == 0x01) {
			conventional = new ArrayList<ArData>();
			in.readList(conventional, ArData.class.getClassLoader());
		} else {
			conventional = null;
		}
	}

	public ArrayList<ArData> getConventional() {
		return conventional;
	}

	public ArrayList<ArData> getSyariah() {
		return syariah;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must mirror the constructor: syariah flag and list first, then
		// conventional flag and list.
		if (syariah == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(syariah);
		}
		if (conventional == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(conventional);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ArInfoheaderResp> CREATOR = new Parcelable.Creator<ArInfoheaderResp>() {
		@Override
		public ArInfoheaderResp createFromParcel(Parcel in) {
			return new ArInfoheaderResp(in);
		}

		@Override
		public ArInfoheaderResp[] newArray(int size) {
			return new ArInfoheaderResp[size];
		}
	};
}
