/*
 * SQLite store of single savings toward goals, one row per saving with the goal name, amount and
 * date text. GoalDisplay adds rows, lists them by goal name, and reads, updates or deletes one by
 * ID. The goal's own total is kept in GoalDB, so the caller pairs every change here with an update
 * of the goal.
 */
package com.obrotec.money.moneygen.Goals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SavingGoalDB extends SQLiteOpenHelper {

    /**
     * A database file of its own; raising the version makes onUpgrade run.
     */
    private static final String SAVING_DATABASE_NAME = "goalsavingdb";
    private static final String SAVING_DATABASE_TABLE = "goal_save_table";
    private static final int SAVING_DATABASE_VERSION = 2;

    // FIELD NAMES
    private static final String GOAL_SAVE_ID = "goal_save_id";
    /**
     * Holds the goal name, which links savings to goals as text rather than by ID.
     */
    private static final String GOAL_SAVE_TITLE = "goal_save_name";
    private static final String GOAL_SAVE_AMOUNT = "goal_save_amount";
    private static final String GOAL_SAVE_DATE = "goal_save_date";

    SavingGoalDB(Context context){
        super(context, SAVING_DATABASE_NAME,null,SAVING_DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the cursor indexes 0 to 3 that getGoalSavings reads after SELECT *.
        // INTEGER PRIMARY KEY makes the ID the row ID, which insert assigns when the column is
        // left out.
        String CREATE_TABLE_SAVING = "CREATE TABLE " + SAVING_DATABASE_TABLE + "("
                + GOAL_SAVE_ID + " INTEGER PRIMARY KEY," + GOAL_SAVE_TITLE + " TEXT,"
                + GOAL_SAVE_AMOUNT + " REAL," + GOAL_SAVE_DATE + " TEXT" + ")";

        db.execSQL(CREATE_TABLE_SAVING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A same or lower version leaves the table untouched.
        if(oldVersion >= newVersion){
            return;
        }

        // Upgrading drops the table and recreates it empty, so every stored saving is lost.
        db.execSQL("DROP TABLE IF EXISTS "+ SAVING_DATABASE_TABLE );
        onCreate(db);
    }

    public void addGoalSave(SavingGoalModel savingGoalModel){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(GOAL_SAVE_TITLE, savingGoalModel.getGoalTitle());
        values.put(GOAL_SAVE_AMOUNT, savingGoalModel.getSavedAmount());
        values.put(GOAL_SAVE_DATE, savingGoalModel.getSaveDate());

        // The ID is not put, so SQLite assigns it; insert returns the new row ID, or -1 on
        // failure, and the result is only logged.
        long idSaveGoal = db.insert(SAVING_DATABASE_TABLE, null, values);
        Log.d("ID save check goal ->", "idSaveGoal: " + idSaveGoal);
    }

    public List<SavingGoalModel> getGoalSavings(String goalTitle){

        SQLiteDatabase db = this.getReadableDatabase();
        List<SavingGoalModel> modelList = new ArrayList<SavingGoalModel>();
        String selectQuery = "SELECT * FROM "+ SAVING_DATABASE_TABLE + " WHERE " + GOAL_SAVE_TITLE +" = ?";

        // The name is a bound argument, so names with quotes still match exactly.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(goalTitle)});

        // moveToFirst is false when nothing matches, giving an empty list.
        if(cursor.moveToFirst()){
            do{
                SavingGoalModel model = new SavingGoalModel();
                model.setSave_ID(cursor.getInt(0));
                model.setGoalTitle(cursor.getString(1));
                model.setSavedAmount(cursor.getDouble(2));
                model.setSaveDate(cursor.getString(3));
                modelList.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return modelList;
    }

    public SavingGoalModel getOneSaving(long id){
        SQLiteDatabase db = this.getReadableDatabase();
        String[] field = new String[]{GOAL_SAVE_ID, GOAL_SAVE_TITLE,GOAL_SAVE_AMOUNT,GOAL_SAVE_DATE};

        // Selects the four columns in the order the constructor below reads them by index.
        Cursor cursor = db.query(SAVING_DATABASE_TABLE, field, GOAL_SAVE_ID+"=?", new String[] {String.valueOf(id)},null,null,null);

        if(cursor != null){
            cursor.moveToFirst();
        }

        SavingGoalModel saving = new SavingGoalModel(cursor.getInt(0), cursor.getString(1),cursor.getDouble(2),cursor.getString(3));
        cursor.close();
        return saving;
    }

    public void deleteGoalSaving(int id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete(SAVING_DATABASE_TABLE,GOAL_SAVE_ID+"=?",new String[]{String.valueOf(id)});
        sqLiteDatabase.close();
    }

    /**
     * Rewrites all three data columns from the model, matching on its ID, and returns the number
     * of changed rows, 0 when no row has that ID.
     */
    public int updateGoalSaving(SavingGoalModel model){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(GOAL_SAVE_TITLE, model.getGoalTitle());
        values.put(GOAL_SAVE_AMOUNT, model.getSavedAmount());
        values.put(GOAL_SAVE_DATE, model.getSaveDate());

        return sqLiteDatabase.update(SAVING_DATABASE_TABLE,values,GOAL_SAVE_ID+"=?",new String[]{String.valueOf(model.getSave_ID())});
    }
}
