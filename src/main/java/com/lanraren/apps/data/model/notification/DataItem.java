/*
 * Notification record decoded by Gson and made Parcelable so Android can copy it between
 * components. writeToParcel and the protected Parcel constructor must handle the same eleven
 * fields in the same order, and CREATOR connects that constructor to the framework.
 * isIsRead/setIsRead and isRead/setRead are two accessor pairs over one boolean field, so a change
 * through either pair shows through the other.
 */
package com.lanraren.apps.data.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class DataItem implements Parcelable {

	@SerializedName("is_read")
	private boolean isRead;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("link")
	private String link;

	@SerializedName("type_id")
	private String typeId;

	@SerializedName("referral_code")
	private String referralCode;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private int id;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	@SerializedName("content")
	private String content;

	@SerializedName("diff_time")
	private String diffTime;

	// Once the Parcel constructor is declared, Java adds no default constructor, so this one keeps
	// a public no-argument way to build the object.
	public DataItem() {}

	public boolean isIsRead(){
		return isRead;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getTypeId(){
		return typeId;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public int getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getType(){
		return type;
	}

	public String getContent(){
		return content;
	}

	public void setIsRead(boolean isRead){
		this.isRead = isRead;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setTypeId(String typeId){
		this.typeId = typeId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setContent(String content){
		this.content = content;
	}

	@Override
 	public String toString(){
		// Prints only eight fields; link, referralCode and diffTime are left out, and the label is
		// "DataItemGold".
		return 
			"DataItemGold{" + 
			"is_read = '" + isRead + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",type_id = '" + typeId + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",title = '" + title + '\'' +
			",type = '" + type + '\'' + 
			",content = '" + content + '\'' + 

			"}";
		}

	public String getDiffTime() {
		return diffTime;
	}

	public void setDiffTime(String diffTime) {
		this.diffTime = diffTime;
	}

	// Reads the same field as isIsRead.
	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	// Must read in exactly the order writeToParcel writes. Adding or reordering a field on one
	// side only shifts every later value into the wrong field, or breaks the int read for id.
	protected DataItem(Parcel in) {
		// The boolean travels as a byte: 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		isRead = in.readByte() != 0;
		updatedAt = in.readString();
		typeId = in.readString();
		createdAt = in.readString();
		id = in.readInt();
		title = in.readString();
		type = in.readString();
		content = in.readString();
		diffTime = in.readString();
		link = in.readString();
		referralCode = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (isRead ? 1 : 0));
		dest.writeString(updatedAt);
		dest.writeString(typeId);
		dest.writeString(createdAt);
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(type);
		dest.writeString(content);
		dest.writeString(diffTime);
		dest.writeString(link);
		dest.writeString(referralCode);
	}

	@Override
	public int describeContents() {
		// 0 declares that no file descriptors are among the written contents.
		return 0;
	}

	// Parcelable needs this static field. createFromParcel rebuilds one object, and newArray makes
	// a typed array of nulls for the given size.
	public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
		@Override
		public DataItem createFromParcel(Parcel in) {
			return new DataItem(in);
		}

		@Override
		public DataItem[] newArray(int size) {
			return new DataItem[size];
		}
	};
}
