/*
 * Copies the pn_table_37.db asset into the app's databases folder the first time initFile finds
 * that file missing. It then moves the pn_table and np_table rows into LitePal by reading them
 * through getPDQuestion and getNpQuestion and calling saveAll. Each read method opens the file at
 * dbPath, maps every row to a PnBean or NpBean by column name and closes the file again, so each
 * call reopens it. initFile should run before either read method, since it replaces the default
 * dbPath with the path the context reports.
 */
package com.zalrania.outdoor.app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalrania.outdoor.data.model.bean.NpBean;
import com.zalrania.outdoor.data.model.bean.PnBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Reads the bundled SQLite file from the path initFile copies it to.
 */
public class DBHelper {
    static DBHelper instance;
    /**
     * Only getPDQuestion uses this field; getNpQuestion opens its own local handle.
     */
    private SQLiteDatabase db;
    // The app's own databases folder (/data/data/com.zalrania.outdoor/databases/ on a device);
    // initFile sets it from the context, so the same path works wherever the app runs.
    private String dbPath = "/data/data/com.zalrania.outdoor/databases/pn_table_37.db";
    public static DBHelper getInstance(){
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }
    /**
     * Opens the file at dbPath read-write, copies every pn_table row into a PnBean, and closes the
     * cursor and the database before returning. A table with no rows yields an empty list.
     */
    public List<PnBean> getPDQuestion() {
        List<PnBean> pdQuestionList = new ArrayList<>();
        //数据库名称为pn_table_37
        db = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE); //这里是数据库名称。
        //查询pn表
        Cursor cursor = db.rawQuery("select * from pn_table", null);
        PnBean PnBean;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int num = cursor.getCount();
            Log.e("DBHelper", "开始存储本list");
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                PnBean = new PnBean();
                PnBean.setSeries(cursor.getString(cursor.getColumnIndex("series")));
                PnBean.setModel(cursor.getString(cursor.getColumnIndex("model")));
                PnBean.setPn(cursor.getString(cursor.getColumnIndex("pn")));
                // reticule is the only column read as an int; the other columns are read as
                // strings.
                PnBean.setReticule(cursor.getInt(cursor.getColumnIndex("reticule")));
                PnBean.setBigImage(cursor.getString(cursor.getColumnIndex("bigImage")));
                PnBean.setMiddleImage(cursor.getString(cursor.getColumnIndex("middleImage")));
                PnBean.setSmallImage(cursor.getString(cursor.getColumnIndex("smallImage")));
                pdQuestionList.add(PnBean);
            }
        }
        cursor.close();
        db.close();
        Log.e("DBHelper", "加载倒list完成:" + pdQuestionList.size());
        return pdQuestionList;
    }
    /**
     * Follows the same open, map and close pattern over np_table, without the reticule and
     * middleImage columns.
     */
    public List<NpBean> getNpQuestion() {
        List<NpBean> List = new ArrayList<>();
        //数据库名称为pn_table_37，查询np表
        SQLiteDatabase npDb = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = npDb.rawQuery("select * from np_table", null);
        NpBean Bean;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int num = cursor.getCount();
            for (int i = 0; i < num; i++) {
                cursor.moveToPosition(i);
                Bean = new NpBean();
                Bean.setSeries(cursor.getString(cursor.getColumnIndex("series")));
                Bean.setModel(cursor.getString(cursor.getColumnIndex("model")));
                Bean.setPn(cursor.getString(cursor.getColumnIndex("pn")));
                Bean.setBigImage(cursor.getString(cursor.getColumnIndex("bigImage")));
                Bean.setSmallImage(cursor.getString(cursor.getColumnIndex("smallImage")));
                List.add(Bean);
            }
        }
        cursor.close();
        npDb.close();
        Log.e("DBHelper", "加载倒list完成:" + List.size());
        return List;
    }
    /**
     * 将pn表数据迁移至litepal
     */
    public void initFile(Context context) {
        // Sets dbPath before the existence check, so later reads use this path even when no copy
        // is needed.
        dbPath = context.getDatabasePath("pn_table_37.db").getPath();
        File file = new File(dbPath);
        // 判断文件是否存在
        if (!file.exists()) {
            // Reached only when the file is missing. On later launches the method ends after
            // setting dbPath, so LitePal is refilled only after a fresh copy.
            InputStream is;
            File path = file.getParentFile();
            if (!path.exists()) {
                // mkdir creates only the last folder level.
                path.mkdir();
            }
            try {
                is = context.getAssets().open("pn_table_37.db");
                OutputStream os = new FileOutputStream(file);
                // Copies 1024 bytes at a time until read returns -1 at the end of the asset.
                byte[] buffer = new byte[1024];
                int length;
                // 开始复制
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                // 关闭流
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the table first keeps rows from an earlier run from sitting beside the
            // newly read ones.
            LitePal.deleteAll(PnBean.class);
            //pn表转移至litepal
            boolean save = LitePal.saveAll(getPDQuestion());
            // saveAll returns false if the save fails; that result is only logged, and the
            // np_table step still runs.
            if (save) {
                Log.e("DBHelper", "保存成功");
            } else {
                Log.e("DBHelper", "保存失败");
            }

            LitePal.deleteAll(NpBean.class);
            //np表转移至litepal
            boolean saveNp = LitePal.saveAll(getNpQuestion());
            if (saveNp) {
                Log.e("DBHelper", "PN码表保存成功");
            } else {
                Log.e("DBHelper", "PN码表保存失败");
            }
        }
    }
}
