/*
 * Describes the account a withdrawal is paid to, as Gson fills it from JSON keys such as
 * account_number and bank_name, and serves as the nested Parcelable inside DataItem. All seven
 * fields are Strings. The parcel format is just those seven strings in declaration order:
 * writeToParcel writes them, and the Parcel constructor that CREATOR calls reads them back in the
 * same order.
 */
package com.lanraren.apps.data.model.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Destination implements Parcelable {

	/**
	 * Gson binds JSON keys to fields through these annotations, so renaming a field leaves parsing
	 * alone, but changing an annotation value changes which JSON key is read.
	 */
	@SerializedName("image")
	private String image;

	@SerializedName("account_number")
	private String accountNumber;

	@SerializedName("owner_name")
	private String ownerName;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("bank_name")
	private String bankName;

	@SerializedName("hashed_id")
	private String hashedId;

	@SerializedName("branch")
	private String branch;

	public String getAccountNumber(){
		return accountNumber;
	}

	public String getBankName(){
		return bankName;
	}

	public String getBranch(){
		return branch;
	}

	public String getHashedId(){
		return hashedId;
	}

	public String getImage(){
		return image;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public String getOwnerName(){
		return ownerName;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setHashedId(String hashedId) {
		this.hashedId = hashedId;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	@Override
 	public String toString(){
		return 
			"Destination{" + 
			"image = '" + image + '\'' + 
			",account_number = '" + accountNumber + '\'' + 
			",owner_name = '" + ownerName + '\'' + 
			",image_url = '" + imageUrl + '\'' + 
			",bank_name = '" + bankName + '\'' + 
			",hashed_id = '" + hashedId + '\'' + 
			",branch = '" + branch + '\'' + 
			"}";
		}

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds here because only strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also encodes null, so fields missing from the JSON survive the parcel round
        // trip as null.
        dest.writeString(this.image);
        dest.writeString(this.accountNumber);
        dest.writeString(this.ownerName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.bankName);
        dest.writeString(this.hashedId);
        dest.writeString(this.branch);
    }

    public Destination() {
    }

    /**
     * Reads must follow the exact sequence used in writeToParcel; swapping two lines would
     * silently put, for example, the owner name into accountNumber.
     */
    protected Destination(Parcel in) {
        this.image = in.readString();
        this.accountNumber = in.readString();
        this.ownerName = in.readString();
        this.imageUrl = in.readString();
        this.bankName = in.readString();
        this.hashedId = in.readString();
        this.branch = in.readString();
    }

    public static final Parcelable.Creator<Destination> CREATOR = new Parcelable.Creator<Destination>() {
        @Override
        public Destination createFromParcel(Parcel source) {
            return new Destination(source);
        }

        @Override
        public Destination[] newArray(int size) {
            return new Destination[size];
        }
    };
}
