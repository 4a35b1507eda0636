/*
 * One checklist category: an id, a name, its InventoryItem children and a hidden flag, plus a
 * lookup from the id to a drawable icon. id and name start as "", and their setters pass incoming
 * values through TextUtil.filterNull before storing them. The instance and static getResForId hold
 * the same table, so an icon change must be made in both to keep them in step.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;

import java.io.Serializable;
import java.util.List;

public class InventoryCate implements Serializable {

	/**
	 * Kept fixed so that existing serialized data still loads; changing it makes old streams fail.
	 */
	private static final long			serialVersionUID	= 2L;

	private String						id					= "";
	private String						name				= "";
	private List<InventoryItem>			child;
	private boolean						isHidden;

	public boolean isHidden() {
		return isHidden;
	}

	public void setIsHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public List<InventoryItem> getChild() {
		return child;
	}

	public void setChild(List<InventoryItem> child) {
		this.child = child;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}

	/**
	 * Ids "1" to "11" each map to a fixed icon. Any other id, such as "12" or "", gets the custom
	 * icon.
	 */
	public int getResForId(){
		// A switch on a String throws NullPointerException when the value is null, so id must be
		// non-null here.
		switch (id) {
		case "1":
			return R.drawable.ic_kit_list_choose_matter;
		case "2":
			return R.drawable.ic_kit_list_choose_shopping;
		case "3":
			return R.drawable.ic_kit_list_choose_folder;
		case "4":
			return R.drawable.ic_kit_list_choose_money;
		case "5":
			return R.drawable.ic_kit_list_choose_clothing;
		case "6":
			return R.drawable.ic_kit_list_choose_makeup;
		case "7":
			return R.drawable.ic_kit_list_choose_health;
		case "8":
			return R.drawable.ic_kit_list_choose_digital;
		case "9":
			return R.drawable.ic_kit_list_choose_dive;
		case "10":
			return R.drawable.ic_kit_list_choose_sundry;
		case "11":
			return R.drawable.ic_kit_list_choose_memo;
		default:
			return R.drawable.ic_kit_list_choose_custom;
		}
	}
	/**
	 * Static form of the same lookup for callers that hold only an id string; id must not be null,
	 * for the same reason as above.
	 */
	public static int getResForId(String id) {
		switch (id) {
		case "1":
			return R.drawable.ic_kit_list_choose_matter;
		case "2":
			return R.drawable.ic_kit_list_choose_shopping;
		case "3":
			return R.drawable.ic_kit_list_choose_folder;
		case "4":
			return R.drawable.ic_kit_list_choose_money;
		case "5":
			return R.drawable.ic_kit_list_choose_clothing;
		case "6":
			return R.drawable.ic_kit_list_choose_makeup;
		case "7":
			return R.drawable.ic_kit_list_choose_health;
		case "8":
			return R.drawable.ic_kit_list_choose_digital;
		case "9":
			return R.drawable.ic_kit_list_choose_dive;
		case "10":
			return R.drawable.ic_kit_list_choose_sundry;
		case "11":
			return R.drawable.ic_kit_list_choose_memo;
		default:
			return R.drawable.ic_kit_list_choose_custom;
		}
	}

}
