/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.lanraren.apps.data.model;

public class EmptyModel {

}
