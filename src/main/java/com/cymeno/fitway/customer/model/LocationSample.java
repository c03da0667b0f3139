package com.cymeno.fitway.customer.model;

// One entry of the member's fitcoin history: the fitcoins by kind and the date
public class LocationSample {

    /**
     * Fitcoins earned by workouts.
     */
    double score;
    double bonus;
    double steps;
    double spends;
    double weight;
    String date;

    public double getBonus(){
        return bonus;
    }

    public String getDate(){

        return date;
    }
    public double getScore(){
        return score;
    }
    public double getSpends(){
        return spends;
    }
    public double getSteps(){
        return steps;
    }
    public double getWeight(){
        return weight;
    }

    public void setBonus(double iVal){
        bonus = iVal;
    }

    public void setDate(String iVal){
        date = iVal;
    }
    public void setScore(double iVal){
        score = iVal;
    }
    public void setSpends(double iVal){
        spends = iVal;
    }
    public void setSteps(double iVal){
        steps = iVal;
    }
    public void setWeight(double iVal){
        weight = iVal;
    }


    /**
     * These setters do nothing and keep no state.
     */
    public void setCalories(int iVal){}
    public void setGymId(int iVal){}
    public void setTime(int iVal){}
    public void setUserId(int iVal){}


}
