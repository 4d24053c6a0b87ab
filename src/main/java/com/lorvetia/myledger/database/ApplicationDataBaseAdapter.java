/*
 * Wraps one SQLite database holding INCOME and EXPENSES tables, each row a date, amount, category
 * and description. The constructor only builds the helper, so open() must run before any other
 * method, because every query goes through db, which stays null until then; close() releases it.
 * Inserts write one row each, and each getTotal method runs a SUM over AMOUNT, either over a whole
 * table or filtered by an exact category string. getTotalBalance subtracts the expense total from
 * the income total, and the read methods return cursors that the caller must close.
 */
package com.lorvetia.myledger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class ApplicationDataBaseAdapter
{
   public static final int NAME_COLUMN = 1;

   // SQL Statement to create a new database.
   static final String DATABASE_CREATE_INCOME = "create table " + "INCOME" +
           "( " + "ID" + " integer primary key autoincrement,"+ "DATE "  + " text, AMOUNT integer,CATEGORY text, DESCRIPTION text); ";
   /**
    * Same five columns as INCOME, so the insert and read code for the two tables differs only in
    * the table name. ID is filled in by SQLite on insert, and DATE is plain text, so it compares
    * as a string, not as a date.
    */
   static final String DATABASE_CREATE_EXPENSES = "create table " + "EXPENSES" +
           "( " + "ID" + " integer primary key autoincrement,"+ "DATE "  + " text, AMOUNT integer,CATEGORY text, DESCRIPTION text); ";


    static final String DATABASE_CREATE_USER = "create table " + "INCOME" +
            "( " + "ID" + " integer primary key autoincrement,"+ "USERNAME "  + " text,PASSWORD text, EMAIL text, ADDRESS text); ";

   // Variable to hold the database instance
   public SQLiteDatabase db;
   // Database open/upgrade helper
   private DataBaseHelper dbHelper;

   // Database name
   static final String DATABASE_NAME = "login.db";

   static final int DATABASE_VERSION = 1;

   // Context of the application using the database.
   private final Context context;

   /**
    * Builds the helper but opens nothing; db stays null until open() is called.
    */
   public ApplicationDataBaseAdapter(Context _context)
   {
      context = _context;
      dbHelper = new DataBaseHelper(context, DATABASE_NAME,
      null, DATABASE_VERSION);
   }

   /**
    * Returns this so a caller can chain it straight after the constructor and keep the opened
    * adapter.
    */
   public  ApplicationDataBaseAdapter open() throws SQLException
   {
      db = dbHelper.getWritableDatabase();
      return  this;
   }

   /**
    * Closes the handle from open(); further calls on this adapter fail until open() runs again.
    */
   public  void close()
   {
      db.close();
   }

   /**
    * Exposes the raw handle so callers can run their own statements; it is null before open().
    */
   public  SQLiteDatabase getDatabaseInstance()
   {
      return db;
   }

   /**
    * Stores one income row with its ID assigned by the table; the put keys must match the column
    * names in DATABASE_CREATE_INCOME exactly.
    */
   public void insertIncome(String date, int amount, String category, String description)
   {
      ContentValues  newValues = new ContentValues();

      // Assign values for each row

      newValues.put("DATE",date);
      newValues.put("AMOUNT", amount);
      newValues.put("CATEGORY", category);
      newValues.put("DESCRIPTION", description);

      // Insert the row
      db.insert( "INCOME", null, newValues);

   }

    /**
     * SUM over an empty table still returns one row holding NULL, so the 0 default stands only if
     * the cursor has no row at all. With rows of 500 and 200 the result is 700.
     */
    public int getTotalIncome()
    {
       int totalIncome =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM INCOME";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalIncome =cursor.getInt(0);
        }
        cursor.close();
        return totalIncome;

    }

    /**
     * Counts only rows whose CATEGORY equals 'Salary' exactly; SQLite text comparison is
     * case-sensitive by default, so 'salary' is left out. The literal must match the stored
     * category text.
     */
    public int getTotalSalary()
    {
        int totalSalary =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM INCOME WHERE CATEGORY = 'Salary' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalSalary =cursor.getInt(0);
        }
        cursor.close();
        return totalSalary;

    }


    public int getTotalWages()
    {
        int totalWages =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM INCOME WHERE CATEGORY = 'Wages' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalWages =cursor.getInt(0);
        }
        cursor.close();
        return totalWages;

    }


    public int getTotalAllowances()
    {
        int totalAllowances =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM INCOME WHERE CATEGORY = 'Allowance' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalAllowances =cursor.getInt(0);
        }
        cursor.close();
        return totalAllowances;

    }

    /**
     * 'Others' also appears in getTotalOtherExpenses, but this query reads only INCOME, so the two
     * totals never mix.
     */
    public int getTotalOtherIncome()
    {
        int totalOtherIncome =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM INCOME WHERE CATEGORY = 'Others' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalOtherIncome =cursor.getInt(0);
        }
        cursor.close();
        return totalOtherIncome;

    }


    /**
     * Returns every INCOME row in no requested order, with the cursor already on the first row.
     * Read the current row before calling moveToNext, or the first row is skipped. On an empty
     * table moveToFirst returns false and getCount is 0. The caller owns the cursor and must close
     * it.
     */
    public Cursor readIncomeEntry()
   {
        String columnID = "ID";
        String columnDate = "DATE";
        String columnAmount = "AMOUNT";
       String columnCategory = "CATEGORY";
       String columnDescription = "DESCRIPTION";
        // Cursor column indexes follow this array: 0 ID, 1 DATE, 2 AMOUNT, 3 CATEGORY, 4
        // DESCRIPTION.
        String[] columns = new String[] {columnID, columnDate, columnAmount,columnCategory,columnDescription};

        Cursor cursor = db.query("INCOME", columns, null,null,null,null,null);
      if (cursor != null) {
         cursor.moveToFirst();
      }
      return  cursor;
   }


    /**
     * A null where-clause removes every INCOME row; AUTOINCREMENT keeps its counter, so new IDs
     * continue past the deleted ones.
     */
    public void deleteIncomeEntries() {

        db.delete("INCOME", null , null);
    }



    // Expenses queries

    public void insertExpenses(String date, int amount, String category, String description)
    {
        // Mirrors insertIncome, writing to EXPENSES instead.
        ContentValues  newValues = new ContentValues();

        // Assign values for each row

        newValues.put("DATE",date);
        newValues.put("AMOUNT", amount);
        newValues.put("CATEGORY", category);
        newValues.put("DESCRIPTION", description);

        // Insert the row
        db.insert( "EXPENSES", null, newValues);

    }


    /**
     * Total over all expense categories; this is the figure getTotalBalance subtracts.
     */
    public int getTotalExpenses()
    {
        int totalExpenses =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalExpenses =cursor.getInt(0);
        }
        cursor.close();
        return totalExpenses;

    }

    public int getTotalFood()
    {
        int totalFood =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Food' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalFood =cursor.getInt(0);
        }
        cursor.close();
        return totalFood;

    }

    public int getTotalTransport()
    {
        int totalTransport =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Transport' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalTransport =cursor.getInt(0);
        }
        cursor.close();
        return totalTransport;

    }

    public int getTotalAirtime()
    {
        int totalAirtime =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Airtime' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalAirtime =cursor.getInt(0);
        }
        cursor.close();
        return totalAirtime;

    }


    public int getTotalClothing()
    {
        int totalClothing =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Clothing' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalClothing =cursor.getInt(0);
        }
        cursor.close();
        return totalClothing;

    }


    public int getTotalElectricity()
    {
        int totalElectricity =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Electricity' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalElectricity =cursor.getInt(0);
        }
        cursor.close();
        return totalElectricity;

    }

    public int getTotalEducation()
    {
        int totalEducation =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Education' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalEducation =cursor.getInt(0);
        }
        cursor.close();
        return totalEducation;

    }

    public int getTotalHealthAndBeauty()
    {
        int totalHealthAndBeauty =0;
        // The category contains a space and an ampersand, and the stored text must match it
        // character for character.
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Health & Beauty' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalHealthAndBeauty =cursor.getInt(0);
        }
        cursor.close();
        return totalHealthAndBeauty;

    }

    /**
     * Savings are summed from EXPENSES, so money moved to savings lowers getTotalBalance like any
     * other expense.
     */
    public int getTotalSavings()
    {
        int totalSavings =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Savings' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalSavings =cursor.getInt(0);
        }
        cursor.close();
        return totalSavings;

    }

    public int getTotalOtherExpenses()
    {
        int totalOtherExpenses =0;
        final String selectQuery = "SELECT SUM(AMOUNT) FROM EXPENSES WHERE CATEGORY = 'Others' ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            totalOtherExpenses =cursor.getInt(0);
        }
        cursor.close();
        return totalOtherExpenses;

    }


    /**
     * Same cursor contract as readIncomeEntry: the cursor is positioned on the first row and the
     * caller closes it.
     */
    public Cursor readExpensesEntry()
    {
        String columnID = "ID";
        String columnDate = "DATE";
        String columnAmount = "AMOUNT";
        String columnCategory = "CATEGORY";
        String columnDescription = "DESCRIPTION";
        String[] columns = new String[] {columnID, columnDate, columnAmount,columnCategory,columnDescription};

        Cursor cursor = db.query("EXPENSES", columns, null,null,null,null,null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return  cursor;
    }





   public void deleteSalesEntries() {

      db.delete("SALES", null , null);

   }


    /**
     * Runs two separate queries, income first. With income 700 and expenses 250 the result is 450,
     * and it goes negative when expenses exceed income.
     */
    public int getTotalBalance()
    {
        return getTotalIncome() - getTotalExpenses();
    }



}
