/*
 * Builds a RunData plan from an athlete type and weekly mileage. It stores a level string in speed
 * and a goal string in label, plus the pace, resistance, start and end times, and the selected
 * flag. Types 1 to 3 map to fixed pairs, and type 4 picks the pair by mileage.
 */
package com.cymeno.fitway.customer.utils;

import com.cymeno.fitway.customer.model2.RunData;

import java.util.concurrent.TimeUnit;

public class PlanFactory {

    public static String levelElite = "ELITE";
    public static String levelCompetitive = "COMPETITIVE";
    public static String levelSemiCompetitive = "SEMI_COMPETITIVE";
    public static String levelRecreational = "RECREATIONAL";
    public static String levelBeginner = "BEGINNER";

    public static String goalMarathon = "RUN_MARATHON";
    public static String goalHalfMarathon = "RUN_HALF_MARATHON";
    public static String goal10k = "RUN_10K";
    public static String goal5k = "RUN_5K";
    public static String goalLongFitness = "RUN_LONG_FITNESS";
    public static String goalShortFitness = "RUN_SHORT_FITNESS";
    public static String goalMaintenance = "RUN_MAINTENANCE";

    public static RunData createPlan(
            int athleteType, int weeklyMileage, String pace, String resistance, String[] times, long startDate, int numberOfWeeks, boolean selected) {
        RunData run = new RunData();
        // Weekly mileage is stored in status as well as driving the type-4 choice.
        run.status = weeklyMileage;

        // Any other athleteType leaves speed and label unset by this method.
        switch (athleteType){
            case 1: {
                run.speed = levelBeginner;
                run.label = goalLongFitness;
                break;
            }
            case 2: {
                run.speed = levelBeginner;
                run.label = goalShortFitness;
                break;
            }
            case 3: {
                run.speed = levelRecreational;
                run.label = goalMaintenance;
                break;
            }
            case 4: {
                // Thresholds are inclusive: 45 falls in 31–60 and gives SEMI_COMPETITIVE with
                // RUN_10K, while anything above 120 gives ELITE with RUN_MARATHON.
                if (weeklyMileage <= 30) {
                    run.speed = levelRecreational;
                    run.label = goal5k;
                } else if (weeklyMileage <= 60) {
                    run.speed = levelSemiCompetitive;
                    run.label = goal10k;
                } else if (weeklyMileage <= 120) {
                    run.speed = levelCompetitive;
                    run.label = goalHalfMarathon;
                } else {
                    run.speed = levelElite;
                    run.label = goalMarathon;
                }
                break;
            }
        }

        run.elapsedTime = pace;
        run.resistance = resistance;
        run.timestamp = startDate;
        // The end time is the start plus whole weeks in milliseconds; for example, 4 weeks adds 28
        // days, which is 2,419,200,000 ms.
        run.duration = startDate + TimeUnit.DAYS.toMillis(numberOfWeeks * 7);
        run.running = selected;
        run.heartRate = "METRIC";
        run.calories = 100;
        return run;
    }
}
