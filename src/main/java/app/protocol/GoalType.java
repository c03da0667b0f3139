/*
 * Lists goal choices, each with an int returned by getValue. Values jump from 3 to 5, so from
 * POWER_OFTEN_EXERCISE onward value and ordinal differ.
 */
package app.protocol;

public enum GoalType {
    GOAL_NONE("未选择目标",0),
    GOAL_LOSE_FAT("减脂",1),
    GOAL_STAY_HEALTH("保持健康",2),
    GOAL_GAIN_MUSCLE("增肌",3),
    POWER_OFTEN_EXERCISE("每周数次力量型运动，如器械练习",5),
    POWER_LITTLE_EXERCISE("基础不错，但缺乏系统性训练",6),
    POWER_OFTEN_RUN("每周数次有氧型运动，如跑步",7);

    private int value;
    GoalType(String name,int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
