/*
 * Mutable bag of integer values (total, limit, offset, step, sequence, score, rank, height, depth)
 * and the strings source, target, label and note, with no checks tying them together. Each setter
 * stores its argument as is, and each getter returns 0 or null until a value is stored. depth and
 * rank have getters but no setters. total, source, target, depth and note are package-visible
 * fields, so code in this package can write them directly.
 */
package com.cymeno.fitway.customer.model;

public class ExerciseSequence {
    int total;
    String source;
    String target;
    int depth;
    private int limit;
    private int offset;
    private int step;
    private String label;
    private int rank ;
    private int height;
    private int score;
    String note;
    private int sequence;


    public String getNote() {
        return note;
    }
    public int getScore() {
        return score;
    }

    public int getSequence() {
        return sequence;
    }

    public int getDepth() {
        return depth;
    }
    public int getLimit() {
        return limit;
    }
    public int getOffset() {
        return offset;
    }
    public int getStep() {
        return step;
    }
    public String getLabel() {
        return label;
    }
    public int getRank() {
        return rank;
    }
    public int getHeight() {
        return height;
    }
    public int getTotal() {
        return total;
    }
    public String getSource() {
        return source;
    }
    public String getTarget() {
        return target;
    }




    public void setNote(String note) {
        this.note = note;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
