package com.cymeno.fitway.customer.utils.ui;

import com.cymeno.fitway.customer.utils.StatusBarUtils;

/** The name some screens import for the status bar helpers of StatusBarUtils. */
public class StatusBarHelper extends StatusBarUtils {
}
