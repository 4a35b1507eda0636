/*
 * Wraps one list item's payload together with an integer type tag and a selection flag. Each typed
 * getter checks the tag (or, for two of them, the payload's runtime class) before casting. On a
 * mismatch it falls back to a newly built empty object, so asking for the wrong kind gives a blank
 * instance instead of null. Code that fills the item must set the tag that matches the payload, or
 * the tag-based getters will not return it.
 */
package com.torbelio.android.plan.bean;

/**
 * 存储item数据的对象
 */
public class ItemObjBean<T> {

	/**
	 * Starts at -1, a value no typed getter accepts, so an item built with the no-argument
	 * constructor yields only blank objects until setObjType is called.
	 */
	private int		objType	= -1;
	private Object	objData	= null;
	private boolean	isSelect=false;

	public ItemObjBean() {
		super();
	}

	public ItemObjBean(Object objData, int objType) {
		this.objData = objData;
		this.objType = objType;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public void setObjData(Object objData) {
		this.objData = objData;
	}

	/**
	 * The cast is unchecked, so a payload of the wrong class fails with ClassCastException where
	 * the caller uses the result, not here.
	 */
	@SuppressWarnings("unchecked")
	public T getObjData() {
		return (T) objData;
	}
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	/**
	 * The payload is returned only when objType is 4 and the payload is non-null. A payload of
	 * another class stored under tag 4 would still fail the cast. The getters below follow the
	 * same pattern with their own tags.
	 */
	public PlanNote getPlanNote() {
		return objType == 4 && objData != null ? (PlanNote) objData : new PlanNote();
	}
	
	public PlanHotel getPlanHotel() {
		return objType == 3 && objData != null ? (PlanHotel) objData : new PlanHotel();
	}

	public PlanPoi getPlanPoi() {
		return objType == 2 && objData != null ? (PlanPoi) objData : new PlanPoi();
	}

	public PlanTraffic getPlanTraffic() {
		return objType == 1 && objData != null ? (PlanTraffic) objData : new PlanTraffic();
	}
	
	public AdModel getAd() {
		return objType == 5 && objData != null ? (AdModel) objData : new AdModel();
	}
	
	/**
	 * Chosen by runtime class rather than by tag, so any tag works as long as the payload is a
	 * StationDetail; a null payload also falls through to a new instance.
	 */
	public StationDetail getStationDetail() {
		if (objData instanceof StationDetail) {
			return (StationDetail) objData;
		}
		return new StationDetail();
	}
	public OneDayTitle getOneDayTitle() {
		if (objType == 0 && objData != null) {
			return (OneDayTitle) objData;
		}
		return new OneDayTitle();
	}
	public EventInfo getEventInfo() {
		return objData instanceof EventInfo ? (EventInfo)objData : new EventInfo();
	}
	public InventoryCate getCategory() {
        return objType == 8 && objData != null ? (InventoryCate)objData : new InventoryCate();
    }
	public InventoryItem getInvItem() {
	    return objType == 9 && objData != null ? (InventoryItem)objData : new InventoryItem();
	}
	public CostCate getCostCate() {
	    return objType == 10 && objData != null ? (CostCate)objData : new CostCate();
	}
	public Cost getCost() {
	    return objType == 11 && objData != null ? (Cost)objData : new Cost();
	}
	public CostMember getCostMember() {
	    return objType == 12 && objData != null ? (CostMember) objData : new CostMember();
	}
	public CostMembersEntity getMember() {
	    return objType == 13 && objData != null ? (CostMembersEntity) objData : new CostMembersEntity();
	}
    public CostBillMember getCostBillMember() {
        return objType == 14 && objData != null ? (CostBillMember)objData : new CostBillMember();
    }

    public CostBill getBill() {
        return objType == 15 && objData != null ? (CostBill)objData : new CostBill();
    }
}
