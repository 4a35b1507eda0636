/*
 * Parcelable holder of two lists, hot countries and continents, that is written to a Parcel and
 * rebuilt from one.
 */
package com.torbelio.android.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Dest implements Parcelable {

	public List<Country>	hot;
	public List<Continent>	continent;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Written hot first, then continent; the Parcel constructor must read them back in this
		// same order.
		out.writeList(hot);
		out.writeList(continent);
	}

	public static final Parcelable.Creator<Dest>	CREATOR	= new Parcelable.Creator<Dest>() {
																@Override
																public Dest createFromParcel(Parcel in) {
																	return new Dest(in);
																}

																@Override
																public Dest[] newArray(int size) {
																	return new Dest[size];
																}
															};


	/**
	 * Each list is created before readList fills it, with the element class's loader used to
	 * rebuild the entries.
	 */
	protected Dest(Parcel in) {
		hot = new ArrayList<Country>();
		in.readList(hot, Country.class.getClassLoader());
		continent = new ArrayList<Continent>();
		in.readList(continent, Continent.class.getClassLoader());
	}

	public Dest() {
		super();
	}

}
