/*
 * Holds a country's guide entries and regroups them into packs of at most three. The GuideIntro
 * list is set from outside, and packGuide then rebuilds pack from it, so pack matches list only as
 * of the last packGuide call. The country and every pack carry an isShow flag that starts true.
 */
package com.torbelio.android.plan.bean;

import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideCountry {

	private List<GuidePack>	pack;
	private String					country_id;
	private String					country_name;
	private int						total;
	private List<GuideIntro>		list;
	private boolean isShow = true;

	public List<GuidePack> getPack() {
		return pack;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<GuideIntro> getList() {
		return list;
	}

	public void setList(List<GuideIntro> list) {
		this.list = list;
	}
	
	/** Splits the guide list into packs of up to three guides each. */
	public void packGuide(){
		// A new list is made only when CollectionUtil reports pack empty. An existing list is
		// reused and emptied below, so anyone holding the result of getPack() sees the new packs.
		if (CollectionUtil.isEmpty(pack)) {
			pack = new ArrayList<GuidePack>();
		}
		pack.clear();
		if (CollectionUtil.isEmpty(list)) {
			return;
		}
		// The first pack is added before the loop so that pack.get(size - 1) always finds a pack.
		// Example: seven intros give packs of 3, 3 and 1, and an empty list leaves pack empty.
		GuidePack guidePack = new GuidePack();
		guidePack.setPackList(new ArrayList<GuideIntro>());
		pack.add(guidePack);
		for(GuideIntro intro : list){
			GuidePack currentPack = pack.get(pack.size() - 1);
			if (currentPack.getPackList().size() < 3) {
				currentPack.getPackList().add(intro);
			} else {
				guidePack = new GuidePack();
				guidePack.setPackList(new ArrayList<GuideIntro>());
				guidePack.getPackList().add(intro);
				pack.add(guidePack);
			}
		}
	}

	/**
	 * This is an inner, non-static class, so each instance is tied to an enclosing GuideCountry.
	 */
	public class GuidePack{
		private List<GuideIntro>	packList;
		private boolean isShow = true;
		
		public List<GuideIntro> getPackList() {
			return packList;
		}
		public void setPackList(List<GuideIntro> packList) {
			this.packList = packList;
		}
		public boolean isShow() {
			return isShow;
		}
		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}
	}
	
	
	public class GuideIntro {
		private String	id;
		private String	en_name;
		private String	cn_name;
		private String	cover;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getEn_name() {
			return en_name;
		}

		public void setEn_name(String en_name) {
			this.en_name = en_name;
		}

		public String getCn_name() {
			return cn_name;
		}

		public void setCn_name(String cn_name) {
			this.cn_name = cn_name;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}
		
		/**
		 * Uses cn_name unless it is null or empty, and otherwise falls back to en_name, which may
		 * itself be null.
		 */
		public String getName(){
			return TextUtils.isEmpty(getCn_name()) ? getEn_name() : getCn_name();
		}

	}

}
