/*
 * Holds one heir's details, each field bound to a snake_case JSON key through @SerializedName. The
 * constructor fills the four text fields name, date of birth, relationship and ID card number, and
 * the two photo URLs stay null until their setters run or Gson fills them. Every value, the date
 * included, is an unparsed String.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class Heir{

	@SerializedName("family_card_photo_url")
	private String familyCardPhotoUrl;

	@SerializedName("date_of_birth")
	private String dateOfBirth;

	@SerializedName("name")
	private String name;

	@SerializedName("id_card_number")
	private String idCardNumber;

	@SerializedName("relationship")
	private String relationship;

	@SerializedName("id_card_photo_url")
	private String idCardPhotoUrl;

	/**
	 * Parameter order differs from field order, and all four are Strings, so swapped arguments
	 * still compile; keep the order name, dateOfBirth, relationship, idCardNumber at each call.
	 */
	public Heir(String name, String dateOfBirth, String relationship, String idCardNumber) {
		this.name = name;
		this.dateOfBirth = dateOfBirth;
		this.relationship = relationship;
		this.idCardNumber = idCardNumber;
	}

	public String getDateOfBirth(){
		return dateOfBirth;
	}

	public String getFamilyCardPhotoUrl(){
		return familyCardPhotoUrl;
	}

	public String getIdCardNumber(){
		return idCardNumber;
	}

	public String getIdCardPhotoUrl(){
		return idCardPhotoUrl;
	}

	public String getName(){
		return name;
	}

	public String getRelationship(){
		return relationship;
	}

	public void setDateOfBirth(String dateOfBirth){
		this.dateOfBirth = dateOfBirth;
	}

	public void setFamilyCardPhotoUrl(String familyCardPhotoUrl){
		this.familyCardPhotoUrl = familyCardPhotoUrl;
	}

	public void setIdCardNumber(String idCardNumber){
		this.idCardNumber = idCardNumber;
	}

	public void setIdCardPhotoUrl(String idCardPhotoUrl){
		this.idCardPhotoUrl = idCardPhotoUrl;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setRelationship(String relationship){
		this.relationship = relationship;
	}

	/**
	 * Prints date_of_birth first, not name, following its own order rather than the field order.
	 */
	@Override
 	public String toString(){
		return 
			"Heir{" + 
			"date_of_birth = '" + dateOfBirth + '\'' + 
			",name = '" + name + '\'' + 
			",family_card_photo_url = '" + familyCardPhotoUrl + '\'' + 
			",id_card_number = '" + idCardNumber + '\'' + 
			",relationship = '" + relationship + '\'' + 
			",id_card_photo_url = '" + idCardPhotoUrl + '\'' + 
			"}";
		}
}
