/*
 * Holds one history record that Gson fills from a JSON object, keeping every field, including both
 * timestamps, as a raw string exactly as received.
 */
package com.lanraren.apps.data.model.allHistory;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("description")
	private String description;

	@SerializedName("type")
	private String type;

	@SerializedName("unique_id")
	private String uniqueId;

	@SerializedName("updated_at")
	private String updatedAt;

	public String getCreatedAt(){
		return createdAt;
	}

	public String getDescription(){
		return description;
	}

	public String getType(){
		return type;
	}

	public String getUniqueId(){
		return uniqueId;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setUniqueId(String uniqueId){
		this.uniqueId = uniqueId;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	@Override
	public String toString(){
		// The text starts with the label Response and lists the fields in a fixed order:
		// unique_id, updated_at, description, created_at, type. A field that was never set prints
		// as the word null inside the quotes.
		return 
			"Response{" + 
			"unique_id = '" + uniqueId + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",description = '" + description + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",type = '" + type + '\'' + 
			"}";
		}
}
