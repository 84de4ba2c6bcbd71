/*
 * SQLite storage for goals in one table of six columns, opened through SQLiteOpenHelper. The
 * helper calls onCreate for a new database and onUpgrade when the stored version is below
 * GOAL_DATABASE_VERSION. addGoal and updateGoal write the same five value columns and leave the ID
 * to the database. getGoals and getOneGoal read rows back into Goal objects by column position, so
 * the column order in onCreate, the projection in getOneGoal and the cursor indexes must stay in
 * step.
 */
package com.obrotec.money.moneygen.Goals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class GoalDB extends SQLiteOpenHelper {

    private static final String GOAL_DATABASE_NAME = "goaldbnew";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored goal.
     */
    private static final int GOAL_DATABASE_VERSION = 2;
    private static final String GOAL_DATABASE_TABLE = "goal_table_new";

    //fields
    private static final String GOAL_ID = "goal_id";
    private static final String GOAL_NAME = "goal_name";
    private static final String GOAL_AMOUNT = "goal_amount";
    private static final String GOAL_DUEDATE = "goal_duedate";
    private static final String GOAL_DESC ="goal_desc";
    private static final String GOAL_SAVED_AMOUNT ="goal_saved_amount";

    GoalDB(Context context){
        super(context,GOAL_DATABASE_NAME,null,GOAL_DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //creating table
        String createTable = "CREATE TABLE " + GOAL_DATABASE_TABLE + "(" + GOAL_ID + " INTEGER PRIMARY KEY,"+ GOAL_NAME + " INTEGER" + "," + GOAL_AMOUNT + " REAL," + GOAL_SAVED_AMOUNT + " REAL," + GOAL_DUEDATE + " TEXT," + GOAL_DESC + " TEXT)";
        // Column order here is id, name, amount, saved, due date, description. getGoals relies on
        // it because SELECT * returns columns in table order.
        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Skips the rebuild when the version did not go up.
        if(oldVersion>=newVersion) return;
        //delete old ones
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + GOAL_DATABASE_TABLE);
        //create new table
        onCreate(sqLiteDatabase);
    }

    public void addGoal(Goal goal){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GOAL_NAME,goal.getGoalName());
        values.put(GOAL_AMOUNT,goal.getGoalAmount());
        values.put(GOAL_SAVED_AMOUNT,goal.getSavedAmout());
        values.put(GOAL_DUEDATE,goal.getDueDate());
        values.put(GOAL_DESC,goal.getDescription());

        // No ID is put, so SQLite assigns the INTEGER PRIMARY KEY as the next row ID.
        db.insert(GOAL_DATABASE_TABLE,null,values);
    }


    public List<Goal> getGoals(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<Goal> goalList = new ArrayList<>();
        String query = "SELECT * FROM " + GOAL_DATABASE_TABLE;
        Cursor cursor = db.rawQuery(query,null);
        // moveToFirst returns false on an empty table, so an empty list is returned.
        if(cursor.moveToFirst()){
            do{
                Goal goal = new Goal();

                goal.setGoalID(cursor.getInt(0));
                goal.setGoalName(cursor.getString(1));
                goal.setGoalAmount(cursor.getDouble(2));
                goal.setSavedAmout(cursor.getDouble(3));
                goal.setDueDate(cursor.getString(4));
                goal.setDescription(cursor.getString(5));

                goalList.add(goal);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return goalList;
    }

    public Goal getOneGoal(long id){
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection lists the six columns in table order, matching the indexes read below.
        // The ID is expected to exist; with no matching row, the cursor has no current row and the
        // reads fail.
        Cursor cursor = db.query(GOAL_DATABASE_TABLE,new String[]{GOAL_ID, GOAL_NAME,
                        GOAL_AMOUNT,GOAL_SAVED_AMOUNT, GOAL_DUEDATE, GOAL_DESC}, GOAL_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        Goal goal = new Goal(cursor.getInt(0),cursor.getString(1),
                cursor.getDouble(2),cursor.getDouble(3),cursor.getString(4),cursor.getString(5));
        cursor.close();
        return goal;
    }

    public void deleteGoal(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(GOAL_DATABASE_TABLE,GOAL_ID + "=?",new String[]{String.valueOf(id)});
        db.close();
    }

    public int updateGoal(Goal goal){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GOAL_NAME,goal.getGoalName());
        values.put(GOAL_AMOUNT,goal.getGoalAmount());
        values.put(GOAL_SAVED_AMOUNT,goal.getSavedAmout());
        values.put(GOAL_DUEDATE,goal.getDueDate());
        values.put(GOAL_DESC,goal.getDescription());

        // Matches the row by the Goal's ID, so the Goal must carry the ID it was read with.
        // Returns the number of rows changed, which is 0 when no row matches.
        return db.update(GOAL_DATABASE_TABLE,values,GOAL_ID+"=?",new String[]{String.valueOf(goal.getGoalID())});
    }
}
