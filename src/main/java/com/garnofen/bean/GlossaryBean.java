/*
 * Holds one flashcard's word and explanation, plus a flag that tracks which side is showing; it
 * has only getters and setters.
 */
package com.garnofen.bean;

/**
 * A flashcard: a word, its explanation and which side is up.
 */
public class GlossaryBean {
    private String word;
    private String explain;
    /**
     * This is false until set, and the no-argument constructor leaves both texts null.
     */
    private boolean flipped;

    public GlossaryBean() {
    }

    public GlossaryBean(String word, String explain, boolean flipped) {
        this.word = word;
        this.explain = explain;
        this.flipped = flipped;
    }

    public String getWord() {
        return word;
    }

    public String getExplain() {
        return explain;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
