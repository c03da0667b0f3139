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
     * Does nothing: the name is not stored and the text is left unchanged.
     */
    public void setName(String iName){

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
