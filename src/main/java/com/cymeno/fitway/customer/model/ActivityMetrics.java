/*
 * Holds a food item's nutrient and serving values in boxed fields, each with one plain getter and
 * setter, so any value reads null until its setter runs. Each nutrient has a paired ToConsume
 * field, and the class never derives one from the other, so callers fill both. No method
 * validates, copies or converts a value, and the two setters at the end accept a value and keep
 * nothing.
 */
package com.cymeno.fitway.customer.model;

// Represents Activity Metrics
public class ActivityMetrics {

    private Integer id;
    private Double volume;
    private Integer foodId;
    /**
     * Kept as an Integer, not a boolean or a count the class checks; unboxing it into an int while
     * it is still null throws a NullPointerException.
     */
    private Integer consumed;
    private Double calories;
    private Double fats;
    private Integer categoryId;
    private Double proteins;
    private Double carbohydrates;
    private Double fatsToConsume;
    /**
     * Held as free text, apart from the numeric volume; the class never parses it or checks it
     * against volume.
     */
    private String measureInText;
    private String name;
    /**
     * Typed as Object, so setNotes accepts any value and callers must cast what getNotes returns.
     */
    private Object notes;
    private String imageUrl;
    private Double caloriesToConsume;
    private Double volumeToConsume;
    private Double proteinsToConsume;
    /**
     * An Integer code with no meaning fixed in this class; any value, null included, is stored as
     * given.
     */
    private Integer mealType;
    private Double carbohydratesToConsume;

    public void setFatsToConsume(Double iFatsToConsume){
        fatsToConsume = iFatsToConsume;
    }

    public void setFoodId(Integer iFoodId){
        foodId = iFoodId;
    }
    public void setId(Integer iId){
        id = iId;
    }
    public void setImageUrl(String iImageUrl){
        imageUrl = iImageUrl;
    }
    public void setConsumed(Integer iConsumed){
        consumed = iConsumed;
    }
    public void setMeasureInText(String iMeasureInText){
        measureInText = iMeasureInText;
    }
    public void setName(String iName){
        name = iName;
    }
    public void setNotes(Object iNotes){
        notes = iNotes;
    }
    public void setProteins(Double iProteins){
        proteins = iProteins;
    }
    public void setProteinsToConsume(Double iProteinsToConsume){
        proteinsToConsume = iProteinsToConsume;
    }
    public void setMealType(Integer iMealType){
        mealType = iMealType;
    }

    public void setVolume(Double iVolume){
        volume = iVolume;
    }
    public void setVolumeToConsume(Double iVolumeToConsume){
        volumeToConsume = iVolumeToConsume;
    }

    /**
     * Calories, carbohydrates and their amounts to consume are read here; their setters are further down.
     */
    public Double getCalories(){
        return calories;
    }

    public Double getCaloriesToConsume(){
        return caloriesToConsume;
    }

    public Double getCarbohydrates(){
        return carbohydrates;
    }

    public Double getCarbohydratesToConsume(){
        return carbohydratesToConsume;
    }

    public Integer getCategoryId(){
        return categoryId;
    }

    public Double getFats(){
        return fats;
    }


    public Double getFatsToConsume(){
        return fatsToConsume;
    }

    public Integer getFoodId(){
        return foodId;
    }

    public Integer getId(){
        return id;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public Integer getConsumed(){
        return consumed;
    }

    public String getMeasureInText(){
        return measureInText;
    }
    public String getName(){
        return name;
    }

    public Object getNotes(){
        return notes;
    }

    public Double getProteins(){
        return proteins;
    }

    public Double getProteinsToConsume(){
        return proteinsToConsume;
    }

    /**
     * Returns the stored Integer, so like the other getters it is null until its setter runs.
     */
    public Integer getMealType(){
        return mealType;
    }

    public Double getVolume(){
        return volume;
    }

    public Double getVolumeToConsume(){
        return volumeToConsume;
    }

    public void setCalories(Double iCalories){
        calories = iCalories;
    }

    public void setCaloriesToConsume(Double iCaloriesToConsume){
        caloriesToConsume = iCaloriesToConsume;
    }

    public void setCarbohydrates(Double iCarbohydrates){
        carbohydrates = iCarbohydrates;
    }

    public void setCarbohydratesToConsume(Double iCarbohydratesToConsume){
        carbohydratesToConsume = iCarbohydratesToConsume;
    }

    public void setCategoryId(Integer iCategoryId){
        categoryId = iCategoryId;
    }

    public void setFats(Double iFats){
        fats = iFats;
    }

    /**
     * Takes a category name but stores nothing; categoryId is left unchanged, so only
     * setCategoryId sets a category here.
     */
    public void setCategory(String iCategory){}
    /**
     * Also stores nothing: volume, volumeToConsume and measureInText keep their values after this
     * call.
     */
    public void setMeasure(Double iMeasure){}
}
