/*
 * Carries the detail of a deal as a tree of plain value holders. The outer object groups the order
 * status, header, supplier, confirmation, notice, comment, app_excl and phone-number parts, each
 * in its own static nested class. Nearly all string fields start as empty strings, and most string
 * setters pass their input through TextUtil.filterNull. Object and list fields stay null until a
 * setter fills them. The only derived state is in HeadInfoBean, where setting the low price may
 * also create the valid-date part. AppExclBean links this tree to ShopCouponInfo by holding a
 * coupon list.
 */
package com.torbelio.android.order.bean.deal;

import com.joy.utils.TextUtil;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;

import java.util.List;

/**
 * Callers reach each section through its getter and must expect null for any section that was
 * never set, since none of the object or list fields has an initializer.
 */
public class DealDetail {

	/**
	 * Primitive flags and counts here default to false or 0 when no setter runs, so an absent
	 * value can't be told apart from an explicit false or 0.
	 */
	private boolean						favored;
	private StatusInfoBean				order_status;
	private HeadInfoBean				head_info;
	private SupplierBean				supplier;
	private TwiceConfirmBean			twice_confirm;
	private InportNoticeBean			inport_notice;
	private CommentBean					comment;
	/**
	 * Both lists are stored and returned by reference as handed in, and neither the setter nor the
	 * getter makes a copy.
	 */
	private List<AppExclBean>			app_excl;
	private List<ThePhoneNumBean>		the_phone_num;

	private int							wxpay_avail;				//微信代付的状态
	private boolean						show_supplier_home;			//显示供应商主页的状态，true为显示，false为隐藏
	/**
	 * Named with a capital first letter, unlike the other fields, so its setter assigns it without
	 * this because the parameter name differs only in case.
	 */
	private String						OperatingHoursStr	= "";
	/**是否显示提前多久的提示框*/
	private String						reserve_label		= "";


	public boolean isFavored() {
		return favored;
	}

	public void setFavored(boolean favored) {
		this.favored = favored;
	}

	public StatusInfoBean getOrder_status() {
		return order_status;
	}

	public void setOrder_status(StatusInfoBean order_status) {
		this.order_status = order_status;
	}

	public HeadInfoBean getHead_info() {
		return head_info;
	}

	public void setHead_info(HeadInfoBean head_info) {
		this.head_info = head_info;
	}

	public SupplierBean getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierBean supplier) {
		this.supplier = supplier;
	}

	public String getOperatingHoursStr() {
		return OperatingHoursStr;
	}

	/**
	 * Stores the argument unchanged, without the filterNull pass used elsewhere, so a null passed
	 * in replaces the initial empty string.
	 */
	public void setOperatingHoursStr(String operatingHoursStr) {
		OperatingHoursStr = operatingHoursStr;
	}

	public String getReserve_label() {
		return reserve_label;
	}

	/**
	 * Also stored unchanged, so only the field initializer guarantees an empty string before the
	 * first call.
	 */
	public void setReserve_label(String reserve_label) {
		this.reserve_label = reserve_label;
	}

	public TwiceConfirmBean getTwice_confirm() {
		return twice_confirm;
	}

	public void setTwice_confirm(TwiceConfirmBean twice_confirm) {
		this.twice_confirm = twice_confirm;
	}

	public InportNoticeBean getInport_notice() {
		return inport_notice;
	}

	public void setInport_notice(InportNoticeBean inport_notice) {
		this.inport_notice = inport_notice;
	}

	public CommentBean getComment() {
		return comment;
	}

	public void setComment(CommentBean comment) {
		this.comment = comment;
	}

	public int getWxpay_avail() {
		return wxpay_avail;
	}


	/**
	 * Any int is accepted, and nothing here ties it to a known set of states.
	 */
	public void setWxpay_avail(int wxpay_avail) {
		this.wxpay_avail = wxpay_avail;
	}


	public boolean isShow_supplier_home() {
		return show_supplier_home;
	}


	public void setShow_supplier_home(boolean show_supplier_home) {
		this.show_supplier_home = show_supplier_home;
	}


	public List<ThePhoneNumBean> getThe_phone_num() {
		return the_phone_num;
	}

	public void setThe_phone_num(List<ThePhoneNumBean> the_phone_num) {
		this.the_phone_num = the_phone_num;
	}

	public List<AppExclBean> getApp_excl() {
		return app_excl;
	}

	public void setApp_excl(List<AppExclBean> app_excl) {
		this.app_excl = app_excl;
	}

	/**
	 * The text onsale and the flag is_on_sale are separate fields set independently, so nothing in
	 * this class keeps them consistent.
	 */
	public static class StatusInfoBean {
		private String				order_final_status		= "";	// 订单状态
		private String				order_final_status_name	= "";
		private String				onsale					= "";	//交易状态，"在售"或"停售"
		private String				booktype				= "";
		private String				server_time				= "";	// 服务器当前时间
		private String				app_firstpay_start_time = "";
		private boolean				is_on_sale;
		private boolean				is_expired;							// 当前时间超过有效期

		private String				order_type				= "";
		/**
		 * Plain int stock count that stays 0 until set, with no range check applied.
		 */
		private int					app_stock;
		/**
		 * Both summary lists stay null until assigned, so callers must check them before
		 * iterating.
		 */
		private List<String>		order_info;

		private List<String>		order_info_txt;								//只显示文本的汇总的一句话

		/**
		 * Returns the stored list itself, so any change the caller makes shows up in this object.
		 */
		public List<String> getOrder_info() {
			return order_info;
		}

		public void setOrder_info(List<String> order_info) {
			this.order_info = order_info;
		}

		public List<String> getOrder_info_txt() {
			return order_info_txt;
		}

		public void setOrder_info_txt(List<String> order_info_txt) {
			this.order_info_txt = order_info_txt;
		}

		public String getOrder_final_status() {
			return order_final_status;
		}

		public void setOrder_final_status(String order_final_status) {
			this.order_final_status = TextUtil.filterNull(order_final_status);
		}

		public String getOrder_final_status_name() {
			return order_final_status_name;
		}

		public void setOrder_final_status_name(String order_final_status_name) {
			this.order_final_status_name = TextUtil.filterNull(order_final_status_name);
		}

		public String getOnsale() {
			return onsale;
		}

		public void setOnsale(String onsale) {
			this.onsale = TextUtil.filterNull(onsale);
		}

		public String getBooktype() {
			return booktype;
		}

		public void setBooktype(String booktype) {
			this.booktype = TextUtil.filterNull(booktype);
		}

		public String getServer_time() {
			return server_time;
		}

		/**
		 * Unlike its neighbours, this setter skips filterNull, so the value is kept exactly as
		 * given.
		 */
		public void setServer_time(String server_time) {
			this.server_time = server_time;
		}

		public String getApp_firstpay_start_time() {
			return app_firstpay_start_time;
		}

		public void setApp_firstpay_start_time(String app_firstpay_start_time) {
			this.app_firstpay_start_time = TextUtil.filterNull(app_firstpay_start_time);
		}

		public boolean is_on_sale() {
			return is_on_sale;
		}

		public void setIs_on_sale(boolean is_on_sale) {
			this.is_on_sale = is_on_sale;
		}

		public boolean is_expired() {
			return is_expired;
		}

		public void setIs_expired(boolean is_expired) {
			this.is_expired = is_expired;
		}

		public String getOrder_type() {
			return order_type;
		}

		public void setOrder_type(String order_type) {
			this.order_type = TextUtil.filterNull(order_type);
		}

		public int getApp_stock() {
			return app_stock;
		}

		public void setApp_stock(int app_stock) {
			this.app_stock = app_stock;
		}

	}

	/**
	 * validDate has no setter of its own and is produced only as a side effect of setLowPrice.
	 */
	public static class HeadInfoBean {
		private String				id					= "";
		private String				title				= "";
		private String				pic					= "";
		private String				views				= "";
		private String				app_url				= "";
		/**
		 * Counts such as views and sale_count are kept as strings, not numbers, so their format is
		 * whatever was passed to the setter.
		 */
		private String				sale_count			= "";
		private String				product_type_name	= "";
		private String				recommend_url		= "";
		private String				price				= "";
		/**
		 * This display switch is set independently of lowPrice, and setting one never changes the
		 * other.
		 */
		private boolean				isShowLowPrice;
		private DealLowPrice		lowPrice;												//最低价格
		private DealValidDate		validDate;
		private List<String>		show_tag;												// 卖点

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = TextUtil.filterNull(price);
		}

		public DealLowPrice getLowPrice() {
			return lowPrice;
		}

		// 最低价带有提示文字时，同时生成有效期信息
		public void setLowPrice(DealLowPrice lowPrice) {
			this.lowPrice = lowPrice;
			// validDate is built only when lowPrice is non-null and its message passes
			// TextUtil.isNotEmpty; otherwise any earlier validDate is left as it was. For example,
			// setting a price with message "m" and then a price with an empty message leaves
			// validDate still holding "m".
			if (lowPrice != null && TextUtil.isNotEmpty(lowPrice.getMsg())) {
				// A fresh DealValidDate is created on each qualifying call, so a validDate
				// reference taken earlier no longer matches what getValidDate returns.
				validDate = new DealValidDate();
				validDate.setMsg(lowPrice.getMsg());
			}
		}

		public DealValidDate getValidDate() {
			return validDate;
		}

		public void setShowLowPrice(boolean showLowPrice) {
			isShowLowPrice = showLowPrice;
		}


		public boolean isShowLowPrice() {
			return isShowLowPrice;
		}


		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = TextUtil.filterNull(id);
		}

		public String getRecommend_url() {
			return recommend_url;
		}

		public void setRecommend_url(String recommend_url) {
			this.recommend_url = TextUtil.filterNull(recommend_url);
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = TextUtil.filterNull(title);
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = TextUtil.filterNull(pic);
		}

		public String getViews() {
			return views;
		}

		public void setViews(String views) {
			this.views = TextUtil.filterNull(views);
		}

		public String getApp_url() {
			return app_url;
		}

		public void setApp_url(String app_url) {
			this.app_url = TextUtil.filterNull(app_url);
		}

		public String getSale_count() {
			return sale_count;
		}

		public void setSale_count(String sale_count) {
			this.sale_count = TextUtil.filterNull(sale_count);
		}

		public String getProduct_type_name() {
			return product_type_name;
		}

		public void setProduct_type_name(String product_type_name) {
			this.product_type_name = TextUtil.filterNull(product_type_name);
		}

		public List<String> getShow_tag() {
			return show_tag;
		}

		public void setShow_tag(List<String> show_tag) {
			this.show_tag = show_tag;
		}
	}

	/**
	 * Most string setters here filter their input, but jyxk_url, chat_uid and shop_url are
	 * assigned exactly as given.
	 */
	public static class SupplierBean {
		private String				id					= "";
		private String				catename			= "";
		private String				catename_en			= "";
		private String				catename_py			= "";
		private String				image				= "";
		private String				sub_image			= "";
		private String				type				= "";
		private String				self_support		= "";
		/**
		 * Null until set, and even when set it may report isEmpty, so callers need to check both.
		 */
		private SupplierContact		supplier_contact_way;
		private String				show_service_url	= "";
		private String				chat_uid			= "";
		/**商家营业资质的地址*/
		private String				jyxk_url			= "";
		private String shop_url			= "";

		public void setJyxk_url(String jyxk_url) {
			this.jyxk_url = jyxk_url;
		}

		public String getJyxk_url() {
			return jyxk_url;
		}


		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = TextUtil.filterNull(id);
		}

		public String getCatename() {
			return catename;
		}

		public void setCatename(String catename) {
			this.catename = TextUtil.filterNull(catename);
		}

		public String getCatename_en() {
			return catename_en;
		}

		public void setCatename_en(String catename_en) {
			this.catename_en = TextUtil.filterNull(catename_en);
		}

		public String getCatename_py() {
			return catename_py;
		}

		public void setCatename_py(String catename_py) {
			this.catename_py = TextUtil.filterNull(catename_py);
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = TextUtil.filterNull(image);
		}

		public String getSub_image() {
			return sub_image;
		}

		public void setSub_image(String sub_image) {
			this.sub_image = TextUtil.filterNull(sub_image);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = TextUtil.filterNull(type);
		}

		public String getSelf_support() {
			return self_support;
		}

		public void setSelf_support(String self_support) {
			this.self_support = TextUtil.filterNull(self_support);
		}

		public SupplierContact getSupplier_contact_way() {
			return supplier_contact_way;
		}

		public void setSupplier_contact_way(SupplierContact supplier_contact_way) {
			this.supplier_contact_way = supplier_contact_way;
		}

		public String getShow_service_url() {
			return show_service_url;
		}

		public void setShow_service_url(String show_service_url) {
			this.show_service_url = TextUtil.filterNull(show_service_url);
		}

		public String getChat_uid() {
			return chat_uid;
		}

		public void setChat_uid(String chat_uid) {
			this.chat_uid = chat_uid;
		}

		public String getShop_url() {
			return shop_url;
		}

		public void setShop_url(String shop_url) {
			this.shop_url = shop_url;
		}
	}

	/**商家联系方式*/
	public static class SupplierContact {
		private String	title	= "";
		private String	qq		= "";
		private String	wechat	= "";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = TextUtil.filterNull(title);
		}

		public String getQq() {
			return qq;
		}

		public void setQq(String qq) {
			this.qq = TextUtil.filterNull(qq);
		}

		public String getWechat() {
			return wechat;
		}

		public void setWechat(String wechat) {
			this.wechat = TextUtil.filterNull(wechat);
		}

		/**
		 * True only when title, qq and wechat all pass TextUtil.isEmpty. For example, empty title
		 * and qq with a wechat value gives false, so one filled channel is enough for the contact
		 * to count as present.
		 */
		public boolean isEmpty() {
			return TextUtil.isEmpty(title) && TextUtil.isEmpty(qq) && TextUtil.isEmpty(wechat);
		}
	}

	/**
	 * need is kept as a string, not a boolean, and both fields start empty and are filtered on
	 * set.
	 */
	public static class TwiceConfirmBean {
		private String	need	= "";
		private String	content	= "";

		public String getNeed() {
			return need;
		}

		public void setNeed(String need) {
			this.need = TextUtil.filterNull(need);
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = TextUtil.filterNull(content);
		}
	}

	/**
	 * Holds a notice's content and url strings, both filtered on set.
	 */
	public static class InportNoticeBean {
		private String	content	= "";
		private String	url		= "";

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = TextUtil.filterNull(content);
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = TextUtil.filterNull(url);
		}
	}

	/**
	 * comment_num is an int while comment_level_avg stays a string, so any numeric use of the
	 * average needs parsing by the caller.
	 */
	public static class CommentBean {
		private String	comment				= "";
		private String	comment_level_avg	= "";
		private int		comment_num;										// 评论数
		private String	more_url			= "";

		public int getComment_num() {
			return comment_num;
		}

		public void setComment_num(int comment_num) {
			this.comment_num = comment_num;
		}

		public String getComment_level_avg() {
			return comment_level_avg;
		}

		public void setComment_level_avg(String comment_level_avg) {
			this.comment_level_avg = TextUtil.filterNull(comment_level_avg);
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = TextUtil.filterNull(comment);
		}

		public String getMore_url() {
			return more_url;
		}

		public void setMore_url(String more_url) {
			this.more_url = TextUtil.filterNull(more_url);
		}
	}

	/**
	 * One entry of the app_excl list, whose coupon_list ties it to ShopCouponInfo.
	 */
	public static class AppExclBean {
		private String				type		= "";
		private String				tag_name	= "";
		private String				txt			= "";
		private String				link		= "";
		/**
		 * status starts at -1 rather than Java's default 0, so an entry whose status was never set
		 * reports -1.
		 */
		private int					status		= -1;
		/**
		 * Held by reference as handed in, and null until set.
		 */
		private List<ShopCouponInfo> coupon_list;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = TextUtil.filterNull(type);
		}

		public String getTag_name() {
			return tag_name;
		}

		public void setTag_name(String tag_name) {
			this.tag_name = TextUtil.filterNull(tag_name);
		}

		public String getTxt() {
			return txt;
		}

		public void setTxt(String txt) {
			this.txt = TextUtil.filterNull(txt);
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = TextUtil.filterNull(link);
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public List<ShopCouponInfo> getCoupon_list() {
			return coupon_list;
		}

		public void setCoupon_list(List<ShopCouponInfo> coupon_list) {
			this.coupon_list = coupon_list;
		}
	}

	/**
	 * show, call and href are kept independently and none is derived from another, so a caller
	 * wanting all three must set each one.
	 */
	public static class ThePhoneNumBean {
		private String	show	= "";	// 显示的号码
		private String	call	= "";	// 被叫的号码
		private String	href	= "";

		public String getShow() {
			return show;
		}

		public void setShow(String show) {
			this.show = TextUtil.filterNull(show);
		}

		public String getCall() {
			return call;
		}

		public void setCall(String call) {
			this.call = TextUtil.filterNull(call);
		}

		public String getHref() {
			return href;
		}

		public void setHref(String href) {
			this.href = TextUtil.filterNull(href);
		}

	}

}
