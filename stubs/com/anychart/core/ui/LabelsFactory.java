package com.anychart.core.ui;

/**
 * Stand-in for the AnyChart library's labels settings in this project. Keeps the label
 * position it is given.
 */
public class LabelsFactory {

    private String position;

    public void position(String position) {
        this.position = position;
    }
}
