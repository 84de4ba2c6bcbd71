/*
 * Holds one saving: its database ID, the goal name it belongs to, the amount and a date text. The
 * three-argument constructor is for new savings and leaves the ID 0, since addGoalSave does not
 * store it and the database assigns one. The no-argument one is filled through setters when rows
 * are read.
 */
package com.obrotec.money.moneygen.Goals;

public class SavingGoalModel {

    int save_ID;
    String goalTitle;
    double savedAmount;
    String saveDate;

    SavingGoalModel(){}

    SavingGoalModel(int save_ID, String goalTitle, double savedAmount, String saveDate){
        this.save_ID = save_ID;
        this.goalTitle = goalTitle;
        this.savedAmount = savedAmount;
        this.saveDate = saveDate;
    }

    SavingGoalModel(String goalTitle, double savedAmount, String saveDate){
        this.goalTitle = goalTitle;
        this.savedAmount = savedAmount;
        this.saveDate = saveDate;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public double getSavedAmount() {
        return savedAmount;
    }

    public void setSavedAmount(double savedAmount) {
        this.savedAmount = savedAmount;
    }

    public int getSave_ID() {
        return save_ID;
    }

    public void setSave_ID(int save_ID) {
        this.save_ID = save_ID;
    }
}
