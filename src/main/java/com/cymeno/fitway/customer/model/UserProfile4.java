package com.cymeno.fitway.customer.model;

/**
 * Age, height and weight are boxed, so each getter returns null until set.
 */
public class UserProfile4 {
    private Integer age;
    private String nickname;
    private Integer height;
    private Double weight;
    private String avatarUrl;

    /**
     * Empty callback. setAge does not call it.
     */
    public void onAgeChanged(int newVal){

    }

    public Integer getAge() {
        return age;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getHeight() {
        return height;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Double getWeight() {
        return weight;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
