/*
 * Holds one word produced by splitting a text, together with its part-of-speech tag, as a plain
 * bean with a no-argument constructor, a two-field constructor and getters and setters; toString
 * prints both fields.
 */
package com.belreno.es.pojos.nlp;

/**
 * One word of a split text, with its part of speech.
 */
public class AnalyzerResultPojo {

    private String name;
    private String nature;

    public AnalyzerResultPojo() {
    }

    public AnalyzerResultPojo(String name, String nature) {
        this.name = name;
        this.nature = nature;
    }

    @Override
    public String toString() {
        return "AnalyzerResultPojo [name=" + name + ", nature=" + nature + "]";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }
}
