package com.melronor.dict;

import java.util.List;

public class PromoConfig {

  private String query;
  private int count;
  private boolean success;
  private List<PromoItem> words;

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

  public static class PromoItem {
    private String word;
    private String phonetic;
    private String meaning;
    private String translation;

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
  }
}
