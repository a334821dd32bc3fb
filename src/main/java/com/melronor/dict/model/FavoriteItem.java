/*
 * Mutable data holder with an int id, two strings from and to, and two ints favorite and type.
 * Each field has a plain getter and setter, with no validation and no defaults beyond Java's zero
 * and null.
 */
package com.melronor.dict.model;

public class FavoriteItem {

  private int id;
  private String from;
  private String to;
  private int favorite;
  private int type;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public int getFavorite() {
    return favorite;
  }

  public void setFavorite(int favorite) {
    this.favorite = favorite;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
