/*
 * Holds one user record read from JSON by Gson, which fills each private field by reflection from
 * the key named in its @SerializedName annotation. The getters and setters only read or write the
 * matching field and do no checks or conversion. toString prints the fields under their JSON key
 * names.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

public class User{

	/**
	 * Gson matches keys by the annotation value, not by the Java field name, so a field can be
	 * renamed freely, but changing an annotation string breaks parsing of that key.
	 */
	@SerializedName("address")
	private String address;

	@SerializedName("birthday")
	private String birthday;

	@SerializedName("country")
	private String country;

	@SerializedName("email")
	private String email;

	/**
	 * Unlike the other keys, this key is camelCase, so the annotation must keep that exact
	 * spelling.
	 */
	@SerializedName("firstLogin")
	private String firstLogin;

	@SerializedName("gender")
	private String gender;

	/**
	 * Primitive numeric fields such as this stay at 0.0 when the key is absent, so a missing
	 * balance cannot be told apart from a balance of zero.
	 */
	@SerializedName("gold_balance")
	private double goldBalance;

	@SerializedName("gold_balance_in_currency")
	private double goldBalanceInCurrency;

	@SerializedName("id_card_scan")
	private String idCardScan;

	@SerializedName("id_number")
	private String idNumber;

	/**
	 * Latitude and longitude are kept as the raw strings from JSON, so callers must parse them
	 * before doing any arithmetic; a null here means the key was absent or null.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("name")
	private String name;

	@SerializedName("photo")
	private String photo;

	@SerializedName("postal_code")
	private String postalCode;

	@SerializedName("referral_code")
	private String referralCode;

	/**
	 * Held as an int, so the JSON value must be a whole number; an absent key leaves 0.
	 */
	@SerializedName("security_question")
	private int securityQuestion;

	@SerializedName("security_question_answer")
	private String securityQuestionAnswer;

	@SerializedName("tax_id_number")
	private String taxIdNumber;

	/**
	 * No getter or setter exists for this field, so outside of Gson it is only read by toString.
	 */
	@SerializedName("treasure_point")
	private int treasurePoint;

	/**
	 * Like the gold balances, a missing key leaves this at 0.0.
	 */
	@SerializedName("wallet_balance")
	private double walletBalance;

	public String getAddress(){
		return address;
	}

	public String getBirthday(){
		return birthday;
	}

	public String getCountry(){
		return country;
	}

	public String getEmail(){
		return email;
	}

	public String getFirstLogin(){
		return firstLogin;
	}

	public String getGender(){
		return gender;
	}

	public double getGoldBalance(){
		return goldBalance;
	}

	public double getGoldBalanceInCurrency(){
		return goldBalanceInCurrency;
	}

	public String getIdCardScan(){
		return idCardScan;
	}

	public String getIdNumber(){
		return idNumber;
	}

	public String getLatitude(){
		return latitude;
	}

	public String getLongitude(){
		return longitude;
	}

	public String getName(){
		return name;
	}

	public String getPhoto(){
		return photo;
	}

	public String getPostalCode(){
		return postalCode;
	}

	public String getReferralCode(){
		return referralCode;
	}

	public int getSecurityQuestion(){
		return securityQuestion;
	}

	public String getSecurityQuestionAnswer(){
		return securityQuestionAnswer;
	}

	public String getTaxIdNumber(){
		return taxIdNumber;
	}

	public double getWalletBalance(){
		return walletBalance;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public void setBirthday(String birthday){
		this.birthday = birthday;
	}

	public void setCountry(String country){
		this.country = country;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public void setFirstLogin(String firstLogin){
		this.firstLogin = firstLogin;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public void setGoldBalance(double goldBalance){
		this.goldBalance = goldBalance;
	}

	public void setGoldBalanceInCurrency(double goldBalanceInCurrency){
		this.goldBalanceInCurrency = goldBalanceInCurrency;
	}

	public void setIdCardScan(String idCardScan){
		this.idCardScan = idCardScan;
	}

	public void setIdNumber(String idNumber){
		this.idNumber = idNumber;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPhoto(String photo){
		this.photo = photo;
	}

	public void setPostalCode(String postalCode){
		this.postalCode = postalCode;
	}

	public void setReferralCode(String referralCode){
		this.referralCode = referralCode;
	}

	public void setSecurityQuestion(int securityQuestion){
		this.securityQuestion = securityQuestion;
	}

	public void setSecurityQuestionAnswer(String securityQuestionAnswer){
		this.securityQuestionAnswer = securityQuestionAnswer;
	}

	public void setTaxIdNumber(String taxIdNumber){
		this.taxIdNumber = taxIdNumber;
	}

	public void setWalletBalance(double walletBalance){
		this.walletBalance = walletBalance;
	}

	/**
	 * Prints the fields in a different order from their declarations, each under its JSON key name
	 * and wrapped in single quotes; a null String prints as null, and a missing number prints as
	 * its default, for example 0 or 0.0.
	 */
	@Override
 	public String toString(){
		return 
			"User{" + 
			"birthday = '" + birthday + '\'' + 
			",country = '" + country + '\'' + 
			",id_number = '" + idNumber + '\'' +
			",security_question = '" + securityQuestion + '\'' + 
			",address = '" + address + '\'' + 
			",security_question_answer = '" + securityQuestionAnswer + '\'' + 
			",gender = '" + gender + '\'' + 
			",firstLogin = '" + firstLogin + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",gold_balance_in_currency = '" + goldBalanceInCurrency + '\'' + 
			",wallet_balance = '" + walletBalance + '\'' + 
			",treasure_point = '" + treasurePoint + '\'' + 
			",photo = '" + photo + '\'' + 
			",tax_id_number = '" + taxIdNumber + '\'' + 
			",gold_balance = '" + goldBalance + '\'' + 
			",id_card_scan = '" + idCardScan + '\'' + 
			",referral_code = '" + referralCode + '\'' + 
			",name = '" + name + '\'' + 
			",postal_code = '" + postalCode + '\'' + 
			",email = '" + email + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
