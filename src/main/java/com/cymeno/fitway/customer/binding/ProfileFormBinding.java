/*
 * Gives a profile form's views as public final fields. These include text inputs named for name,
 * height, weight, age, goal and notes, two switches, an avatar image, numbered labels and
 * dividers, row layouts and a save button. A concrete subclass finds the twenty-seven views and
 * supplies them once through the protected constructor, after which the fields are fixed for the
 * binding's life. The class holds no logic for reading the inputs or handling the save button.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileFormBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout genderLayout;
    /**
     * genderSwitch and unitSwitch are platform Switch widgets, so each holds a single two-state
     * value, read with isChecked.
     */
    @NonNull
    public final Switch genderSwitch;
    @NonNull
    public final EditText heightInput;
    @NonNull
    public final LinearLayout heightLayout;
    /**
     * The five dividers and eight labels have only numbered names. Their position in the
     * constructor call alone ties each one to a place in the layout.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final View divider4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final View divider5;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;
    @NonNull
    public final EditText weightInput;
    @NonNull
    public final EditText ageInput;
    @NonNull
    public final LinearLayout unitLayout;
    @NonNull
    public final Switch unitSwitch;
    @NonNull
    public final EditText goalInput;
    /**
     * saveButton is a MaterialButton, so a subclass must pass that type and not a plain Button.
     */
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final EditText notesInput;
    /**
     * The twenty-seven parameters include six EditTexts, eight TextViews, five Views, four
     * LinearLayouts and two Switches. Argument order alone therefore matches views to fields, and
     * swapping two EditTexts such as heightInput and weightInput compiles but binds the wrong
     * inputs.
     */
    protected ProfileFormBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout nameLayout
            , EditText nameInput
            , ImageView avatarImage
            , LinearLayout genderLayout
            , Switch genderSwitch
            , EditText heightInput
            , LinearLayout heightLayout
            , View divider1
            , View divider2
            , TextView label1
            , TextView label2
            , View divider3
            , TextView label3
            , TextView label4
            , View divider4
            , TextView label5
            , TextView label6
            , View divider5
            , TextView label7
            , TextView label8
            , EditText weightInput
            , EditText ageInput
            , LinearLayout unitLayout
            , Switch unitSwitch
            , EditText goalInput
            , MaterialButton saveButton
            , EditText notesInput
            ) {
        // ViewDataBinding receives the root and localFieldCount before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.genderLayout = genderLayout;
        this.genderSwitch = genderSwitch;
        this.heightInput = heightInput;
        this.heightLayout = heightLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.label1 = label1;
        this.label2 = label2;
        this.divider3 = divider3;
        this.label3 = label3;
        this.label4 = label4;
        this.divider4 = divider4;
        this.label5 = label5;
        this.label6 = label6;
        this.divider5 = divider5;
        this.label7 = label7;
        this.label8 = label8;
        this.weightInput = weightInput;
        this.ageInput = ageInput;
        this.unitLayout = unitLayout;
        this.unitSwitch = unitSwitch;
        this.goalInput = goalInput;
        this.saveButton = saveButton;
        this.notesInput = notesInput;
    }
}
