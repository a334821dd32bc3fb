/*
 * Plain data holder for a promotion configuration: a query, a count, success and enabled flags, a
 * translate key and two lists of PromoItem entries. Values move in and out only through the
 * setters and getters, with no checks and no defaults beyond Java's null, 0 and false.
 */
package com.melronor.dict;

import java.util.List;

public class PromoConfig {

  private String query;
  /**
   * Stored as given and never checked against the size of either list.
   */
  private int count;
  private boolean success;
  /**
   * Both words and items hold PromoItem entries; nothing here links the two lists, so each is set
   * and read on its own.
   */
  private List<PromoItem> words;
  private boolean enabled;
  private String keyTranslate;
  private List<PromoItem> items;

  public String getQuery() {
    return query;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public void setWords(List<PromoItem> words) {
    this.words = words;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }

  public int getCount() {
    return count;
  }

  public List<PromoItem> getWords() {
    return words;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setKeyTranslate(String keyTranslate) {
    this.keyTranslate = keyTranslate;
  }

  public List<PromoItem> getItems() {
    return items;
  }

  public void setItems(List<PromoItem> items) {
    this.items = items;
  }

  /**
   * One entry holds dictionary fields (word, phonetic, meaning, translation) and app-listing
   * fields (packageName, title, description, icon); nothing here requires either group to be set.
   */
  public static class PromoItem {
    private String word;
    private String phonetic;
    private String meaning;
    private String translation;
    private String packageName;
    private String title;
    private String description;
    private String icon;

    public String getWord() {
      return word;
    }

    public void setWord(String word) {
      this.word = word;
    }

    public String getMeaning() {
      return meaning;
    }

    public void setPhonetic(String phonetic) {
      this.phonetic = phonetic;
    }

    public String getTranslation() {
      return translation;
    }

    public void setMeaning(String meaning) {
      this.meaning = meaning;
    }

    public void setTranslation(String translation) {
      this.translation = translation;
    }

    public String getPackageName() {
      return packageName;
    }

    public void setPackageName(String packageName) {
      this.packageName = packageName;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }
  }
}
