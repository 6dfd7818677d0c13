/*
 * Holds one saved favorite entry with account, name, id, selection flag, band and status, mapped
 * to JSON by Gson and passable as a Parcelable. The Parcel layout is id, name, account, a
 * selection byte, band, then status, which differs from declaration order; only the constructor
 * and writeToParcel have to agree on it.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteData implements Serializable, Parcelable {

	@SerializedName("account")
	private String account;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;
	@SerializedName("isSelected")
	private boolean isSelected;

	@SerializedName("band")
	private int band;
	/**
	 * status is parceled but has neither getter nor setter.
	 */
	@SerializedName("status")
	private int status;


	/**
	 * No-arg constructor for building an entry by hand through the setters.
	 */
	public FavoriteData() {

	}

	protected FavoriteData(Parcel in) {
		id = in.readInt();
		name = in.readString();
		account = in.readString();
		// Any non-zero byte reads as true, while writeToParcel only ever writes 0x01 or 0x00.
		isSelected = in.readByte() != 0x00;
		band = in.readInt();
		status = in.readInt();
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(account);
		// Keep this sequence identical to the reads in the Parcel constructor.
		dest.writeByte((byte) (isSelected ? 0x01 : 0x00));
		dest.writeInt(band);
		dest.writeInt(status);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<FavoriteData> CREATOR = new Parcelable.Creator<FavoriteData>() {
		@Override
		public FavoriteData createFromParcel(Parcel in) {
			return new FavoriteData(in);
		}

		@Override
		public FavoriteData[] newArray(int size) {
			return new FavoriteData[size];
		}
	};

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public int getBand() {
		return band;
	}

	public void setBand(int band) {
		this.band = band;
	}

}
