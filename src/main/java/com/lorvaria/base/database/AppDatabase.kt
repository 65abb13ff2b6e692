/*
 * The Room database for the image_file table, opened through one lazily built instance per
 * process.
 */
package com.lorvaria.base.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.ImageFileDao

@Database(entities = [ImageFile::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun imageFileDao(): ImageFileDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "cleaner.db")
                .build().also { instance = it }
        }
    }
}
