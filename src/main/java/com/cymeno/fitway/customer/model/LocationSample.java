package com.cymeno.fitway.customer.model;

// Represents Location Sample
public class LocationSample {

    /**
     * No longitude is stored here, only latitude.
     */
    double latitude;
    double altitude;
    double heading;
    double speed;
    double accuracy;
    String label;

    public double getAltitude(){
        return altitude;
    }

    public String getLabel(){

        return label;
    }
    public double getLatitude(){
        return latitude;
    }
    public double getSpeed(){
        return speed;
    }
    public double getHeading(){
        return heading;
    }
    public double getAccuracy(){
        return accuracy;
    }

    public void setAltitude(double iVal){
        altitude = iVal;
    }

    public void setLabel(String iVal){
        label = iVal;
    }
    public void setLatitude(double iVal){
        latitude = iVal;
    }
    public void setSpeed(double iVal){
        speed = iVal;
    }
    public void setHeading(double iVal){
        heading = iVal;
    }
    public void setAccuracy(double iVal){
        accuracy = iVal;
    }


    /**
     * The mark methods do nothing and keep no state.
     */
    public void markStart(int iVal){}
    public void markStop(int iVal){}
    public void markPause(int iVal){}
    public void markResume(int iVal){}


}
