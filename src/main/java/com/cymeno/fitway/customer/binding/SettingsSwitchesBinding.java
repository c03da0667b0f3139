/*
 * Holds a settings screen's toolbar and nine Switch views. A subclass finds them and passes them
 * in, and they are exposed as public final fields.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsSwitchesBinding extends ViewDataBinding {
  public final Switch darkModeSwitch;
  public final Switch locationSwitch;
  public final Switch marketingSwitch;
  public final Switch notificationSwitch;
  public final Switch privacySwitch;
  public final Switch reminderSwitch;
  public final Switch soundSwitch;
  public final Toolbar toolbar;
  public final Switch optionSwitch;
  public final Switch vibrationSwitch;

  /**
   * Nine parameters share the Switch type, so argument order alone decides which switch lands in
   * which field. The toolbar is the eighth view parameter.
   */
  protected SettingsSwitchesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch darkModeSwitch, Switch locationSwitch, Switch marketingSwitch,
      Switch notificationSwitch, Switch privacySwitch, Switch reminderSwitch, Switch soundSwitch,
      Toolbar toolbar, Switch optionSwitch, Switch vibrationSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkModeSwitch = darkModeSwitch;
    this.locationSwitch = locationSwitch;
    this.marketingSwitch = marketingSwitch;
    this.notificationSwitch = notificationSwitch;
    this.privacySwitch = privacySwitch;
    this.reminderSwitch = reminderSwitch;
    this.soundSwitch = soundSwitch;
    this.toolbar = toolbar;
    this.optionSwitch = optionSwitch;
    this.vibrationSwitch = vibrationSwitch;
  }
}
