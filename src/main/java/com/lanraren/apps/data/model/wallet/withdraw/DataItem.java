/*
 * Holds one withdrawal entry as Gson maps it from JSON by the SerializedName keys, with a nested
 * Destination, and lets it cross Android component boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the five fields in the same order (amount, updatedAt,
 * destination, createdAt, status), because a Parcel is read back by position. Android rebuilds
 * single instances and arrays through CREATOR.
 */
package com.lanraren.apps.data.model.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataItem implements Parcelable {

	@SerializedName("amount")
	private int amount;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("destination")
	private Destination destination;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("status")
	private String status;

	public int getAmount(){
		return amount;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public Destination getDestination(){
		return destination;
	}

	public String getStatus(){
		return status;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
 	public String toString(){
		return 
			"DataItemGold{" + 
			"amount = '" + amount + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",destination = '" + destination + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.updatedAt);
        // The nested Destination writes itself through its own writeToParcel; a null destination
        // is written as a null marker and comes back as null.
        dest.writeParcelable(this.destination, flags);
        dest.writeString(this.createdAt);
        dest.writeString(this.status);
    }

    public DataItem() {
    }

    protected DataItem(Parcel in) {
        this.amount = in.readInt();
        this.updatedAt = in.readString();
        // Destination's class loader is needed so readParcelable can find Destination.CREATOR when
        // it rebuilds the nested object.
        this.destination = in.readParcelable(Destination.class.getClassLoader());
        this.createdAt = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<DataItem> CREATOR = new Parcelable.Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel source) {
            return new DataItem(source);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
