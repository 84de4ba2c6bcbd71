/*
 * Keeps the app's accounts in one SQLite table of integer id and text name, and maps its rows to
 * and from Account objects. Each method gets the database from the helper itself, so calls need no
 * order beyond construction. Rows come back in the id, name column order that onCreate defines,
 * and getAccount reads them by that index. Raising the version makes onUpgrade drop and rebuild
 * the table, which loses the stored accounts.
 */
package com.obrotec.money.moneygen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AccountsDB extends SQLiteOpenHelper {
    /**
     * Raising this value runs onUpgrade on existing installs, and that empties the accounts table.
     */
    private static final int ACC_DATABASE_VERSION = 2;
    private static final String ACC_DATABASE_NAME = "accountsDB1";
    private static final String ACC_DATABASE_TABLE = "accounts_Table1";


    private static final String ACC_KEY_ACC_NAME= "acc_name";
    private static final String ACC_KEY_ACC_ID= "acc_id";

    AccountsDB(Context context){
        super(context,ACC_DATABASE_NAME,null,ACC_DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert that leaves out
        // acc_id gets the next id automatically.
        String acc_creating_table = "CREATE TABLE "+ACC_DATABASE_TABLE+"("+ACC_KEY_ACC_ID+" INTEGER PRIMARY KEY,"+ACC_KEY_ACC_NAME+" TEXT"+")";
        db.execSQL(acc_creating_table);
    }

    public void addAccout(Account account) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only the name is written: any id already set on the Account is ignored, and SQLite picks
        // a new one.
        contentValues.put(ACC_KEY_ACC_NAME,account.getAcc_name());

        // insert returns the new row id, or -1 if the insert failed; the value is only logged and
        // is not returned to the caller.
        long acc_ID = db.insert(ACC_DATABASE_TABLE,null,contentValues);

        String TAG="ACC_ID check ->";
        Log.d(TAG,"acc_id:>> "+acc_ID);
    }//addAccout ends here


    public int updateAccout(Account account) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACC_KEY_ACC_NAME,account.getAcc_name());
        // Matches rows on the Account's id and returns how many rows changed, so 0 means no
        // account had that id.
        return db.update(ACC_DATABASE_TABLE,contentValues, ACC_KEY_ACC_ID+"=?",new String[]{String.valueOf(account.getAcc_ID())});
    }

    public void deleteAccount(int acc_id) {
        SQLiteDatabase db =this.getWritableDatabase();
        // Deleting an id that does not exist removes nothing and raises no error.
        db.delete(ACC_DATABASE_TABLE, "acc_id=?",new String[]{String.valueOf(acc_id)});
        db.close();
    }

    public List<Account> getAccount(){
        SQLiteDatabase db =this.getReadableDatabase();
        List<Account> accountsList = new ArrayList<>();
        // SELECT * yields the columns in table order, which is why index 0 is read below as the id
        // and index 1 as the name.
        String select_query ="SELECT * FROM "+ACC_DATABASE_TABLE;
        Cursor cursor = db.rawQuery(select_query,null);
        // On an empty table moveToFirst is false, so an empty list is returned.
        if (cursor.moveToFirst()){
            do{
                Account account = new Account();
                account.setAcc_ID(cursor.getInt(0));
                account.setAcc_name(cursor.getString(1));
                accountsList.add(account);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return accountsList;
    }

    public Account getOneAccount(int acc_ID){
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query(ACC_DATABASE_TABLE,new String[]{ACC_KEY_ACC_ID,ACC_KEY_ACC_NAME }, "acc_id=?",new String[]{String.valueOf(acc_ID)},null,null,null);
        // No row has this id, e.g. an account deleted meanwhile.
        if (!cursor.moveToFirst()){
            cursor.close();
            return null;
        }
        Account accountVlaues = new Account(cursor.getInt(0),cursor.getString(1));
        cursor.close();
        return accountVlaues;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Returns without touching the table when the version has not increased.
        if(oldVersion >= newVersion){
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS "+ACC_DATABASE_TABLE);
        onCreate(db);
    }
}//AccountsDB ends here
