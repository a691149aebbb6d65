/*
 * Wraps one location response holding an int id, a name and a list of LocationItem entries read
 * from the "regencies" key. Gson fills it, and the getters and setters pass values through
 * unchanged.
 */
package com.lanraren.apps.data.model.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class ResponseLocation {

	@SerializedName("name")
	private String name;

	@SerializedName("regencies")
	private List<LocationItem> regencies;

	// Primitive int, so a missing "id" key leaves 0 rather than null.
	@SerializedName("id")
	private int id;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public List<LocationItem> getRegencies(){
		return regencies;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setRegencies(List<LocationItem> regencies){
		this.regencies = regencies;
	}

	@Override
 	public String toString(){
		// A null list prints as "null". Each LocationItem prints through Object's default
		// toString, since that class does not override it.
		return 
			"ResponseLocation{" + 
			"name = '" + name + '\'' + 
			",regencies = '" + regencies + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
