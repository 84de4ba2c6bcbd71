/*
 * Stores income categories in a single SQLite table of id and name and offers insert, listing,
 * lookup by id, rename and delete on it through SQLiteOpenHelper. Each method opens the database
 * through getWritableDatabase or getReadableDatabase and reads cursor columns by position. The
 * column order set in onCreate, id first and name second, must therefore be kept for getIncomeList
 * and getOneIncome to map rows correctly.
 */
package com.obrotec.money.moneygen.IncomeCategory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IncomeDB extends SQLiteOpenHelper {
    // database details
    private static final int INCOME_DATABASE_VERSION = 2;
    private static final String INCOME_DATABASE_NAME = "incomeDB1";
    private static final String INCOME_DATABASE_TABLE = "income_Table1";

    // columns name
    private static final String KEY_INCOME_ID = "income_id";
    private static final String KEY_INCOME_NAME = "income_name";

    public IncomeDB(Context context){
        super(context,INCOME_DATABASE_NAME,null,INCOME_DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // income_id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out,
        // as addIncome does.
        String CREATE_INCOME_TABLE = "CREATE TABLE " + INCOME_DATABASE_TABLE + "(" + KEY_INCOME_ID + " INTEGER PRIMARY KEY,"+ KEY_INCOME_NAME + " TEXT)";
        db.execSQL(CREATE_INCOME_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a real upgrade, such as from version 1 to 2, reaches the drop; it discards every
        // stored category and recreates an empty table.
        if(oldVersion >= newVersion)
            return;
        db.execSQL("DROP TABLE IF EXISTS " + INCOME_DATABASE_TABLE);
        onCreate(db);
    }

    public void addIncome(Income income){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_INCOME_NAME,income.getIncome_name());
        // insert returns the new row id, or -1 when the insert fails; the value is only logged,
        // never returned to the caller.
        long row = db.insert(INCOME_DATABASE_TABLE, null, contentValues);
        Log.d("INCOME_ID check ->", "income_id: " + row);
    }
    public List<String> incomes(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> incomeList = new ArrayList<>();
        String selectQuery = "SELECT "+ KEY_INCOME_NAME + " FROM "+INCOME_DATABASE_TABLE;
        Cursor cursor = db.rawQuery(selectQuery,null);
        if (cursor.moveToFirst()){
            do{
                // Index 0 is the name here because the query selects only that column.
                incomeList.add(cursor.getString(0));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return incomeList;
    }

    public List<Income> getIncomeList(){
        SQLiteDatabase db = this.getReadableDatabase();
        List<Income> incomeList = new ArrayList<>();
        String selectQuery ="SELECT * FROM " + INCOME_DATABASE_TABLE;
        Cursor cursor = db.rawQuery(selectQuery,null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()){
            do{
                Income income = new Income();
                // SELECT * follows the table's column order, so index 0 is the id and index 1 the
                // name.
                income.setIncome_ID(cursor.getInt(0));
                income.setIncome_name(cursor.getString(1));
                incomeList.add(income);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return incomeList;
    }
    public Income getOneIncome(int id){
        SQLiteDatabase db=this.getReadableDatabase();
        // The id is bound as a parameter rather than concatenated into the selection string.
        Cursor cursor=db.query(INCOME_DATABASE_TABLE,new String[]{KEY_INCOME_ID,KEY_INCOME_NAME},KEY_INCOME_ID + "=?",new String[]{String.valueOf(id)},
                null,null,null);
        if (cursor != null)
            cursor.moveToFirst();

        Income income=new Income(cursor.getInt(0),
                cursor.getString(1));
        cursor.close();
        return income;
    }
    public int updateIncome(Income income){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(KEY_INCOME_NAME, income.getIncome_name());

        // update returns the number of rows changed; 0 means no row has this income's id, and only
        // the name column is rewritten.
        return db.update(INCOME_DATABASE_TABLE,cv,KEY_INCOME_ID+"=?",new String[]{String.valueOf(income.getIncome_ID())});
    }
    public void deleteIncome(int id){
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes the row whose id matches; an id with no row deletes nothing.
        db.delete(INCOME_DATABASE_TABLE,KEY_INCOME_ID + "=?",new String[]{String.valueOf(id)});
        db.close();
    }
}
