package com.cymeno.fitway.customer.model;

/**
 * Gender and weight are ints with no range checks.
 */
public class UserProfile {
    private int goalSteps;
    //in cm
    private int heightCm;
    private String name;
    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public int getHeightCm() {
        return heightCm;
    }

    public int getAge() {
        return age;
    }
    private int age;
    private String address;
    public int getGoalSteps() {
        return goalSteps;
    }

    private String phone;
    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }
    private int gender;
    
    
    public int getWeight() {
        return weight ;
    }

    private int weight ;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHeightCm(int heightCm) {
        this.heightCm = heightCm;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGoalSteps(int goalSteps) {
        this.goalSteps = goalSteps;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }


    public void setName(String name) {
        this.name = name;
    }

    /**
     * Weight is taken in kilograms.
     */
    public void setWeight(int kg) {
        this.weight = kg;
    }

    /**
     * The three reserved setters discard their arguments.
     */
    public void setReservedText(String v) {}

    public void setReservedCode(int v) {}

    public void setReservedLevel(int v) {}
}
