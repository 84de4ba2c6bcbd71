/*
 * Stores expense categories in one SQLite table of id and name, created the first time the
 * database is opened. addExpense inserts a name and lets SQLite assign the id; getExpenseList
 * reads every row; getOneExpense reads one row by id; updateExpense renames by id; deleteExpense
 * removes by id. With version 2 and an empty onUpgrade, an existing table is left as it is when
 * the version rises.
 */
package com.obrotec.money.moneygen.ExpenseCategory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExpenseDB extends SQLiteOpenHelper {
    private static final int EXP_DATABASE_VERSION = 2;
    private static final String EXP_DATABASE_NAME = "expDB1";
    private static final String EXP_DATABASE_TABLE = "exp_Table1";
    private static final String KEY_EXP_ID = "exp_id";
    private static final String KEY_EXP_NAME = "exp_name";

    public ExpenseDB(Context context){
        super(context,EXP_DATABASE_NAME,null,EXP_DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // INTEGER PRIMARY KEY makes exp_id an alias of the rowid, so an insert without an id
        // receives one larger than the current largest, 1 for the first row of an empty table.
        String CREATE_QUERY = "CREATE TABLE " + EXP_DATABASE_TABLE + "(" + KEY_EXP_ID + " INTEGER PRIMARY KEY," + KEY_EXP_NAME + " TEXT" + ")";

        db.execSQL(CREATE_QUERY);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void addExpense(Expense expense){
        SQLiteDatabase db= this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EXP_NAME, expense.getExpense_name());
        // insert returns the new row id, or -1 if the insert failed; the value is only logged, so
        // callers get no result.
        long expID =db.insert(EXP_DATABASE_TABLE,null,values);
        Log.d("EXPESEs_ID check ->","exp_id: "+expID);

    }
    public List<Expense> getExpenseList(){
        SQLiteDatabase db= this.getReadableDatabase();
        List<Expense> expenseList=new ArrayList<>();
        String selectAll="SELECT * FROM "+EXP_DATABASE_TABLE;
        Cursor cursor = db.rawQuery(selectAll,null);
        // moveToFirst returns false on an empty table, leaving the list empty; columns 0 and 1
        // match the CREATE order because SELECT * returns columns in table order.
        if(cursor.moveToFirst()){
            do {
                Expense expense =new Expense();
                expense.setExpense_ID(cursor.getInt(0));
                expense.setExpense_name(cursor.getString(1));
                expenseList.add(expense);

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return expenseList;
    }
    public Expense getOneExpense(int id){

        SQLiteDatabase db= this.getReadableDatabase();
        // The id is bound through the ? placeholder instead of being joined into the SQL text.
        Cursor cursor =db.query(EXP_DATABASE_TABLE,new String[]{KEY_EXP_ID,KEY_EXP_NAME},KEY_EXP_ID+"=?",new String[]{String.valueOf(id)},null,null,null);
        if (cursor != null)
            cursor.moveToFirst();
        // Reads the first row of the result; since exp_id is the primary key, at most one row can
        // match.
        Expense one_expense = new Expense(cursor.getInt(0), cursor.getString(1));
        cursor.close();
        return one_expense;

    }
    public int updateExpense(Expense e) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EXP_NAME, e.getExpense_name());
        // Returns the number of rows changed: 1 when the id exists, 0 when it does not.
        return db.update(EXP_DATABASE_TABLE, values, KEY_EXP_ID + "=?",new String[] { String.valueOf(e.getExpense_ID()) });
    }

    public void deleteExpense(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(EXP_DATABASE_TABLE, KEY_EXP_ID + "=?",new String[] { String.valueOf(id) });
        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call opens it again.
        db.close();
    }

}
