/*
 * Gson-mapped record of a payment method's fee. Each field is bound through SerializedName to a
 * snake_case JSON key (payment_id, payment_name, adm_fee, status) and is read and written by plain
 * accessors.
 */
package com.lanraren.apps.data.model.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentFeeResponse {

	@SerializedName("payment_id")
	private String paymentId;

	@SerializedName("payment_name")
	private String paymentName;

	@SerializedName("adm_fee")
	private double admFee;

	@SerializedName("status")
	private boolean status;

	public double getAdmFee(){
		return admFee;
	}

	public String getPaymentId(){
		return paymentId;
	}

	public String getPaymentName(){
		return paymentName;
	}

	public boolean isStatus(){
		return status;
	}

	public void setAdmFee(double admFee){
		this.admFee = admFee;
	}

	public void setPaymentId(String paymentId){
		this.paymentId = paymentId;
	}

	public void setPaymentName(String paymentName){
		this.paymentName = paymentName;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	/**
	 * Labels each value with its JSON key and wraps it in single quotes, even the number and the
	 * flag, as in adm_fee = '2500.0'.
	 */
	@Override
	public String toString(){
		return 
			"PaymentFeeResponse{" + 
			"payment_id = '" + paymentId + '\'' + 
			",payment_name = '" + paymentName + '\'' + 
			",adm_fee = '" + admFee + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
