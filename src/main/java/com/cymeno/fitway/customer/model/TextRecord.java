package com.cymeno.fitway.customer.model;

// Represents Text Record model
public class TextRecord {

    private String text;

    public String getText(){
        return text;
    }

    public void setText(String iText){

        text = iText;
    }

    /**
     * Leaves the text unchanged.
     */
    public void reset(String iName){

    }

    public TextRecord(){

    }

    /**
     * iName is not stored; only the text is kept.
     */
    public  TextRecord(String iName,String iText){

        text = iText;
    }
}
