/*
 * Process-wide cache of three content catalogues parsed from JSON arrays kept by PrefsHelper:
 * free-style workout plans, guided workouts with their trainers, and meditation items. The first
 * getInstance call parses all three, and each save method writes a new array to PrefsHelper and
 * then reparses only that catalogue. Every load builds fresh lists and posts its own loaded event.
 * Records that fail to parse are dropped rather than failing the load.
 */
package com.cymeno.fitway.customer.session;

import android.content.Context;

import com.cymeno.fitway.customer.event.ProgramsLoadedEvent;
import com.cymeno.fitway.customer.event.WorkoutPlansLoadedEvent;
import com.cymeno.fitway.customer.event.WorkoutsLoadedEvent;
import com.cymeno.fitway.customer.model.ExerciseStep;
import com.cymeno.fitway.customer.model.GuidedWorkout;
import com.cymeno.fitway.customer.model.MeditationItem;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.WorkoutProgram;
import com.cymeno.fitway.customer.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutRepository {

    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    private static WorkoutRepository instance;

    private List<WorkoutProgram> workoutPlans;
    private List<Measurement> trainers;
    private List<GuidedWorkout> workouts;
    private List<MeditationItem> programs;

    private WorkoutRepository(Context context) {
        loadAllData(context);
    }

    public static WorkoutRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WorkoutRepository(context);
        }
        return instance;
    }

    private void loadAllData(Context context) {
        // Trainers load first, then programs, then plans, and each posts its event when done, so
        // the first getInstance call posts three events.
        loadTrainers(context);
        loadPrograms(context);
        loadWorkoutPlans(context);
    }

    /**
     * A plan is dropped when any of its own fields or its "workouts" array is missing, but a bad
     * step is dropped on its own. Example: three steps with the second lacking "reps" give a plan
     * with two steps.
     */
    private void loadWorkoutPlans(Context context) {
        workoutPlans = new ArrayList<>();
        JSONArray array = PrefsHelper.loadFreeStyleWorkouts(context);
        for (int i = 0; i < array.length(); i++) {
            WorkoutProgram program = null;
            try {
                JSONObject object = (JSONObject) array.get(i);
                WorkoutProgram parsed = new WorkoutProgram(object.getInt("id"), object.getString("name"),
                        object.getInt("time"), object.getInt("calories"), object.getString("level"),
                        object.getString("desc"), object.getString("folder_url"), object.getString("prog_image"));
                JSONArray exerciseSteps = object.getJSONArray("workouts");
                List<ExerciseStep> steps = new ArrayList<>();
                for (int j = 0; j < exerciseSteps.length(); j++) {
                    ExerciseStep step = null;
                    try {
                        JSONObject s = (JSONObject) exerciseSteps.get(j);
                        step = new ExerciseStep(s.getInt("id"),
                                s.getString("workout_name"), s.getInt("reps"),
                                s.getInt("rest_time"), s.getString("image_name"), s.getString("video_name"));
                    } catch (JSONException ignored) {
                    }
                    if (step != null)
                        steps.add(step);
                }
                parsed.setSteps(steps);
                // Only a fully parsed plan (including its steps) is kept
                program = parsed;
            } catch (JSONException ignored) {
            }
            if (program != null)
                workoutPlans.add(program);
        }

        EventBus.getDefault().post(new WorkoutPlansLoadedEvent());
    }

    /**
     * One array fills both trainers and workouts; a record that throws anywhere adds neither.
     */
    private void loadTrainers(Context context) {
        trainers = new ArrayList<>();
        workouts = new ArrayList<>();
        JSONArray array = PrefsHelper.loadGuidedRuns(context);
        for (int i = 0; i < array.length(); i++) {
            GuidedWorkout workout = null;
            try {
                JSONObject object = (JSONObject) array.get(i);
                workout = new GuidedWorkout(object.getLong("id"), object.getString("name"),
                        object.getLong("time"), object.getString("workout_type"),
                        object.getString("level"), object.getString("trainer_image"),
                        object.getString("trainer_name"), object.getString("music_genre"),
                        object.getString("folder_url"), object.getString("music_name"));
                boolean isNew = true;
                // A trainer is added only when no earlier entry's getGroup() contains this
                // record's trainer_image. The new entry gets the trainer_name plus folder_url
                // followed by trainer_image.
                for (Measurement item : trainers) {
                    if (item.getGroup().contains(object.getString("trainer_image"))) isNew = false;
                }
                if (isNew) {
                    trainers.add(new Measurement(object.getString("trainer_name"), object.getString("folder_url").concat(object.getString("trainer_image"))));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                workout = null;
            }
            if (workout != null) workouts.add(workout);
        }
        EventBus.getDefault().post(new WorkoutsLoadedEvent());
    }


    /**
     * Each item that fails to parse is printed and skipped; the rest still load.
     */
    private void loadPrograms(Context context) {
        programs = new ArrayList<>();
        JSONArray array = PrefsHelper.loadMindfulness(context);
        for (int i = 0; i < array.length(); i++) {
            MeditationItem meditationItem = null;
            try {
                JSONObject object = (JSONObject) array.get(i);
                meditationItem = new MeditationItem(object.getLong("id"),
                        object.getString("name"), object.getString("folder_url"),
                        object.getString("image_name"), object.getString("music_name"),
                        object.getLong("time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (meditationItem != null) programs.add(meditationItem);
        }
        EventBus.getDefault().post(new ProgramsLoadedEvent());
    }

    /**
     * Linear search returning the first plan with that id, or null.
     */
    public WorkoutProgram getWorkoutPlanById(int id) {
        for (WorkoutProgram workoutPlan : workoutPlans) {
            if (workoutPlan.getId() == id) {
                return workoutPlan;
            }
        }
        return null;
    }

    /**
     * Reloading assigns a new list, so a list fetched earlier keeps its old contents.
     */
    public List<WorkoutProgram> getWorkoutPlans() {

        return workoutPlans;
    }

    public List<GuidedWorkout> getWorkouts() {
        return workouts;
    }

    public List<MeditationItem> getPrograms() {
        return programs;
    }


    /**
     * Both the title and the query are lowercased, so matching ignores case. An
     * empty query returns every program.
     */
    public List<MeditationItem> searchPrograms(String query) {
        List<MeditationItem> searchProgrammes = new ArrayList<>();

        // Builds a new list in catalogue order; the matched items are the cached objects
        // themselves.
        for (MeditationItem program : programs) {
            if (program.getTitle().toLowerCase().contains(query.toLowerCase())) {
                searchProgrammes.add(program);
            }
        }
        return searchProgrammes;
    }

    public void saveWorkoutPlans(Context context, JSONArray object) {
        // Persists the array, then reparses it, which replaces workoutPlans and posts
        // WorkoutPlansLoadedEvent.
        PrefsHelper.saveFreeStyleWorkouts(context, object);
        loadWorkoutPlans(context);

    }

    public void saveWorkouts(Context context, JSONArray object) {
        // Persists the array, then rebuilds both the trainer and workout lists from it.
        PrefsHelper.saveGuidedRuns(context, object);
        loadTrainers(context);
    }

    public void savePrograms(Context context, JSONArray array) {
        // Persists the array, then rebuilds the meditation list and posts ProgramsLoadedEvent.
        PrefsHelper.saveMindfulness(context, array);
        loadPrograms(context);
    }
}
