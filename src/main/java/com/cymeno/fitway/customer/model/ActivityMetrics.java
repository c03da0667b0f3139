package com.cymeno.fitway.customer.model;

// Represents Activity Metrics
public class ActivityMetrics {

    /**
     * Boxed fields start as null, so every getter here may return null until its setter runs.
     */
    private Integer steps;
    private Double distance;
    private Integer calories;
    private Integer heartRate;
    private Double speed;
    private Double pace;
    private Integer cadence;
    private Double elevation;
    private Double power;
    private Double energy;
    private String label;
    private String note;
    private Object extra;
    private String unit;
    private Double temperature;
    private Double weight;
    private Double height;
    private Integer level;
    private Double ratio;

    public void setEnergy(Double iEnergy){
        energy = iEnergy;
    }

    public void setCalories(Integer iCal){
        calories = iCal;
    }
    public void setSteps(Integer iSteps){
        steps = iSteps;
    }
    public void setUnit(String iUnit){
        unit = iUnit;
    }
    public void setHeartRate(Integer iHR){
        heartRate = iHR;
    }
    public void setLabel(String iLabel){
        label = iLabel;
    }
    public void setNote(String iNote){
        note = iNote;
    }
    public void setExtra(Object iExtra){
        extra = iExtra;
    }
    public void setElevation(Double iElev){
        elevation = iElev;
    }
    public void setHeight(Double iH){
        height = iH;
    }
    public void setLevel(Integer iL){
        level = iL;
    }

    public void setDistance(Double iDis){
        distance = iDis;
    }
    public void setWeight(Double iW){
        weight = iW;
    }

    /**
     * Speed, temperature, power and ratio are read here; their setters are further down.
     */
    public Double getSpeed(){
        return speed;
    }

    public Double getTemperature(){
        return temperature;
    }

    public Double getPower(){
        return power;
    }

    public Double getRatio(){
        return ratio;
    }

    public Integer getCadence(){
        return cadence;
    }

    public Double getPace(){
        return pace;
    }


    public Double getEnergy(){
        return energy;
    }

    public Integer getCalories(){
        return calories;
    }

    public Integer getSteps(){
        return steps;
    }

    public String getUnit(){
        return unit;
    }

    public Integer getHeartRate(){
        return heartRate;
    }

    public String getLabel(){
        return label;
    }
    public String getNote(){
        return note;
    }

    public Object getExtra(){
        return extra;
    }

    public Double getElevation(){
        return elevation;
    }

    public Double getHeight(){
        return height;
    }

    /**
     * Returns a primitive int, so the stored Integer is unboxed on each call.
     */
    public int getLevel(){
        return level;
    }

    public Double getDistance(){
        return distance;
    }

    public Double getWeight(){
        return weight;
    }

    public void setSpeed(Double iEnergy){
        speed = iEnergy;
    }

    public void setTemperature(Double iEnergy){
        temperature = iEnergy;
    }

    public void setPower(Double iEnergy){
        power = iEnergy;
    }

    public void setRatio(Double iEnergy){
        ratio = iEnergy;
    }

    public void setCadence(Integer iVal){
        cadence = iVal;
    }

    public void setPace(Double iVal){
        pace = iVal;
    }

    /**
     * Does nothing: the value is dropped and no field changes.
     */
    public void markLap(String iVal){}
    public void trackSplit(Double iVal){}
}
