/*
 * Opens the SQLite database FIT_RUNNER at schema version 5 and builds its tables. onCreate
 * delegates to onUpgrade, so a fresh install and an upgrade run the same script. That script
 * ignores the version numbers it receives. It drops four tables, water_data_table,
 * f_workout_summary, f_workout_summary_all and f_workout_raw, then creates every table with IF NOT
 * EXISTS. The dropped tables therefore come back empty with their current columns, while the
 * others keep their rows and any older column layout.
 */
package com.cymeno.fitway.customer.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FitRunnerDatabaseHelper extends SQLiteOpenHelper {
    public FitRunnerDatabaseHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade the next time the database
        // opens. The null factory means default cursors are used.
        super(context, "FIT_RUNNER", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The version arguments are only passed along, since onUpgrade never reads them.
        onUpgrade(db, 1, 5);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rebuild the workout and water tables; other tables are only created when missing
        db.execSQL("DROP TABLE IF EXISTS water_data_table");
        db.execSQL("DROP TABLE IF EXISTS f_workout_summary");
        db.execSQL("DROP TABLE IF EXISTS f_workout_summary_all");
        db.execSQL("DROP TABLE IF EXISTS f_workout_raw");

        // find_counter starts at 1 and created_at is required, both stored as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS d_scan_devices(id INTEGER PRIMARY KEY AUTOINCREMENT,server_device_id INTEGER DEFAULT 0,name TEXT NOT NULL,mac_address TEXT NOT NULL,major_type INTEGER DEFAULT -1,minor_type INTEGER DEFAULT -1,brand_type INTEGER DEFAULT -1,find_counter INTEGER DEFAULT 1,is_enable BOOLEAN DEFAULT TRUE,created_at INTEGER NOT NULL,updated_at INTEGER DEFAULT NULL)");
        // Unlike d_scan_devices, this table keeps its timestamps as TEXT and links user_id to
        // device_id without a declared foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS d_saved_devices(id INTEGER PRIMARY KEY AUTOINCREMENT,server_saved_device_id INTEGER DEFAULT 0,user_id INTEGER NOT NULL,device_id INTEGER NOT NULL,created_at TEXT NOT NULL,updated_at TEXT DEFAULT NULL,deleted_at TEXT DEFAULT NULL)");
        // SQLite lets a UNIQUE column hold many NULLs, so any number of rows can share a NULL
        // server_id while real server ids stay distinct.
        db.execSQL("CREATE TABLE IF NOT EXISTS f_workout_summary(id INTEGER PRIMARY KEY AUTOINCREMENT,server_id INTEGER UNIQUE DEFAULT NULL,workout_type INTEGER NOT NULL,time INTEGER NOT NULL,heart_rate TEXT,polyline_outdoor TEXT,distance REAL NOT NULL,calories REAL NOT NULL,average_speed REAL NOT NULL,average_incline REAL NOT NULL,score INTEGER NOT NULL,created INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS f_workout_summary_all(id INTEGER(11) PRIMARY KEY,workout_type INTEGER(2) NOT NULL,workout_id INTEGER(11) NOT NULL,time INTEGER(11) NOT NULL,calories FLOAT NOT NULL,average_heart_rate FLOAT NOT NULL,heart_rate_zone1 FLOAT NOT NULL,heart_rate_zone2 FLOAT NOT NULL,heart_rate_zone3 FLOAT NOT NULL,heart_rate_zone4 FLOAT NOT NULL,workout_name TEXT,workout_icon TEXT,recorded_date DATETIME NOT NULL,created_at DATETIME NOT NULL)");
        // Raw samples point to their summary only through summary_id, so deleting a summary row
        // does not remove its raw rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS f_workout_raw(id INTEGER PRIMARY KEY AUTOINCREMENT,server_id INTEGER UNIQUE DEFAULT NULL,summary_id INTEGER NOT NULL,time INTEGER NOT NULL,distance REAL NOT NULL,speed REAL NOT NULL,incline INTEGER NOT NULL,incline_distance REAL NOT NULL,calories REAL NOT NULL,score INTEGER NOT NULL,status INTEGER NOT NULL,created INTEGER NOT NULL)");
        // recorded_date is stored as an integer, unlike the DATETIME columns of the workout
        // summary table.
        db.execSQL("CREATE TABLE IF NOT EXISTS f_user_weight(id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT NULL UNIQUE, weight FLOAT NOT NULL, body_fat FLOAT NOT NULL, bmi FLOAT NOT NULL, extra_data TEXT NOT NULL, recorded_date INTEGER(15) NOT NULL )");

        db.execSQL("create table if not exists f_workout_training_plan(id integer primary key autoincrement,user_id integer,response longtext not null,is_active boolean not null,created integer not null)");
        db.execSQL("CREATE TABLE IF NOT EXISTS f_trainer_plan(id INTEGER PRIMARY KEY AUTOINCREMENT,server_id INTEGER DEFAULT 0,user_id INTEGER DEFAULT 0,date INTEGER DEFAULT 0 ,workout_type TEXT DEFAULT 0,name TEXT DEFAULT 0,metric TEXT DEFAULT 0,time INTEGER DEFAULT 0,distance INTEGER DEFAULT 0,calories INTEGER DEFAULT 0,description TEXT DEFAULT 0,vertical_meters INTEGER DEFAULT 0,trainer_id INTEGER DEFAULT 0,gym_id INTEGER DEFAULT 0,created INTEGER DEFAULT 0)");
        // Because recorded_date is UNIQUE, a second row for the same date fails to insert unless
        // the caller gives a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS f_app_kit_record(id INTEGER PRIMARY KEY AUTOINCREMENT,server_id INTEGER DEFAULT NULL UNIQUE,source TEXT DEFAULT 'Google Fit',extra String DEFAULT '{}',steps INTEGER DEFAULT 0,recorded_date DATE NOT NULL UNIQUE,created_at DATETIME NOT NULL,updated_at DATETIME DEFAULT NULL)");

        // Rebuilt on every upgrade. sync_required defaults to 0 and server_id stays NULL until the
        // caller sets one.
        db.execSQL("CREATE TABLE IF NOT EXISTS water_data_table(id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER UNIQUE DEFAULT NULL, water_intake FLOAT DEFAULT 0, recorded_at DATETIME NOT NULL,sync_required INTEGER DEFAULT 0, created_at TEXT NOT NULL, updated_at TEXT DEFAULT NULL)");
    }
}
