package com.cymeno.fitway.customer.model;

// Represents Exercise Entry
public class ExerciseEntry {
    /**
     * Fields are package-private, so classes in this package can set them without the setters.
     */
    String name; // exercise name
    int sets; // sets count
    int reps; // reps count
    String target;
    String notes;
    String equipment;

    public String getName(){
        return name;
    }
    public int getSets(){
        return sets;
    }
    public int getReps(){
        return reps;
    }

    /**
     * Nothing in this class assigns equipment, so this returns null unless code in the package
     * sets the field.
     */
    public String getEquipment(){
        return equipment;
    }

    public String getTarget(){
        return target;
    }
    public String getNotes(){
        return notes;
    }

    public void setName(String iName){
        name = iName;
    }

    public void setSets(int iSets){
        sets = iSets;
    }
    public void setReps(int iReps){
        reps = iReps;
    }
    public void setTarget(String iTarget){
        target = iTarget;
    }
    /**
     * Does nothing: the value is dropped and no field changes.
     */
    public void recordRest(String iVal){}

    public void setNotes(String iNotes){
        notes = iNotes;
    }
}
