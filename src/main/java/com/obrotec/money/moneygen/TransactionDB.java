/*
 * Stores money transactions in one SQLite table through SQLiteOpenHelper and answers queries over
 * them. Rows are inserted, updated, fetched or deleted by id. The read methods filter by a period
 * word: "yearly", "daily" or "monthly", or any other value for no date filter. Their datetime
 * string is split on "-" into year, month and day values bound to "?" placeholders. Readers
 * rebuild Transaction objects by column index, so they depend on the column order set in onCreate.
 * The aggregate methods return maps of sums per category, totals for state 1 and state 2, or sums
 * per month across a range.
 */
package com.obrotec.money.moneygen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TransactionDB extends SQLiteOpenHelper {


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
     * drops the table and every stored row with it.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "transactionDB";
    private static final String DATABASE_TABLE = "transaction_Table";
    private static final String KEY_ID = "id";
    private static final String KEY_STATE = "state";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    /**
     * Holds the "datename" column. The odd constant name is used throughout, so renaming it means
     * changing every put and the CREATE statement.
     */
    private static final String KEY_DATENAE = "datename";
    private static final String KEY_TIME = "time";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_NOTE = "note";

    TransactionDB(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indices 0 to 10 that getTransactions and
        // getOnlySpesificTransactions read after SELECT *. Adding or moving a column shifts every
        // one of those reads. Because id is INTEGER PRIMARY KEY, SQLite assigns it on insert when
        // no id is given.
        String CREATE_TABLE = "CREATE TABLE " + DATABASE_TABLE
                + "(" + KEY_ID  + " INTEGER PRIMARY KEY," + KEY_STATE
                + " INTEGER," + KEY_AMOUNT + " REAL," + KEY_YEAR + " INTEGER,"
                + KEY_MONTH + " INTEGER," + KEY_DAY+ " INTEGER,"+ KEY_DATENAE +" TEXT,"
                + KEY_TIME + " TEXT," + KEY_CATEGORY + " TEXT," + KEY_ACCOUNT
                + " TEXT," + KEY_NOTE + " TEXT" +")";

        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An equal or lower version does nothing. Any higher version recreates the table from
        // scratch rather than migrating, so the data does not survive an upgrade.
        if (oldVersion >= newVersion) {
        }else{
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }
    /**
     * No id is put into the values, so SQLite picks the new row's id. The caller never learns it,
     * because the id from insert is only logged.
     */
    public void addTransaction(Transaction trancasion){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_STATE,trancasion.getState());
        values.put(KEY_AMOUNT,trancasion.getAmount());
        values.put(KEY_YEAR,trancasion.getYear());
        values.put(KEY_MONTH,trancasion.getMonth());
        values.put(KEY_DAY,trancasion.getDay());
        values.put(KEY_DATENAE,trancasion.getDatename());
        values.put(KEY_TIME,trancasion.getTime());
        values.put(KEY_CATEGORY,trancasion.getCategory());
        values.put(KEY_ACCOUNT,trancasion.getAccount());
        values.put(KEY_NOTE,trancasion.getNote());

        // Inserting Row

        long id = db.insert(DATABASE_TABLE, null, values);
        // insert returns -1 when the row could not be written, so a -1 in this log line marks a
        // failed insert. The method gives the caller no signal of the failure.
        Log.d("ID check ->",  "id: " + id);


    }
    /**
     * Overwrites all ten data columns of the row whose id equals the transaction's ID. It returns
     * the number of rows changed: 1 when the id exists and 0 when it does not, in which case
     * nothing is inserted.
     */
    public int updateTransaction(Transaction trancasion){
        //update trancsaion object
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_STATE,trancasion.getState());
        values.put(KEY_AMOUNT,trancasion.getAmount());
        values.put(KEY_YEAR,trancasion.getYear());
        values.put(KEY_MONTH,trancasion.getMonth());
        values.put(KEY_DAY,trancasion.getDay());
        values.put(KEY_DATENAE,trancasion.getDatename());
        values.put(KEY_TIME,trancasion.getTime());
        values.put(KEY_CATEGORY,trancasion.getCategory());
        values.put(KEY_ACCOUNT,trancasion.getAccount());
        values.put(KEY_NOTE,trancasion.getNote());
        // updating row
        return db.update(DATABASE_TABLE, values, KEY_ID + "=?",
                new String[]{String.valueOf(trancasion.getID())});

    }
    /**
     * Removes the row with this id. An id with no row simply deletes nothing.
     */
    public void deleteTrasaction(long transaction_id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE, KEY_ID + "=?",
                new String[]{String.valueOf(transaction_id)});
        // Closes the helper's database handle. Later calls get it again through
        // getReadableDatabase or getWritableDatabase.
        db.close();
    }

    /**
     * choise_period picks "yearly", "daily" or "monthly". Any other value returns every
     * transaction and ignores both datetime and account. datetime is "Y", "Y-M-D" or "Y-M" to
     * match. Rows come back newest id first.
     */
    public List<Transaction> getTransactions(String choise_period,String datetime,String account) {
        //get all transaction query

        SQLiteDatabase db = this.getReadableDatabase();
        List<Transaction> transactions =new ArrayList<>();
        // The literal "All Accounts" means no account filter. account must not be null, since
        // equals is called on it.
        String accountFilter = account;
        String[] accountArgs = null;
        if(accountFilter.equals("All Accounts")){
            // A single space keeps the concatenated SQL valid where the account clause would go.
            accountFilter= " ";
        }else{
            accountArgs = new String[]{accountFilter};
            // The account placeholder comes after all date placeholders in every query below.
            // withAccount therefore appends its argument last so each "?" gets the right value.
            accountFilter = " " + "AND " + KEY_ACCOUNT + " =?";
        }
        String selectQuery;
        String[] list;
        String[] queryArgs;
        if(choise_period.equals("yearly")){
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    +KEY_YEAR + " =?" +accountFilter+" ORDER BY "
                    + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{datetime}, accountArgs);
        }else if(choise_period.equals("daily")){
            // Example: "2023-5-17" splits into "2023", "5" and "17". A string with fewer than two
            // dashes leaves list too short, and list[2] throws ArrayIndexOutOfBoundsException.
            list = datetime.split("-",3);
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    +KEY_YEAR + " =?"+" AND "+ KEY_MONTH
                    + " =?" +" AND "+ KEY_DAY
                    + " =?"+ accountFilter+" ORDER BY "
                    + KEY_ID + " DESC";
            // The year, month and day columns have INTEGER affinity, so SQLite compares these text
            // arguments as numbers. "05" and "5" both match month 5.
            queryArgs = withAccount(new String[]{list[0], list[1], list[2]}, accountArgs);
        }else if(choise_period.equals("monthly")){
            // The limit of 2 keeps anything after the second part inside the month. "2023-5-17"
            // gives month "5-17", which matches no row, so monthly callers must pass "Y-M".
            list = datetime.split("-",2);
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    + KEY_YEAR + " =?"+" AND "+ KEY_MONTH
                    + " =?"+ accountFilter +" ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{list[0], list[1]}, accountArgs);

        }else{
            // this query has no account filter, so nothing to bind
            accountArgs = null;
            queryArgs = null;
            selectQuery = "SELECT * FROM " + DATABASE_TABLE +" ORDER BY "
                    + KEY_ID + " DESC";
        }

        // Passing null arguments is valid only for the last branch, whose SQL has no placeholders.
        Cursor cursor = db.rawQuery(selectQuery,queryArgs);
        if(cursor.moveToFirst()){
            do{
                Transaction transaction = new Transaction();
                // SELECT * returns the columns in CREATE TABLE order, which is what these fixed
                // indices assume.
                transaction.setID(cursor.getLong(0));
                transaction.setState(cursor.getInt(1));
                transaction.setAmount(cursor.getFloat(2));
                transaction.setYear(cursor.getInt(3));
                transaction.setMonth(cursor.getInt(4));
                transaction.setDay(cursor.getInt(5));
                transaction.setDatename(cursor.getString(6));
                transaction.setTime(cursor.getString(7));
                transaction.setCategory(cursor.getString(8));
                transaction.setAccount(cursor.getString(9));
                transaction.setNote(cursor.getString(10));
                //add transaction to list
                transactions.add(transaction);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return transactions;

    }
    public Transaction  getOneTransaction(long _id){
        SQLiteDatabase db = this.getReadableDatabase();
        // The columns are listed explicitly in the same order the eleven-argument Transaction
        // constructor takes them, so indices 0 to 10 line up with it.
        Cursor cursor = db.query(DATABASE_TABLE,
                new String[]{KEY_ID, KEY_STATE, KEY_AMOUNT,KEY_YEAR,
                        KEY_MONTH, KEY_DAY, KEY_DATENAE,KEY_TIME,KEY_CATEGORY,
                        KEY_ACCOUNT,KEY_NOTE},KEY_ID + "=?",
                new String[]{String.valueOf(_id)},null ,
                null,null);
        // No row has this id, e.g. one deleted meanwhile.
        if(!cursor.moveToFirst()){
            cursor.close();
            // Callers get null, not an exception, for an unknown id and must check for it.
            return null;
        }

        Transaction transaction = new Transaction(cursor.getLong(0),
                cursor.getInt(1),
                cursor.getFloat(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10));
        cursor.close();
        // return single row
        return transaction;

    }
    /**
     * Returns the same Transaction list as getTransactions, newest id first. The difference is
     * that state is always the first filter and there is never an account filter. Any unknown
     * period returns every row of that state. state is bound as text and compared numerically, so
     * "1" matches state 1.
     */
    public List<Transaction> getOnlySpesificTransactions(String state, String choise_period, String datetime) {
        //get  transaction query
        SQLiteDatabase db = this.getReadableDatabase();
        List<Transaction> transactions =new ArrayList<>();

        String[] list;
        String selectQuery;
        String[] queryArgs;
        if(choise_period.equals("yearly")){
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    + KEY_STATE + " = ?" + " AND "
                    + KEY_YEAR + " =?" + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = new String[]{state, datetime};

        }else if(choise_period.equals("daily")){
            list = datetime.split("-",3);
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    + KEY_STATE + " = ?" + " AND "
                    + KEY_YEAR + " =?"+" AND "+ KEY_MONTH
                    + " =?" +" AND "+ KEY_DAY + " =?"
                    + " ORDER BY " + KEY_ID + " DESC";
            // The argument order follows the placeholders: state, then year, month and day, as
            // split from "Y-M-D".
            queryArgs = new String[]{state, list[0], list[1], list[2]};

        }else if(choise_period.equals("monthly")){
            list = datetime.split("-",2);
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE "
                    + KEY_STATE + " = ?" + " AND "
                    + KEY_YEAR + " =?"+" AND "+ KEY_MONTH
                    + " =?" + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = new String[]{state, list[0], list[1]};

        }else{
            selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + KEY_STATE
                    + " = ?" +" ORDER BY " + KEY_ID + " DESC";
            queryArgs = new String[]{state};
        }

        Cursor cursor = db.rawQuery(selectQuery,queryArgs);
        if(cursor.moveToFirst()){
            do{
                Transaction transaction = new Transaction();
                transaction.setID(cursor.getLong(0));
                transaction.setState(cursor.getInt(1));
                transaction.setAmount(cursor.getFloat(2));
                transaction.setYear(cursor.getInt(3));
                transaction.setMonth(cursor.getInt(4));
                transaction.setDay(cursor.getInt(5));
                transaction.setDatename(cursor.getString(6));
                transaction.setTime(cursor.getString(7));
                transaction.setCategory(cursor.getString(8));
                transaction.setAccount(cursor.getString(9));
                transaction.setNote(cursor.getString(10));
                //add transaction to list
                transactions.add(transaction);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return transactions;
    }
    /**
     * Sums the amount per category for one state and period, keyed by category text. The queries
     * have no ORDER BY, so map order follows the first time each category appears in SQLite's
     * returned order.
     */
    public LinkedHashMap<String,Double> getIncomeExpenseValues(String state,String choise_period,String datetime){
        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String,Double> list =new LinkedHashMap<>();
        String[] dates;
        String selectQuery;
        String[] queryArgs;
        if(choise_period.equals("yearly")){
            selectQuery = "SELECT " + KEY_CATEGORY +"," + KEY_AMOUNT + " FROM " +
                    DATABASE_TABLE + " WHERE " + KEY_STATE + " =?" + " AND " +
                    KEY_YEAR + " =?";
            queryArgs = new String[]{state, datetime};

        }else if(choise_period.equals("daily")){
            dates = datetime.split("-",3);
            selectQuery = "SELECT " + KEY_CATEGORY +"," + KEY_AMOUNT + " FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =?" + " AND " + KEY_YEAR + " =?" + " AND "
                    + KEY_MONTH +" =?" + " AND " + KEY_DAY + " =?" ;
            queryArgs = new String[]{state, dates[0], dates[1], dates[2]};
        }else if(choise_period.equals("monthly")){
            dates = datetime.split("-",2);
            selectQuery = "SELECT " + KEY_CATEGORY +"," + KEY_AMOUNT + " FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =?" + " AND " + KEY_YEAR + " =?" + " AND "
                    + KEY_MONTH +" =?";
            queryArgs = new String[]{state, dates[0], dates[1]};
        }else{
            selectQuery = "SELECT " + KEY_CATEGORY +"," + KEY_AMOUNT + " FROM " + DATABASE_TABLE+
                    " WHERE " +KEY_STATE + " =?" ;
            queryArgs = new String[]{state};
        }
        Cursor cursor = db.rawQuery(selectQuery,queryArgs);
        if(cursor.moveToFirst()) {
            do {
                // Example: rows (Food, 5), (Rent, 100), (Food, 2.5) give Food = 7.5 and Rent =
                // 100. A repeated category adds to its running sum instead of replacing it.
                if (list.get(cursor.getString(0)) != null) {
                    double iSum = list.get(cursor.getString(0)) + cursor.getDouble(1);
                    list.put(cursor.getString(0), iSum);
                } else {
                    list.put(cursor.getString(0), cursor.getDouble(1));
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }
    /**
     * Returns two totals for the period and account: the state 1 sum under "incomes" and the state
     * 2 sum under "expenses". Each is rounded to two decimals. The state numbers are written into
     * the SQL as literals, not bound.
     */
    public HashMap<String,Double> getSummary(String choise_period, String datetime, String account){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        String[] dates;
        HashMap<String,Double> list =new HashMap<>();
        String accountFilter = account;
        String[] accountArgs = null;
        if(accountFilter.equals("All Accounts")){
            accountFilter= " ";
        }else{
            accountArgs = new String[]{accountFilter};
            accountFilter = " " + "AND " + KEY_ACCOUNT + " =?";
        }
        String[] queryArgs;
        if(choise_period.equals("yearly")){
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "1 AND " + KEY_YEAR + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            // Only the year and the optional account are bound. The state value 1 is already part
            // of the SQL text.
            queryArgs = withAccount(new String[]{datetime}, accountArgs);

        }else if(choise_period.equals("daily")){
            dates = datetime.split("-",3);
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "1 AND " + KEY_YEAR + " =?"
                    + " AND "+ KEY_MONTH + " =?" +" AND "+ KEY_DAY
                    + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{dates[0], dates[1], dates[2]}, accountArgs);

        }else if(choise_period.equals("monthly")){
            dates = datetime.split("-",2);
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "1 AND " + KEY_YEAR + " =?"
                    + " AND "+ KEY_MONTH + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{dates[0], dates[1]}, accountArgs);

        }else{
            // these queries have no account filter, so nothing to bind
            accountArgs = null;
            queryArgs = null;
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "1" ;
        }
        Cursor cursor = db.rawQuery(selectQuery,queryArgs);
        // A SUM query without GROUP BY always returns exactly one row, even when no rows match, so
        // this branch runs and "incomes" is always put.
        if(cursor.moveToFirst()) {
                    double incomes = cursor.getDouble(cursor.getColumnIndex("Total"));
                    // Rounds to cents by scaling. 7.456 becomes 745.6, rounds to 746, and the
                    // division gives 7.46.
                    incomes = Math.round(incomes * 100);
                    incomes /= 100;
                    list.put("incomes", incomes);

        }
        cursor.close();
        // The expenses queries repeat the income ones, with state 2 in place of 1. accountFilter
        // still holds the clause built above.
        if(choise_period.equals("yearly")){
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "2 AND " + KEY_YEAR + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{datetime}, accountArgs);

        }else if(choise_period.equals("daily")){
            dates = datetime.split("-",3);
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "2 AND " + KEY_YEAR + " =?"
                    + " AND "+ KEY_MONTH + " =?" +" AND "+ KEY_DAY
                    + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{dates[0], dates[1], dates[2]}, accountArgs);

        }else if(choise_period.equals("monthly")){
            dates = datetime.split("-",2);
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "2 AND " + KEY_YEAR + " =?"
                    + " AND "+ KEY_MONTH + " =?" + accountFilter
                    + " ORDER BY " + KEY_ID + " DESC";
            queryArgs = withAccount(new String[]{dates[0], dates[1]}, accountArgs);

        }else{
            // accountArgs is already null on this path from the income branch, and this query has
            // no placeholders.
            queryArgs = null;
            selectQuery = "SELECT SUM (" + KEY_AMOUNT + ") as Total FROM " + DATABASE_TABLE +
                    " WHERE " + KEY_STATE + " =" + "2" ;
        }
        // Reuses the cursor variable after the income cursor was closed. Both cursors are closed
        // before returning.
        cursor = db.rawQuery(selectQuery,queryArgs);
        if(cursor.moveToFirst()) {
                    // As with incomes, the single aggregate row makes "expenses" always present,
                    // and the same scaling rounds it to two decimals.
                    double expenses = cursor.getDouble(cursor.getColumnIndex("Total"));
                    expenses = Math.round(expenses * 100);
                    expenses /= 100;
                    list.put("expenses", expenses);
                }
        cursor.close();
        return list;
    }
    /**
     * Sums amounts per month number for one state, from sMonth of sYear to eMonth of eYear. Months
     * with no rows get 0 and keys are short month names in time order. When the years differ only
     * the start and end year are searched, and a year between them is skipped.
     */
    public LinkedHashMap<String,Double> getCompareMonths(String state,String sMonth,String sYear,String eMonth,String eYear){
        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String,Double> list =new LinkedHashMap<>();
        LinkedHashMap<String,Double> finalList =new LinkedHashMap<>();
        String selectQuery;
        String[] queryArgs;
        // Same year: one closed month range within that year. The month bounds are bound as text
        // and compared numerically against the INTEGER column.
        if(sYear.equals(eYear)){
            selectQuery = "SELECT " + KEY_MONTH + "," + KEY_AMOUNT + " FROM " +
                    DATABASE_TABLE + " WHERE " + KEY_STATE + " =?" +
                    " AND " + KEY_MONTH + " >=?" + " AND "
                    + KEY_MONTH + " <=?"
                    + " AND " + KEY_YEAR + " =?";
            queryArgs = new String[]{state, sMonth, eMonth, sYear};
        }else{
            // Different years: months from sMonth onward in sYear, or up to eMonth in eYear.
            selectQuery = "SELECT " + KEY_MONTH + "," + KEY_AMOUNT + " FROM " +
                    DATABASE_TABLE + " WHERE " + KEY_STATE + " =?" +
                    " AND ((" + KEY_MONTH + " >=?" + " AND " + KEY_YEAR
                    + " =?" + ") OR (" + KEY_MONTH + " <=?" +
                    " AND " + KEY_YEAR + " =?" + "))";
            queryArgs = new String[]{state, sMonth, sYear, eMonth, eYear};
        }


        Cursor cursor = db.rawQuery(selectQuery,queryArgs);
        if(cursor.moveToFirst()) {
            do {
                // Sums are keyed by the month column read as text, such as "5". This is the same
                // form as String.valueOf below, so the lookups in the filling loops match.
                if (list.get(cursor.getString(0)) != null) {
                    double mSum = list.get(cursor.getString(0)) + cursor.getDouble(1);
                    list.put(cursor.getString(0), mSum);
                } else {
                    list.put(cursor.getString(0), cursor.getDouble(1));
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        if(sYear.equals(eYear)){
            // Example: sMonth "3" and eMonth "5" with rows for month 3 of 10 and 5 and month 5 of
            // 20 give Mar = 15, Apr = 0 and May = 20 in that order. Month strings that are not
            // integers make parseInt throw NumberFormatException.
            int i = Integer.parseInt(sMonth);
            int lastMonth = Integer.parseInt(eMonth);
            while (i<=lastMonth){
                if(!list.containsKey(String.valueOf(i))){
                    finalList.put(keyOf(i),(double) 0);
                }else{
                    finalList.put(keyOf(i),list.get(String.valueOf(i)));
                }
                i++;
            }
        }else{
            int i = Integer.parseInt(sMonth);
            int lastMonth = Integer.parseInt(eMonth);
            // start month up to December, then January up to end month
            while (i<=12){
                if(!list.containsKey(String.valueOf(i))){
                    finalList.put(keyOf(i),(double) 0);

                }else{
                    finalList.put(keyOf(i),list.get(String.valueOf(i)));
                }
                i++;
            }
            for(int m=1;m<=lastMonth;m++){
                if(!list.containsKey(String.valueOf(m))){
                    finalList.put(keyOf(m),(double) 0);

                }else{
                    finalList.put(keyOf(m),list.get(String.valueOf(m)));
                }
            }
        }

        return finalList;
    }
    // appends the account argument, if any, after the date arguments
    private static String[] withAccount(String[] dateArgs, String[] accountArgs){
        if(accountArgs == null){
            return dateArgs;
        }
        // Example: date arguments "2023" and "5" with account argument "Cash" give "2023", "5",
        // "Cash". When accountArgs is null, the input array itself is returned unchanged.
        String[] args = new String[dateArgs.length + accountArgs.length];
        System.arraycopy(dateArgs, 0, args, 0, dateArgs.length);
        System.arraycopy(accountArgs, 0, args, dateArgs.length, accountArgs.length);
        return args;
    }
    // month number to short month name; anything unknown maps to "Dec"
    private String keyOf(int key){
        switch (key){
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            // Month 12 has no case of its own and is served by this default.
            default:
                return "Dec";
        }
    }
}
