/*
 * DBUtils keeps one shared SQLiteDatabase handle, opened from the app's database file, and uses
 * raw SQL to read study rows, test rows and categories, the language setting and stroke points,
 * and to write test results. Most public methods call openDatabase, read a cursor into StudyItem,
 * TestItem or TestCategory beans, then call closeDatabase. getTestMaxScore, getTestCategory and
 * getTestNumber check isOpen first and close only a handle they opened, so they can run inside an
 * outer call. The private helpers throw unless the handle is already open, so callers must open it
 * first and keep it open until the helpers return.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.rentalix.snu.lang.edu.lab.bean.Language
import com.rentalix.snu.lang.edu.lab.bean.StudyItem
import com.rentalix.snu.lang.edu.lab.bean.TestCategory
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.common.CommonConstants
import java.util.Collections

object DBUtils {
    /**
     * Null until the first openDatabase; after closeDatabase the closed object stays here, so
     * openDatabase checks isOpen as well as null.
     */
    private var studyDatabase: SQLiteDatabase? = null



    /**
     * Runs on the DBUtils monitor, the same lock openDatabase uses. It builds one StudyItem per
     * distinct title in study_list, and the array has exactly cursor.count slots.
     */
    @Synchronized
    fun getStudyList(ctx: Context, language: String): Array<StudyItem?> {
        openDatabase(ctx)

        val db = studyDatabase!!
        val cursor = db.rawQuery("SELECT title FROM study_list GROUP BY title ORDER BY rowid; ", null)
        val result = arrayOfNulls<StudyItem>(cursor.count)
        if (cursor.moveToFirst()) {
            var i = 0
            do {
                result[i] = StudyItem()
                result[i]!!.title = cursor.getString(0)
                // getCharacters throws on a closed handle, so it must run here, before
                // closeDatabase. A null title is passed as an empty string.
                result[i]!!.characters = getCharacters(result[i]!!.title ?: "")
                i++
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return result
    }


    /**
     * Reads isOpen on the existing handle, so an earlier call must have created it. It returns the
     * score from the last matching test_result row, or -1 when there is none, and closes the
     * handle only if this call opened it.
     */
    fun getTestMaxScore(ctx: Context, type: String, title: String): Int {
        val isOpen = studyDatabase!!.isOpen
        if (!isOpen) {
            openDatabase(ctx)
        }
        val query = "SELECT score FROM test_result WHERE type=? AND title=?;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(type, title))
        // insertTestResultData deletes older rows for the same type and title before inserting, so
        // rows written through it leave one candidate here.
        return if (cursor.moveToLast()) {
            val score = cursor.getInt(0)
            cursor.close()

            if (!isOpen) {
                closeDatabase()
            }

            score
        } else {
            cursor.close()
            if (!isOpen) {
                closeDatabase()
            }
            -1
        }
    }



    /**
     * Draws quizNum random items from each category in the order getTestCategory returns them.
     * quizNum must not exceed the rows found for that category, or quizzes[index] fails. The
     * handle is still open on return.
     */
    fun getQuizItems(ctx: Context, title: String, type: String): ArrayList<TestItem> {
        openDatabase(ctx)
        val res = ArrayList<TestItem>()
        val categories = getTestCategory(ctx, type, title)

        for (category in categories) {
            val detailType = category.testGubun ?: ""
            val quizzes = getQuizItems(title, type, detailType)
            // Shuffling, then taking the first quizNum items, gives a random pick without repeats.
            // For example, with 10 rows and quizNum 4, four distinct rows are taken.
            Collections.shuffle(quizzes)

            //add item by quiz number
            for (index in 0 until category.quizNum) {
                res.add(quizzes[index])
            }
        }

        return res
    }

    /**
     * Returns one category per non-null test_gubun with a non-empty quiz_num. It may return an
     * empty list, and in that case it closes the handle it opened.
     */
    fun getTestCategory(ctx: Context, type: String, title: String): List<TestCategory> {
        val isOpen = studyDatabase!!.isOpen
        if (!isOpen) {
            openDatabase(ctx)
        }
        val query = "SELECT test_gubun, quiz_max, quiz_num FROM test_list2 WHERE test_type=? AND title=? AND quiz_num IS NOT NULL AND test_gubun IS NOT NULL AND LENGTH(quiz_num) != 0 " +
                        "GROUP BY test_gubun ORDER BY CAST(substr(test_gubun, 7, 2) AS INTEGER) ASC;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(type, title))

        val categories: MutableList<TestCategory> = ArrayList()

        if (cursor.moveToFirst()) {
            do {
                val item = TestCategory()
                item.testGubun = cursor.getString(cursor.getColumnIndexOrThrow("test_gubun"))
                item.quizNum = cursor.getInt(cursor.getColumnIndexOrThrow("quiz_num"))
                item.quizMaxNum = cursor.getInt(cursor.getColumnIndexOrThrow("quiz_max"))
                categories.add(item)
            } while (cursor.moveToNext())
        } else {
            // Closes the database only on an empty result, and only if this call opened it.
            if (!isOpen) {
                closeDatabase()
            }
        }
        cursor.close()
        return categories
    }

    /**
     * Looks for the row with no test_gubun, so testGubun on a returned object is null. It returns
     * null when no such row exists. On success the handle is left open even when this call opened
     * it.
     */
    fun getTestNumber(ctx: Context, type: String, title: String): TestCategory? {
        val isOpen = studyDatabase!!.isOpen
        if (!isOpen) {
            openDatabase(ctx)
        }
        val query = "SELECT test_gubun, quiz_max, quiz_num FROM test_list2 WHERE test_type=? AND title=? AND quiz_num IS NOT NULL AND test_gubun IS NULL GROUP BY test_gubun;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(type, title))
        val ret = TestCategory()
        if (cursor.moveToFirst()) {
            ret.testGubun = cursor.getString(cursor.getColumnIndexOrThrow("test_gubun"))
            ret.quizNum = cursor.getInt(cursor.getColumnIndexOrThrow("quiz_num"))
            ret.quizMaxNum = cursor.getInt(cursor.getColumnIndexOrThrow("quiz_max"))
            cursor.close()
            return ret
        } else {
            cursor.close()
            if (!isOpen) {
                closeDatabase()
            }
        }
        return null
    }


    /**
     * Needs an open handle. It returns every row of one category that has an answer, or an empty
     * list.
     */
    private fun getQuizItems(title: String, type: String, detailType: String): List<TestItem> {
        if (!studyDatabase!!.isOpen) throw RuntimeException("Before Use, U must use open database...!")
        // LOWER on both sides makes the category match case-insensitive.
        val query = "SELECT * FROM test_list2 WHERE title=? AND test_type=? AND LOWER(test_gubun)=LOWER(?) AND answer IS NOT NULL;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(title, type, detailType))
        // The type must equal Test1 exactly, case included, to skip question4 and question5.
        val isTest1 = type == "Test1"
        val arr: MutableList<TestItem> = ArrayList()
        if (cursor.moveToFirst()) {
            do {
                val item = TestItem()
                item.title = title
                item.testType = type
                item.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"))
                item.question1 = cursor.getString(cursor.getColumnIndexOrThrow("question1"))
                item.question2 = cursor.getString(cursor.getColumnIndexOrThrow("question2"))
                item.question3 = cursor.getString(cursor.getColumnIndexOrThrow("question3"))

                // Test1 items only use the first three questions
                if (!isTest1) {
                    item.question4 = cursor.getString(cursor.getColumnIndexOrThrow("question4"))
                    item.question5 = cursor.getString(cursor.getColumnIndexOrThrow("question5"))
                }
                item.sndFile = cursor.getString(cursor.getColumnIndexOrThrow("snd_file"))
                // getColumnIndexOrThrow throws IllegalArgumentException if a column name here does
                // not match the table.
                item.langEng = cursor.getString(cursor.getColumnIndexOrThrow("lanag_eng"))
                item.langJpn = cursor.getString(cursor.getColumnIndexOrThrow("lang_jpn"))
                item.langChn = cursor.getString(cursor.getColumnIndexOrThrow("lang_chn"))
                arr.add(item)
            } while (cursor.moveToNext())
            cursor.close()

            return arr
        } else {
            cursor.close()
        }

        return arr
    }


    /**
     * 모음/자음/받침에 대한 모든 글자들을 하나의 String으로 표현.
     */
    private fun getCharacters(title: String): String? {
        // Needs an open handle, so callers run this between openDatabase and closeDatabase.
        if (!studyDatabase!!.isOpen) throw RuntimeException("Before Use, U must use open database...!")
        // Titles that start with 자음 read the jaum column, titles that start with 모음 read moum, and
        // every other title reads badchim. GROUP BY keeps each value once.
        val query: String = "SELECT CASE WHEN (title LIKE '자음%') THEN jaum " +
                "WHEN (title LIKE '모음%') THEN moum ELSE badchim END AS characters FROM study_list " +
                "WHERE title=?" +
                " GROUP BY characters ORDER BY rowid;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(title))
        val sb = StringBuilder()
        if (cursor.moveToFirst()) {
            do {
                // Only titles that start with 받침 wrap each value in brackets. Every value is
                // followed by a space, which the trim below removes at the end.
                val isBadChim = title.startsWith("받침")
                if (isBadChim) sb.append("[")
                sb.append(cursor.getString(0))
                if (isBadChim) sb.append("]")
                sb.append(" ")
            } while (cursor.moveToNext())
            cursor.close()

            // Strips leading and trailing whitespace, any char at or below ' ' as with String.trim:
            // "[a] [b] " gives "[a] [b]".
            return sb.toString().trim { it <= ' ' }
        } else {
            // Null when the title has no rows.
            return null
        }
    }

    /**
     * Returns the distinct jaum values for a title, or null when there is exactly one. Zero rows
     * give an empty array, not null.
     */
    fun getJaumStringArray(ctx: Context, gubunTitle: String): Array<String?>? {
        openDatabase(ctx)
        val db = studyDatabase!!
        val query = "SELECT jaum FROM study_list WHERE title=? GROUP BY jaum ORDER BY rowid;"
        val cursor = db.rawQuery(query, arrayOf(gubunTitle))
        if (cursor.count == 1) {
            // a single value leaves nothing to choose from
            cursor.close()
            closeDatabase()
            return null
        }
        val arr = arrayOfNulls<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                // cursor.position runs from 0 to count minus 1, so it serves as the array index.
                arr[cursor.position] = cursor.getString(0)
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return arr
    }

    /**
     * Same as getJaumStringArray but narrowed by moum, and it returns a list converted to an
     * array. It is null on a single match and empty on none.
     */
    fun getJaumStringArrayWithMoum(ctx: Context, gubunTitle: String, moum: String): Array<String>? {
        openDatabase(ctx)
        val db = studyDatabase!!
        val query = "SELECT jaum FROM study_list WHERE title=? AND moum=? GROUP BY jaum ORDER BY rowid;"
        val cursor = db.rawQuery(query, arrayOf(gubunTitle, moum))
        if (cursor.count == 1) {
            // a single value leaves nothing to choose from
            cursor.close()
            closeDatabase()
            return null
        }
        val arr: MutableList<String> = java.util.ArrayList()
        if (cursor.moveToFirst()) {
            do {
                val s = cursor.getString(0)
                arr.add(s)
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return arr.toTypedArray()
    }

    /**
     * Returns the distinct moum values for a title: null on exactly one, an empty array on none.
     */
    fun getMoumStringArray(ctx: Context, gubunTitle: String): Array<String?>? {
        openDatabase(ctx)
        val db = studyDatabase!!
        val query = "SELECT moum FROM study_list WHERE title=? GROUP BY moum ORDER BY rowid;"
        val cursor = db.rawQuery(query, arrayOf(gubunTitle))
        if (cursor.count == 1) {
            // a single value leaves nothing to choose from
            cursor.close()
            closeDatabase()
            return null
        }
        val arr = arrayOfNulls<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                arr[cursor.position] = cursor.getString(0)
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return arr
    }

    /**
     * Returns the moum values for a title and jaum, with the same single-match and empty rules.
     */
    fun getMoumStringArrayWithJaum(ctx: Context, gubunTitle: String, jaum: String): Array<String?>? {
        openDatabase(ctx)
        val db = studyDatabase!!
        val query = "SELECT moum FROM study_list WHERE title=? AND jaum=? GROUP BY moum ORDER BY rowid;"
        val cursor = db.rawQuery(query, arrayOf(gubunTitle, jaum))
        if (cursor.count == 1) {
            // a single value leaves nothing to choose from
            cursor.close()
            closeDatabase()
            return null
        }
        val arr = arrayOfNulls<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                arr[cursor.position] = cursor.getString(0)
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return arr
    }

    /**
     * Returns the moum values for a title and badchim, with the same single-match and empty rules.
     */
    fun getMoumStringArrayWithBadchim(ctx: Context, gubunTitle: String, badchim: String): Array<String?>? {
        openDatabase(ctx)
        val db = studyDatabase!!
        val query = "SELECT moum FROM study_list WHERE title=? AND badchim=? GROUP BY moum ORDER BY rowid;"
        val cursor = db.rawQuery(query, arrayOf(gubunTitle, badchim))
        if (cursor.count == 1) {
            // a single value leaves nothing to choose from
            cursor.close()
            closeDatabase()
            return null
        }
        val arr = arrayOfNulls<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                arr[cursor.position] = cursor.getString(0)
            } while (cursor.moveToNext())
        }
        cursor.close()
        closeDatabase()
        return arr
    }

    /**
     * Builds the WHERE clause one field at a time, adding each ? and its argument in the same
     * branch so they stay aligned. A null moum or badchim means IS NULL, and a null jaum matches
     * 'ㅇ'. For example, title T, moum m, no jaum and badchim b give "title=? AND moum=? AND
     * jaum='ㅇ' AND badchim=?" with the arguments [T, m, b].
     */
    fun getStudyItemInfo(ctx: Context, gubunTitle: String, moum: String?, jaum: String?, badchim: String?): StudyItem? {
        openDatabase(ctx)
        val sb = StringBuilder("SELECT rowid, * FROM study_list WHERE")
        val args = ArrayList<String>()
        sb.append(" title=? ")
        args.add(gubunTitle)
        if (moum != null) {
            sb.append("AND moum=? ")
            args.add(moum)
        } else {
            sb.append("AND moum IS NULL ")
        }
        if (jaum != null) {
            sb.append("AND jaum=? ")
            args.add(jaum)
        } else {
            sb.append("AND jaum='ㅇ' ")
        }
        if (badchim != null) {
            sb.append("AND badchim=? ")
            args.add(badchim)
        } else {
            sb.append("AND badchim IS NULL ")
        }
        // The handle is already open from the first call, so this is a no-op.
        openDatabase(ctx)
        val db = studyDatabase!!
        val cursor = db.rawQuery(sb.toString(), args.toTypedArray())
        if (cursor.moveToFirst()) {
            val res = StudyItem()
            res.title = gubunTitle
            // The returned item keeps the jaum passed in, so it is still null when the row matched
            // 'ㅇ'.
            res.moum = moum
            res.jaum = jaum
            res.badchim = badchim
            res.characters = cursor.getString(cursor.getColumnIndexOrThrow("character"))
            res.related = cursor.getString(cursor.getColumnIndexOrThrow("related"))
            res.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowid"))
            res.mp4File = cursor.getString(cursor.getColumnIndexOrThrow("mp4"))
            res.sndFile = cursor.getString(cursor.getColumnIndexOrThrow("snd_char"))
            cursor.close()
            closeDatabase()
            return res
        } else {
            cursor.close()
            closeDatabase()
        }
        return null
    }

    /**
     * The title and jaum are fixed in the SQL. It returns null only when nothing matches, and a
     * single value is returned as a one-element array.
     */
    fun getBadchimStringArrayWithMoum(ctx: Context, moum: String): Array<String?>? {
        openDatabase(ctx)
        val query = "SELECT badchim FROM study_list WHERE title=\"받침\" AND moum=? AND jaum=\"ㅇ\" GROUP BY badchim ORDER BY rowid;"
        val cursor = studyDatabase!!.rawQuery(query, arrayOf(moum))
        val arr = arrayOfNulls<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                arr[cursor.position] = cursor.getString(0)
            } while (cursor.moveToNext())
            cursor.close()
            closeDatabase()
            return arr
        } else {
            cursor.close()
            closeDatabase()
        }
        return null
    }

    /**
     * Subquery b finds the given item's row with the same null rules as getStudyItemInfo. Every
     * row a that shares its related value, other than -1, is then returned, so the item itself is
     * included. It returns null when nothing matches.
     */
    fun getRelatedStringArray(ctx: Context, item: StudyItem): Array<StudyItem?>? {
        val title = item.title
        val moum = item.moum
        val jaum = item.jaum
        val badchim = item.badchim
        val sb = StringBuilder("SELECT  a.rowid AS rowid, a.moum AS moum, a.jaum AS jaum, a.badchim AS badchim,  a.character AS character, a.related AS related, a.snd_char AS snd_file, a.mp4 AS avi FROM study_list a, ( SELECT rowid AS nowId, related AS relatedID FROM study_list WHERE ")
        val args = ArrayList<String>()
        sb.append(" title=? ")
        args.add(title.toString())
        if (moum != null) {
            sb.append("AND moum=? ")
            args.add(moum)
        } else {
            sb.append("AND moum IS NULL ")
        }
        if (jaum != null) {
            sb.append("AND jaum=? ")
            args.add(jaum)
        } else {
            sb.append(String.format("AND jaum='%s' ", "ㅇ"))
        }
        if (badchim != null) {
            sb.append("AND badchim=? ")
            args.add(badchim)
        } else {
            sb.append("AND badchim IS NULL ")
        }
        // GROUP BY a.rowid keeps each related row once, even if the subquery matches several rows.
        sb.append(") b WHERE b.relatedID=a.related  AND b.relatedID != -1  GROUP BY a.rowid  ORDER BY a.rowid; ; ")
        openDatabase(ctx)
        val db = studyDatabase!!
        val cursor = db.rawQuery(sb.toString(), args.toTypedArray())
        if (cursor.moveToFirst()) {
            val arr = arrayOfNulls<StudyItem>(cursor.count)
            var i = 0
            do {
                val relatedItem = StudyItem()
                relatedItem.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowid"))
                relatedItem.title = title
                relatedItem.moum = cursor.getString(cursor.getColumnIndexOrThrow("moum"))
                relatedItem.jaum = cursor.getString(cursor.getColumnIndexOrThrow("jaum"))
                relatedItem.badchim = cursor.getString(cursor.getColumnIndexOrThrow("badchim"))
                relatedItem.characters = cursor.getString(cursor.getColumnIndexOrThrow("character"))
                relatedItem.related = cursor.getString(cursor.getColumnIndexOrThrow("related"))
                relatedItem.sndFile = cursor.getString(cursor.getColumnIndexOrThrow("snd_file"))
                relatedItem.mp4File = cursor.getString(cursor.getColumnIndexOrThrow("avi"))
                arr[i] = relatedItem
                i++
            } while (cursor.moveToNext())
            cursor.close()
            closeDatabase()
            return arr
        }
        cursor.close()
        closeDatabase()
        return null
    }

    /**
     * Returns the language column of the first language_setting row, or -1 when the table is
     * empty.
     */
    fun getLanguageInfo(ctx: Context): Int {
        openDatabase(ctx)
        val db = studyDatabase!!
        val cursor = db.rawQuery("SELECT language FROM language_setting;", null)
        val ln = if (cursor.moveToFirst()) {
            cursor.getInt(0)
        } else {
            -1
        }
        cursor.close()
        closeDatabase()
        return ln
    }


    /**
     * The Int rowId goes straight into the SQL. It returns an empty string when no row has that
     * rowid.
     */
    fun getCharacterPoints(ctx: Context, rowId: Int): String {
        openDatabase(ctx)
        val query = "SELECT rowid, points FROM korean_chr WHERE rowid=$rowId"
        val cursor = studyDatabase!!.rawQuery(query, null)
        val results: String
        if (cursor.moveToFirst()) {
            results = cursor.getString(cursor.getColumnIndexOrThrow("points"))
        } else {
            results = ""
        }
        cursor.close()

        closeDatabase()
        return results
    }

    fun updateLanguageInfo(ctx: Context, languageNum: Int) {
        openDatabase(ctx)
        // With no WHERE clause, every row is updated, so the row that getLanguageInfo reads first
        // always holds the new value.
        val query = "UPDATE language_setting SET language=$languageNum"
        val db = studyDatabase!!
        db.execSQL(query)
        closeDatabase()
    }

    /**
     * Returns one TestItem per distinct title of the chosen type, or null when there are none.
     * getTestMaxScore and getCharacters run while this call holds the handle open, so neither
     * closes it early.
     */
    fun getTestList(ctx: Context, isTest1: Boolean, language: String): Array<TestItem?>? {
        openDatabase(ctx)
        val type = if (isTest1) "Test1" else "Test2"
        val query = if (isTest1) "SELECT title FROM test_list2 WHERE test_type='Test1' GROUP BY title ORDER BY rowid;" else "SELECT title FROM test_list2 WHERE test_type='Test2' GROUP BY title ORDER BY rowid;"
        val cursor = studyDatabase!!.rawQuery(query, null)
        val arr = arrayOfNulls<TestItem>(cursor.count)
        if (cursor.moveToFirst()) {
            var i = 0
            do {
                val item = TestItem()
                val title = cursor.getString(0)
                item.title = title
                item.maxScore = getTestMaxScore(ctx, type, title)
                item.characters = getCharacters(title)
                arr[i] = item
                i++
            } while (cursor.moveToNext())
            cursor.close()
            closeDatabase()
            return arr
        } else {
            cursor.close()
            closeDatabase()
        }
        return null
    }

    fun insertTestResultData(ctx: Context, item: TestItem) {
        openDatabase(ctx)
        // Removing the old rows for this type and title first keeps one result per pair, which is
        // what getTestMaxScore reads.
        deleteTestResultData(ctx, item)
        val cv = ContentValues()
        cv.put("type", item.testType)
        cv.put("title", item.title)
        cv.put("score", item.score)
        cv.put("save_date", System.currentTimeMillis())
        val query = "INSERT INTO test_result (\"type\",\"title\",\"score\",\"save_date\") VALUES (?,?,?,?);"
        // The values are bound as text, so save_date is stored as the millisecond string from
        // System.currentTimeMillis().
        studyDatabase!!.execSQL(query, arrayOf(item.testType.toString(), item.title.toString(), item.score.toString(), System.currentTimeMillis().toString()))
        closeDatabase()
    }

    /**
     * Deletes every stored test result.
     */
    fun deleteTestResultDataAll(ctx: Context) {
        openDatabase(ctx)
        val db = studyDatabase!!
        db.execSQL("DELETE FROM test_result")
        closeDatabase()
    }

    private fun deleteTestResultData(ctx: Context, item: TestItem) {
        // Needs an open handle, so insertTestResultData opens the database before calling it.
        if (!studyDatabase!!.isOpen) throw RuntimeException("Before Use, U must use open database...!")
        val query = "DELETE FROM test_result WHERE type=? AND title=?;"
        studyDatabase!!.execSQL(query, arrayOf(item.testType.toString(), item.title.toString()))
    }


    //-----------------------------------------------------------------------------------------

    @Synchronized
    private fun openDatabase(ctx: Context) {
        // Reuses an open handle, so nested calls share one connection. A fresh one is opened only
        // when there is none yet or the last one was closed.
        if (studyDatabase == null || !studyDatabase!!.isOpen) {
            val dbPath = ctx.getDatabasePath(CommonConstants.DATABASE_FILE_NAME).path
            // No create flag is passed, so the file must already exist at getDatabasePath, or
            // opening fails. NO_LOCALIZED_COLLATORS opens it without the LOCALIZED collator.
            studyDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS)
        }
    }

    /**
     * Closes the handle but keeps the reference, so the next openDatabase sees isOpen false and
     * reopens.
     */
    private fun closeDatabase() {
        if (studyDatabase != null) {
            // Locks on the database object itself, not on the DBUtils monitor that openDatabase
            // holds.
            synchronized(studyDatabase!!) { studyDatabase!!.close() }
        }
    }

    /**
     * Replaces the Korean words 모음, 자음 and 받침 anywhere in the title, in that order, with terms in
     * the chosen language. The Korean code and any unknown code return the title unchanged. For
     * example, with Language.EN.languageCode, "자음 1" becomes "consonant 1".
     */
    fun convertTitleByLanguage(language: String, title: String): String {
        if (language == Language.KR.languageCode) {
            return title
        } else if (language == Language.EN.languageCode) {
            return title.replace("모음", "vowel")
                    .replace("자음", "consonant")
                    .replace("받침", "final consonant")
        } else if (language == Language.CH.languageCode) {
            return title.replace("모음", "元音")
                    .replace("자음", "辅音")
                    .replace("받침", "收音")
        } else if (language == Language.JP.languageCode) {
            return title.replace("모음", "母音")
                    .replace("자음", "子音")
                    .replace("받침", "パッチム")
        }
        return title
    }
}
