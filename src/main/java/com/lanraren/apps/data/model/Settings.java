/*
 * Holds three notification switches, each mapped to a JSON key by SerializedName rather than by
 * its field name. A new instance from the constructor always has all three set, while one filled
 * by Gson may hold null for any key missing from the JSON.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class Settings {

	/**
	 * Through this annotation, notif_daily reads and writes the JSON key relationship. Likewise,
	 * notif_purchase uses name and notif_selling uses date_of_birth.
	 */
	@SerializedName("relationship")
	private  Boolean notif_daily;

	@SerializedName("name")
	private  Boolean notif_purchase;

	@SerializedName("date_of_birth")
	private  Boolean notif_selling;

	/**
	 * Takes primitives in the order purchase, selling, daily, which differs from the declaration
	 * order. Autoboxing means none of the three fields is ever null after this constructor.
	 */
	public Settings(boolean notifPurchase, boolean notifSelling, boolean notifDaily) {
		this.notif_purchase = notifPurchase;
		this.notif_selling = notifSelling;
		this.notif_daily = notifDaily;
	}

	public Boolean getNotif_daily() {
		return notif_daily;
	}

	public Boolean getNotif_purchase() {
		return notif_purchase;
	}

	public Boolean getNotif_selling() {
		return notif_selling;
	}

	public void setNotif_daily(Boolean notif_daily) {
		this.notif_daily = notif_daily;
	}

	public void setNotif_purchase(Boolean notif_purchase) {
		this.notif_purchase = notif_purchase;
	}

	public void setNotif_selling(Boolean notif_selling) {
		this.notif_selling = notif_selling;
	}


}
