package com.cymeno.fitway.customer.utils;

/**
 * The name five files import for the same endpoints, flags and checks; all live in NetworkUtils2.
 */
public class NetworkUtils extends NetworkUtils2 {
}
