/*
 * Mutable holder for an x, y position, a width and height, and a radius as ints, with no range
 * checks, so zero or negative sizes are kept as given.
 */
package com.cymeno.fitway.customer.model;

public class Bounds {

    public Bounds(int x, int y, int width, int height, int radius) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    private int height;
    private int radius;
    private int width;
    private int x;
    private int y;


    public int getRadius() {
        return radius;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }


    public int getHeight() {
        return height;
    }

    public int getY() {
        return y;
    }
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * The two trailing arguments are accepted but not stored; the object built matches the
     * five-argument constructor.
     */
    public Bounds(int x, int y, int width, int height, int radius, int reserved1, int reserved2) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.radius = radius;
    }
}
