package com.cymeno.fitway.customer.utils;

/** The name MusicControlActivity imports for UiUtils.BlurHelper. */
public class BlurHelper extends UiUtils.BlurHelper {
}
