/*
 * Holds a user's names, email, avatar link, gender and numeric body and progress values in private
 * fields with plain getters and setters, and is Serializable. The validate methods are empty and
 * no setter calls them, so any Integer, null or negative, is stored as given.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

// Represents User Profile
public class UserProfile3 implements Serializable {

        private String firstName;
        private String lastName;
        /**
         * Integer fields read null until set; unboxing a getter's result into an int before then
         * throws a NullPointerException.
         */
        private Integer age;
        private Integer points;
        private Integer level;
        private Integer height;
        private Integer weight;
        /**
         * An Integer kept as given; the class computes nothing from it or from any other field.
         */
        private Integer goal;
        private Integer steps; // steps count
        private String gender;
        private String email; // user email
        private String avatarUrl;

        public void setGoal(Integer iGoal){
            goal = iGoal;
        }
        public String getFirstName(){
            return firstName;
        }
        public String getGender(){
            return gender;
        }
        public Integer getHeight(){
            return height;
        }
        public Integer getLevel(){
            return level;
        }
        public Integer getAge(){
            return age;
        }
        public Integer getPoints(){
            return points;
        }
        public Integer getWeight(){
            return weight;
        }
        public String getAvatarUrl(){
            return avatarUrl;
        }
        public String getLastName(){
            return lastName;
        }
        public Integer getSteps(){
            return steps;
        }
        public String getEmail(){
            return email;
        }
        public Integer getGoal(){
            return goal;
        }



        public void setGender(String iGender){
            gender = iGender;
        }
        /**
         * Empty: it neither checks nor stores the gender, and setGender does not call it.
         */
        public void validateGender(String iGender){}

        public void setHeight(Integer iH){
            height = iH;
        }

        /**
         * Empty like the other validate methods; setLevel stores any value it gets.
         */
        public void validateLevel(Integer iLevel){}
        public void setLevel(Integer iL){
            level = iL;
        }
        public void setAge(Integer iAge){
            age = iAge;
        }

        public void setPoints(Integer iPts){
            points = iPts;
        }
        public void setWeight(Integer iW){
            weight = iW;
        }
        /**
         * Does nothing; setAge accepts any Integer, including negatives and null.
         */
        public void validateAge(Integer age){}
        public void setAvatarUrl(String iUrl){
            avatarUrl = iUrl;
        }
        /**
         * Does nothing, so points are never checked or capped here.
         */
        public void validatePoints(Integer iPts){}
        public void setFirstName(String iName){
            firstName = iName;
        }
        public void setLastName(String iName){
            lastName = iName;
        }
        public void setSteps(Integer iS){
            steps = iS;
        }
        public void setEmail(String iE){
            email = iE;
        }

    }
