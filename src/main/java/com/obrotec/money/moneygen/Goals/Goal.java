/*
 * Plain data holder for one savings goal, with the fields GoalDB stores per row: an ID, a title,
 * the target amount, the amount saved so far, a due date as text and a description. The
 * six-argument constructor rebuilds a stored row. The five-argument one builds a new goal whose ID
 * stays 0 until the database assigns one. The no-argument one is filled through setters.
 */
package com.obrotec.money.moneygen.Goals;

public class Goal {

    int goalID;
    double goalAmount,savedAmout;
    String goalName,dueDate,description;

    /**
     * Used by GoalDB.getGoals, which then sets every field from the cursor.
     */
    Goal(){}

    Goal(int goalID,String goalName, double goalAmount, double savedAmount ,String dueDate, String description){
        this.goalID=goalID;
        this.goalAmount = goalAmount;
        this.savedAmout = savedAmount;
        this.goalName=goalName;
        this.dueDate=dueDate;
        this.description=description;
    }

    Goal(String goalName, double goalAmount, double savedAmount ,String dueDate, String description){
        this.goalAmount = goalAmount;
        this.savedAmout = savedAmount;
        this.goalName=goalName;
        this.dueDate=dueDate;
        this.description=description;
    }

    public double getSavedAmout() {
        return savedAmout;
    }

    public void setSavedAmout(double savedAmout) {
        this.savedAmout = savedAmout;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getGoalAmount() {
        return goalAmount;
    }

    public void setGoalAmount(double goalAmount) {
        this.goalAmount = goalAmount;
    }

    public int getGoalID() {
        return goalID;
    }

    public void setGoalID(int goalID) {
        this.goalID = goalID;
    }
}
