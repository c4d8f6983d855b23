/*
 * Empty model with no fields; its string form is always the literal Data{}.
 */
package com.brabezo.models;

public class Data {

    @Override
    public String toString() {
        return "Data{}";
    }
}
