/*
 * Holds a recipe's text fields, timings, servings and nutrition values, with one getter and one
 * setter each and no validation.
 */
package com.cymeno.fitway.customer.model;

// Represents Recipe

public class Recipe {

    private String title;
    private String category;
    private String ingredients;
    private String instructions;
    private String imageUrl;
    private String notes;
    /**
     * Whole minutes as an int, reading 0 until set; prepMinutes and cookMinutes are stored
     * separately and no total is computed.
     */
    private int prepMinutes;
    private int cookMinutes;
    /**
     * Stored as given; nothing here scales calories or protein by the number of servings.
     */
    private int servings;
    /**
     * A primitive int, so it reads 0 when never set, unlike protein, a boxed Double that reads
     * null.
     */
    private int calories;
    /**
     * Unboxing getProtein into a double while the field is null throws a NullPointerException.
     */
    private Double protein;

    public String getIngredients(){
        return ingredients;
    }
    public String getInstructions(){
        return instructions;
    }
    public String getNotes(){
        return notes;
    }
    public int getCalories(){
        return calories;
    }
    public Double getProtein(){
        return protein;
    }
    public int getPrepMinutes(){
        return prepMinutes;
    }
    public int getCookMinutes(){
        return cookMinutes;
    }
    public String getTitle(){
        return title;
    }
    public int getServings(){
        return servings;
    }

    public String getCategory(){
        return category;
    }
    public String getImageUrl(){
        return imageUrl;
    }

    public void setIngredients(String iVal){
        ingredients = iVal;
    }
    public void setInstructions(String iVal){
        instructions = iVal;
    }
    public void setNotes(String iVal){
        notes = iVal;
    }
    public void setCalories(int iVal){
        calories = iVal;
    }
    public void setProtein(Double iVal){
        protein = iVal;
    }
    public void setPrepMinutes(int iVal){
        prepMinutes = iVal;
    }
    public void setCookMinutes(int iVal){
        cookMinutes = iVal;
    }
    public void setTitle(String iVal){
        title = iVal;
    }
    public void setServings(int iVal){
        servings = iVal;
    }

    public void setCategory(String iVal){
        category = iVal;
    }
    public void setImageUrl(String iVal){
        imageUrl = iVal;
    }

}
