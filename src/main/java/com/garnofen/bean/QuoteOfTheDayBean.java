package com.garnofen.bean;

/**
 * The quote of the day as the server sends it.
 */
public class QuoteOfTheDayBean {
    private String quotation;

    public String getQuotation() {
        return quotation;
    }

    public void setQuotation(String quotation) {
        this.quotation = quotation;
    }
}
