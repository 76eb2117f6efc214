/*
 * Stores and serves a quiz app's data in one SQLite database: question tables, answer and result
 * history, wrong-answer counts, question of the day and glossary cards. On first open the schema
 * comes from DatabaseSchema; an existing database at a lower version gets the patch steps in
 * onUpgrade. Question pickers draw random rows with Used = 'N' and mark each pick 'Y' so a draw
 * does not repeat, then some of them clear the marks again through resetAllUsedFlags. storeAllData
 * saves a finished test in order: the result row, its newest ID, then the answers linked to that
 * ID. The status field set there is shared state that several later inserts copy into their rows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;
import android.util.Log;

import com.garnofen.bean.GlossaryBean;
import com.garnofen.bean.QuestionOfTheDayBean;
import com.garnofen.bean.QuickTenBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * SQLiteOpenHelper subclass: it opens the file named by DATABASE_NAME and compares the stored
 * schema version with DATABASE_VERSION to choose between onCreate and onUpgrade.
 */
public class CcrnDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "CCRNDB";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on each install whose stored
	 * version is lower.
	 */
	private static final int DATABASE_VERSION = 9;
	static int counter;
	/**
	 * Sync status copied from the master bean in storeAllData and written into the status column
	 * by insertBagResults, insertBagAnswers, updateWrongAnswerCount and insertQuizTakenResult; as
	 * an int field it is 0 until storeAllData sets it.
	 */
	private int status;
	public CcrnDatabase(Context ctx) {
		// A null cursor factory makes the helper use the default cursor type for every query
		// below.
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file is new, and executes each statement of
	 * DatabaseSchema.createStatements in array order.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String[] statements = DatabaseSchema.createStatements;
		int i = 0;
		for (i = 0; i < statements.length; i++)
			db.execSQL(statements[i]);

	}

	/**
	 * Ignores oldVersion and newVersion and runs every step on each upgrade. Each step has its own
	 * try block, so a step SQLite rejects is logged and the following steps still run. An example
	 * is an ALTER that adds a column the table already has, which SQLite refuses as a duplicate
	 * column.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			// The NOT NULL DEFAULT 0 clause lets SQLite add the column to a table that already has
			// rows; each existing row gets flag 0.
			db.execSQL("ALTER TABLE tbl_mixbag ADD COLUMN flag INTEGER NOT NULL DEFAULT 0;");
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			db.execSQL("ALTER TABLE tbl_questionBag ADD COLUMN flag INTEGER NOT NULL DEFAULT 0;");
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			// The column has no default, so rows already in tbl_quickten get NULL here, and a NULL
			// does not match either reviewed = 1 or reviewed = 0 in the queries below.
			db.execSQL("ALTER TABLE tbl_quickten ADD COLUMN reviewed VARCHAR;");
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			// IF NOT EXISTS makes this a no-op where the glossary table is already there, so the
			// step can run on every upgrade.
			String CREATE_GLOSSARY_TABLE = "CREATE TABLE IF NOT EXISTS tbl_glossary (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,"
					+ "Word VARCHAR,  Explain VARCHAR);";

			db.execSQL(CREATE_GLOSSARY_TABLE);
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			// Column order here fixes the positions that getAttemptedQuestions and
			// getTodaysQuestion read: 0 ID, 1 Question, 2 Answer, 3 to 5 options, 6 Explanation, 7
			// ImageName, 8 Reference, 9 Paragraph, 10 SelectedAnswer, 11 Correct, 12 Date, 13
			// Reference_link, 14 Reference_type.
			String CREATE_Q_OD_TABLE = "CREATE TABLE IF NOT EXISTS tbl_questionoftheday (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,"
					+ "Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, "
					+ "Explanation VARCHAR, ImageName VARCHAR, Reference VARCHAR, Paragraph VARCHAR, SelectedAnswer VARCHAR,  "
					+ "Correct INTEGER, Date VARCHAR,Reference_link VARCHAR, Reference_type VARCHAR)";
			db.execSQL(CREATE_Q_OD_TABLE);
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			// Where the table was just created by the step above, the column already exists and
			// this ALTER fails and is logged. It adds the column only to an older table that
			// lacked it, and new columns go at the end, matching positions 13 and 14.
			db.execSQL("ALTER TABLE tbl_questionoftheday ADD COLUMN Reference_link VARCHAR;");
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			db.execSQL("ALTER TABLE tbl_questionoftheday ADD COLUMN Reference_type VARCHAR;");
		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}

		try {
			String CREATE_RANDOM_TABLE = "CREATE TABLE IF NOT EXISTS tbl_random("
					+ " ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,"
					+ "Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR,"
					+ " Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);";

			db.execSQL(CREATE_RANDOM_TABLE);

		} catch (Exception e) {
			AppModule.log("Raised from App " + e.getMessage());
			AppModule.logException(e);
		}
	}

	/**
	 * Empties every table named in DatabaseSchema.userTableNames while keeping the tables
	 * themselves. One try block wraps the loop, so a failing DELETE skips the tables listed after
	 * it.
	 */
	public void clearBagTables() {
		try {
			SQLiteDatabase db = getWritableDatabase();
			String[] tbls = DatabaseSchema.userTableNames;
			for (String tbl : tbls) {
				db.execSQL("DELETE FROM " + tbl);
			}
		} catch (Exception e) {
			AppUtils.logException("DatabaseHandler", "deleteTableData > Exception > " + e, e);
		}
	}

	/**
	 * Same as clearBagTables but over DatabaseSchema.resultTableNames; a failure also stops the
	 * remaining deletes.
	 */
	public void clearMixedBagTables() {
		try {
			SQLiteDatabase db = getWritableDatabase();
			String[] tbls = DatabaseSchema.resultTableNames;
			for (String tbl : tbls) {
				db.execSQL("DELETE FROM " + tbl);
			}
		} catch (Exception e) {
			AppUtils.logException("DatabaseHandler", "deleteTableData > Exception > " + e, e);
		}
	}

	/**
	 * Puts each tbl_quickten row with Used = 'Y' back to 'N' and sets its correct to 0 in the same
	 * update. Rows already at 'N' keep their correct value; a row with Used 'N' and correct 1
	 * stays counted by countCorrectQuickTen.
	 */
	public void resetQuickTenUsed() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Used", "N");
		values.put("correct", 0);
		String[] whereArgs = {"Y"};
		db.update("tbl_quickten", values, "Used=?", whereArgs);
	}

	/**
	 * Sets Used back to 'N' in every table of DatabaseSchema.quizTableNames with one update per
	 * table. fetchRandomQuestions and fetchMixedBagQuestions call it after drawing, so their 'Y'
	 * marks only keep a question from repeating within one draw.
	 */
	public void resetAllUsedFlags() {

		SQLiteDatabase db = this.getWritableDatabase();

		for (int i = 0; i < DatabaseSchema.quizTableNames.length; i++) {

			String tableName = DatabaseSchema.quizTableNames[i];
			ContentValues values = new ContentValues();
			values.put("Used", "N");
			String[] whereArgs = {"Y"};
			db.update(tableName, values, "Used=?", whereArgs);
		}
	}

	/**
	 * Returns up to limit random tbl_quickten-style rows that have Used = 'N' and reviewed = '1',
	 * marking each returned row Used = 'Y' as it is read. A later call therefore skips them until
	 * resetQuickTenUsed or resetQuickTenByIds clears the mark. Columns are read by position 0 to
	 * 9, so the table must keep the order ID, Question, Answer, Option1, Option2, Option3,
	 * Explanation, Used, ImageName, Reference. A limit of 0 returns an empty list.
	 */
	public ArrayList<Question> fetchUnusedQuickTen(String tablename, int limit) {


		ArrayList<Question> questionList = new ArrayList<Question>();

		SQLiteDatabase db = this.getReadableDatabase();

		String QUIZ_DATA = "SELECT * FROM " + tablename + " where Used = 'N'" + " AND reviewed = '1'" + " ORDER BY RANDOM() LIMIT " + limit;
		Cursor cursor = db.rawQuery(QUIZ_DATA, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					Question question = new Question();
					question.setSubject("Quick Ten");
					question.setId(cursor.getString(0));
					question.setQuestion(cursor.getString(1));
					question.setAnswer(cursor.getString(2));
					question.setOption1(cursor.getString(3));
					question.setOption2(cursor.getString(4));
					question.setOption3(cursor.getString(5));
					question.setExplanation(cursor.getString(6));
					question.setUsed(cursor.getString(7));
					question.setImageName(cursor.getString(8));
					question.setReference(cursor.getString(9));

					// Adding question to list
					questionList.add(question);

					// The Used update runs on the same database while the cursor is still open;
					// the row's ID comes back from the question object, so the question must hold
					// the id read from column 0.
					ContentValues values = new ContentValues();
					values.put("Used", "Y");
					String[] whereArgs = {question.getQuestionId()};
					db.update(tablename, values, "ID=?", whereArgs);

				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// return question list
		return questionList;
	}

	/**
	 * SQLite avg() gives a real number and getInt keeps only the whole part, so scores 70 and 75
	 * average 72.5 and give 72. An aggregate query always returns one row, so moveToFirst succeeds
	 * even on an empty table, where avg is NULL.
	 */
	public int getAverageScore() {
		SQLiteDatabase db = this.getReadableDatabase();
		int avgScore = 0;
		String selectQuery = "SELECT avg(Score) FROM tbl_result";

		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			avgScore = cursor.getInt(0);
		}

		return avgScore;
	}

	/********************* Fetch Questions for graph starts ****************************************************/
	public ArrayList<QuestionEntry> fetchProgressHistory(String table_name, Context context) {
		try {
			ArrayList<QuestionEntry> percentageList = new ArrayList<QuestionEntry>();

			SQLiteDatabase db = this.getReadableDatabase();

			String PercentageResult = "SELECT * FROM " + table_name + " ORDER BY ID DESC LIMIT 8";

			Cursor cursor = db.rawQuery(PercentageResult, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						QuestionEntry option = new QuestionEntry();

						option.setSubject(cursor.getString(2));
						option.setSection(cursor.getString(3));

						option.setChapter(cursor.getString(4));

						percentageList.add(option);

					} while (cursor.moveToNext());
				} else {
					Log.e("fetchProgressForGraph", "no data");
				}
				Collections.reverse(percentageList);
				return percentageList;
			}
		} catch (Exception e) {
			Log.e("fetchProgressForGraph", e.getMessage());
		}
		return null;

	}

	/**
	 * Keeps one counter row per test name and question. When a matching row exists, its Count is
	 * read from column 3 and stored back plus one, so "2" becomes 3, and the status field is
	 * refreshed. Otherwise a new row starts at Count 1. Only the first match is read, but the
	 * update writes every matching row. A Count that is not a number makes parseInt throw; the
	 * exception is logged and nothing is written.
	 */
	public void updateWrongAnswerCount(String table_name, String testName, String QId) {

		try {

			SQLiteDatabase db = this.getWritableDatabase();
			int cnt = 0;
			String selectQuery = "SELECT * FROM " + table_name + " where TestName=?"
					+ " AND QuestionId=?;";

			Cursor cursor = db.rawQuery(selectQuery, new String[]{testName, String.valueOf(QId)});
			boolean isExist = false;
			if (cursor.getCount() > 0)
				isExist = true;
			if (isExist) {
				cnt = 0;
				if (cursor.moveToFirst()) {

					cnt = Integer.parseInt(cursor.getString(3));
					cnt++;
				}
				ContentValues values = new ContentValues();
				values.put("Count", cnt);
				values.put("status", status);
				db.update(table_name, values, "TestName=? AND QuestionId=?", new String[]{testName, String.valueOf(QId)});

			} else {
				ContentValues values = new ContentValues();
				values.put("TestName", testName);
				values.put("QuestionId", QId);
				values.put("Count", 1);
				values.put("status", status);
				db.insert(table_name, null, values);
			}
		} catch (Exception e) {
			AppUtils.logException("DatabaseHandler", "updateWrongAnswerCount " + e.getMessage(), e);
		}
	}

	/**
	 * Returns the highest ID in tbl_result, or 0 when the table is empty; LIMIT 1 makes the loop
	 * run at most once. storeAllData calls it straight after insertResult to get the ID the new
	 * answers are linked to.
	 */
	public int getLastResultId() {
		String countQuery = "SELECT * FROM tbl_result ORDER BY ID"
				+ " DESC LIMIT 1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		cursor = db.rawQuery(countQuery, null);
		int id = 0;
		if (cursor.moveToFirst()) {
			do {
				id = cursor.getInt(0);
			} while (cursor.moveToNext());
		}

		return id;
	}

	/**
	 * Adds column 2 as a score and column 5 as seconds for every tbl_result row; a NULL time adds
	 * 0 but the row still counts. Both averages use integer division. Scores 70 and 85 give 77,
	 * and times 90 and 100 give 95 seconds, which DateUtils.formatElapsedTime shows as "01:35".
	 * With no rows it avoids dividing by zero and returns score 0 with time "00:00".
	 */
	public QuestionEntry getResultSummary() {

		SQLiteDatabase db = this.getReadableDatabase();
		QuestionEntry questionEntry = null;

		String countQuery = "SELECT * FROM tbl_result";
		int totalCount = 0, totalPer = 0, totalTime = 0;
		Cursor cursor = db.rawQuery(countQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(5) == null) {
						totalCount++;
						totalTime += 0;
						totalPer += Integer.parseInt(cursor.getString(2));
					} else {
						totalCount++;
						totalTime += Integer.parseInt(cursor.getString(5));
						totalPer += Integer.parseInt(cursor.getString(2));
					}

				} while (cursor.moveToNext());
			}
		}

        /*
		 * Get Average Score and average time spend
		 */
		db.close();

		int avgScore = totalCount == 0 ? 0 : totalPer / totalCount;

		int avgSeconds = totalCount == 0 ? 0 : totalTime / totalCount;

		String avgTime = DateUtils.formatElapsedTime(avgSeconds);
		questionEntry = new QuestionEntry(avgTime, avgScore);
		return questionEntry;
	}

	/**
	 * Lists every tbl_result row newest first, copying columns by position: 0 into difficulty, 1
	 * category, 2 subject, 3 type, 5 section, 6 explanation. Column 4 holds seconds since the
	 * epoch and is multiplied by 1000 for Date, so 1000 becomes 1,000,000 ms. It is then formatted
	 * as "dd-MMM-yyyy hh:mm a" into chapter. A non-numeric column 0 or 4 makes parseInt or
	 * parseLong throw out of the method.
	 */
	public ArrayList<QuestionEntry> getAllResults() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<QuestionEntry> questionEntryList = new ArrayList<QuestionEntry>();
		SimpleDateFormat sf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		String query = "SELECT * FROM tbl_result ORDER BY ID DESC;";
		Cursor cursor = db.rawQuery(query, null);
		QuestionEntry entry;
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					entry = new QuestionEntry();
					entry.setDifficulty(Integer.parseInt(cursor.getString(0)));
					entry.setCategory(cursor.getString(1));
					entry.setSubject(cursor.getString(2));
					entry.setType(cursor.getString(3));
					entry.setSection(cursor.getString(5));
					entry.setExplanation(cursor.getString(6));

					String seconds = cursor.getString(4);
					long millis = Long.parseLong(seconds) * 1000L;
					Date date = new Date(millis);
					try {
						entry.setChapter(sf.format(date));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					questionEntryList.add(entry);
				} while (cursor.moveToNext());
			}
		}

		db.close();
		return questionEntryList;
	}

	/**
	 * Routes answers by the number of categories selected in AppSettings. With none, each row goes
	 * to tbl_questionBag as "Quick ten". With one, each row goes to tbl_questionBag under the
	 * subject mapped from the first answer's table name. With two or more, each row goes to
	 * tbl_mixbag under its own mapped subject. The result ID goes into QuestionBagIdResult or
	 * MixedBagIdResult to match the target table.
	 */
	public void insertBagResults(ArrayList<BagAnswerBean> answerBeanArrayList, int mixedBagIdResult) {
		SQLiteDatabase db = this.getWritableDatabase();

		int categories = AppSettings.getInstance().getCategories().size();

		if (categories == 0) {
			for (int i = 0; i < answerBeanArrayList.size(); i++) {

				ContentValues values = new ContentValues();
				values.put("TestName", "Quick ten");
				values.put("QuestionBagIdResult", mixedBagIdResult);
				values.put("QuestionId", answerBeanArrayList.get(i).getQuestionId());
				values.put("WrongOrCorrect", answerBeanArrayList.get(i).getWrongOrCorrect());
				values.put("SelectedAnswer", answerBeanArrayList.get(i).getSelectedAnswer());
				values.put("status", status);
				values.put("flag", answerBeanArrayList.get(i).getFlag());
				db.insert("tbl_questionBag", null, values);
			}
		} else if (categories == 1) {

			for (int i = 0; i < answerBeanArrayList.size(); i++) {

				ContentValues values = new ContentValues();
				// Every row takes its subject from element 0 of the list, so all answers of a
				// single-category quiz share one TestName.
				values.put("TestName", DatabaseSchema.subjectNameByTable().get(answerBeanArrayList.get(0).getTestName()));
				values.put("QuestionBagIdResult", mixedBagIdResult);
				values.put("QuestionId", answerBeanArrayList.get(i).getQuestionId());
				values.put("WrongOrCorrect", answerBeanArrayList.get(i).getWrongOrCorrect());
				values.put("SelectedAnswer", answerBeanArrayList.get(i).getSelectedAnswer());
				values.put("flag", answerBeanArrayList.get(i).getFlag());
				values.put("status", status);
				db.insert("tbl_questionBag", null, values);
			}
		} else {
			for (int i = 0; i < answerBeanArrayList.size(); i++) {

				ContentValues values = new ContentValues();
				// Here each answer's own table name is mapped, which lets getMixedBagResults later
				// group the rows by subject.
				values.put("TestName", DatabaseSchema.subjectNameByTable().get(answerBeanArrayList.get(i).getTestName()));
				values.put("MixedBagIdResult", mixedBagIdResult);
				values.put("QuestionId", answerBeanArrayList.get(i).getQuestionId());
				values.put("WrongOrCorrect", answerBeanArrayList.get(i).getWrongOrCorrect());
				values.put("SelectedAnswer", answerBeanArrayList.get(i).getSelectedAnswer());
				values.put("flag", answerBeanArrayList.get(i).getFlag());
				values.put("status", status);
				db.insert("tbl_mixbag", null, values);
			}
		}

		db.close();

	}

	/********************* Fetch Result Test Name start ****************************************************/
	public HashMap<String, ArrayList<QuestionEntry>> getMixedBagResults(int MixedBagIdResult) {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = null;
		ArrayList<QuestionEntry> results = null;
		Cursor cursor;
		HashMap<String, ArrayList<QuestionEntry>> finalResult = new HashMap<String, ArrayList<QuestionEntry>>();
		for (int i = 0; i < DatabaseSchema.subjectNames.length; i++) {
			countQuery = "SELECT * FROM tbl_mixbag where TestName"
					+ "='" + DatabaseSchema.subjectNames[i] + "'" + " AND MixedBagIdResult="
					+ MixedBagIdResult;
			results = new ArrayList<>();
			cursor = db.rawQuery(countQuery, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						QuestionEntry questionEntry = new QuestionEntry();
						questionEntry.setDifficulty(Integer.parseInt(cursor.getString(0)));
						questionEntry.setCategory(cursor.getString(1));
						questionEntry.setReference(cursor.getString(2));
						questionEntry.setCorrectAnswer(cursor.getString(3));
						questionEntry.setOption(cursor.getString(4));
						questionEntry.setQuestion(cursor.getString(5));
						questionEntry.setNotes(cursor.getString(7));
						results.add(questionEntry);
						finalResult.put(DatabaseSchema.subjectNames[i], results);
					} while (cursor.moveToNext());

				}
				cursor.close();
			}
		}
		return finalResult;
	}

	/********************* Fetch Result Test Name end ******************************************************/

	/********************* Fetch result by Test Name Start ****************************************************/
	public HashMap<String, ArrayList<QuestionEntry>> getQuestionBagResults(String TestName, int QuestionBagIdResult) {
		SQLiteDatabase db = this.getReadableDatabase();
		HashMap<String, ArrayList<QuestionEntry>> finalResult = new HashMap<String, ArrayList<QuestionEntry>>();
		String countQuery = "SELECT * FROM tbl_questionBag where QuestionBagIdResult=" + QuestionBagIdResult;
		ArrayList<QuestionEntry> results = new ArrayList<>();
		Cursor cursor = db.rawQuery(countQuery, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					QuestionEntry questionEntry = new QuestionEntry();
					questionEntry.setDifficulty(Integer.parseInt(cursor.getString(0)));
					questionEntry.setCategory(cursor.getString(1));
					questionEntry.setReference(cursor.getString(2));
					questionEntry.setCorrectAnswer(cursor.getString(3));
					questionEntry.setOption(cursor.getString(4));
					questionEntry.setQuestion(cursor.getString(5));
					questionEntry.setNotes(cursor.getString(7));
					results.add(questionEntry);
					finalResult.put(TestName, results);
				} while (cursor.moveToNext());
			}
		}
		return finalResult;
	}

	/********************* Fetch result by Test Name End ****************************************************/

	/********************** global query to fetch row *************************/
	public String getFieldById(String tblName, String id) {

		SQLiteDatabase db = this.getReadableDatabase();
		String contentString = null;
		// get row
		String selectQuery = "SELECT * FROM " + tblName + " where ID=" + id;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					contentString = cursor.getString(1);
				} while (cursor.moveToNext());
			}

		}

		return contentString;
	}

	/**
	 * Looks up the full question for each result entry, using the value held in correctAnswer as
	 * the question ID. That value comes from column 3 of the bag rows read by the two methods
	 * above. When the first entry's category is "Quick Ten", every lookup goes to tbl_quickten.
	 * Otherwise each entry's category is mapped to its own table. Entries whose row is missing add
	 * nothing, so the output can be shorter than the input.
	 */
	public ArrayList<Question> fetchQuestionsForResults(ArrayList<QuestionEntry> entries) {
		ArrayList<Question> questionList = new ArrayList<Question>();
		SQLiteDatabase db = this.getReadableDatabase();
		String QUIZ_DATA = null;
		Cursor cursor = null;
		for (int i = 0, size = entries.size(); i < size; i++) {
			if (entries.get(0).getCategory().equalsIgnoreCase("Quick Ten")) {
				QUIZ_DATA = "SELECT * FROM tbl_quickten where ID="
						+ entries.get(i).getCorrectAnswer();
			} else {
				QUIZ_DATA = "SELECT * FROM " + DatabaseSchema.tableBySubjectName().get(entries.get(i).getCategory()) + " where "
						+ "ID=" + entries.get(i).getCorrectAnswer();

			}
			cursor = db.rawQuery(QUIZ_DATA, null);
			if (cursor.moveToFirst()) {
				do {
					Question question = new Question();

					question.setId(cursor.getString(0));
					question.setQuestion(cursor.getString(1));
					question.setAnswer(cursor.getString(2));
					question.setOption1(cursor.getString(3));
					question.setOption2(cursor.getString(4));
					question.setOption3(cursor.getString(5));
					question.setExplanation(cursor.getString(6));
					question.setUsed(cursor.getString(7));
					question.setImageName(cursor.getString(8));
					question.setReference(cursor.getString(9));
					// Adding question to list
					questionList.add(question);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		// return question list
		return questionList;
	}

	/**
	 * count is incremented only after a row's insert, so a row that throws makes the result false.
	 * An empty list gives true.
	 */
	public Boolean insertQuickTenBeans(ArrayList<QuickTenBean> qtb) {
		SQLiteDatabase db = this.getWritableDatabase();
		int count = 0;
		boolean flag = false;
		for (int i = 0, size = qtb.size(); i < size; i++) {
			try {
				QuickTenBean quickTenBean = qtb.get(i);
				ContentValues values = new ContentValues();
				values.put("ID", quickTenBean.getID());
				values.put("Question", quickTenBean.getQuestion());
				values.put("Answer", quickTenBean.getAnswer());
				values.put("Option1", quickTenBean.getOption1());
				values.put("Option2", quickTenBean.getOption2());
				values.put("Option3", quickTenBean.getOption3());
				values.put("Explanation", quickTenBean.getExplanation());
				values.put("Used", quickTenBean.getUsed());
				values.put("ImageName", quickTenBean.getImageName());
				values.put("Reference", quickTenBean.getReference());
				values.put("reviewed", quickTenBean.getReviewed());
				// Inserting Row
				db.insert("tbl_quickten", null, values);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (count == qtb.size()) {
			flag = true;
		}

		return flag;
	}

	/**
	 * Reuses the given database handle when one is passed, so a caller can insert several rows
	 * through one connection, and opens a writable one only for null. Unlike insertQuickTenBeans
	 * it writes no reviewed value.
	 */
	public void insertQuickTenRow(SQLiteDatabase db, String table_name, QuickTenBean quickTenBean) {
		if (null == db)
			db = this.getWritableDatabase();


		ContentValues values = new ContentValues();
		values.put("ID", quickTenBean.getID());
		values.put("Question", quickTenBean.getQuestion());
		values.put("Answer", quickTenBean.getAnswer());
		values.put("Option1", quickTenBean.getOption1());
		values.put("Option2", quickTenBean.getOption2());
		values.put("Option3", quickTenBean.getOption3());
		values.put("Explanation", quickTenBean.getExplanation());
		values.put("Used", quickTenBean.getUsed());
		values.put("ImageName", quickTenBean.getImageName());
		values.put("Reference", quickTenBean.getReference());
		// Inserting Row
		db.insert(table_name, null, values);
	}

	/**
	 * Returns the number of rows in the table, taken from the cursor's row count; an empty table
	 * gives 0.
	 */
	public int countTableRows(String table_name) {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT ID FROM " + table_name;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToFirst();
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Draws up to randomLimit questions spread at random over the tables for the chosen
	 * categories. Each table's row count is a budget, and the limit is capped at the total: tables
	 * of 3 and 1 rows with a limit of 10 give 4 draws. Each draw picks a random table that has
	 * budget left, spends one from it, and takes one random row with Used = 'N'. That row is
	 * marked 'Y' so later draws in this call cannot return it. No categories means a total of 0
	 * and no draws.
	 */
	public ArrayList<Question> fetchRandomQuestions(ArrayList<String> userSelectedCategories, int randomLimit) {

		ArrayList<Question> questionList = new ArrayList<Question>();
		SQLiteDatabase db = this.getWritableDatabase();
		Random rand = new Random();

		ArrayList<String> userTblNames = new ArrayList<>();

		ArrayList<Integer> rowCount = new ArrayList<>();

		int totalRowCount = 0;
		for (int r = 0; r < userSelectedCategories.size(); r++) {
			userTblNames.add(DatabaseSchema.tableBySubjectName().get(userSelectedCategories.get(r)));
			rowCount.add(countTableRows(userTblNames.get(r)));
			totalRowCount = totalRowCount + rowCount.get(r);
		}
		// Capping the draws at the total budget guarantees that some table still has budget on
		// every pass, so the loop below always finds one.
		if (totalRowCount <= randomLimit)
			randomLimit = totalRowCount;


		int userTblNamesSize = userTblNames.size();
		for (int i = 0; i < randomLimit; i++) {
			Log.e("i ##", "i " + i);
			int rand_index = 0;


			if (userTblNamesSize == 1)
				rand_index = 0;
			else
				rand_index = rand.nextInt(userTblNamesSize);


			String tableName = userTblNames.get(rand_index);
			// A table whose remaining count has reached 0 is dropped, and another table is picked
			// at random until one with rows left is found; that table's count is decremented.
			while (rowCount.get(rand_index) == 0) {

				userTblNames.remove(rand_index);
				rowCount.remove(rand_index);
				userTblNamesSize = userTblNames.size();
				rand_index = rand.nextInt(userTblNamesSize);
				tableName = userTblNames.get(rand_index);
			}
			rowCount.set(rand_index, rowCount.get(rand_index) - 1);


			String QUIZ_DATA = "SELECT * FROM " + tableName + " where Used = 'N'"
					+ " ORDER BY RANDOM()" + " LIMIT 1";
			Cursor cursor = db.rawQuery(QUIZ_DATA, null);
			if (cursor.moveToFirst()) {
				do {
					Question question = new Question();

					question.setId(cursor.getString(0));
					question.setQuestion(cursor.getString(1));
					question.setAnswer(cursor.getString(2));
					question.setOption1(cursor.getString(3));
					question.setOption2(cursor.getString(4));
					question.setOption3(cursor.getString(5));
					// The subject is the table name rather than a display name, and it is also the
					// table the Used update below writes to.
					question.setSubject(tableName);
					question.setExplanation(cursor.getString(6));
					question.setUsed(cursor.getString(7));
					question.setImageName(cursor.getString(8));
					question.setReference(cursor.getString(9));

					questionList.add(question);
					// UPDATE the seen question
					ContentValues values = new ContentValues();
					values.put("Used", "Y");
					String[] whereArgs = {question.getQuestionId()};
					db.update(tableName, values, "ID=?", whereArgs);

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		// Clears every Used mark once all draws are done, so the marks only stop repeats inside
		// this call and the next call starts from a full pool.
		resetAllUsedFlags();

		return questionList;
	}

	/**
	 * Counts tbl_quickten rows already drawn (Used = 'Y') among rows with reviewed = 1;
	 * reportStatistics stores the result as getQuickAttempted.
	 */
	public int countUsedQuickTen() {
		SQLiteDatabase db = this.getReadableDatabase();
		String attempedCount = "SELECT * FROM tbl_quickten where Used"
				+ " = 'Y' AND reviewed = 1";
		Cursor attemptedQ = db.rawQuery(attempedCount, null);
		int count = attemptedQ.getCount();
		attemptedQ.close();
		return count;
	}

	/**
	 * Counts rows with reviewed = 1 that are still undrawn (Used = 'N'), reported as
	 * getQuickRemaining.
	 */
	public int countUnusedQuickTen() {
		SQLiteDatabase db = this.getReadableDatabase();
		String unseenCount = "SELECT * FROM tbl_quickten where Used"
				+ " = 'N' AND reviewed = 1";
		Cursor unseenQ = db.rawQuery(unseenCount, null);
		int count = unseenQ.getCount();
		unseenQ.close();
		return count;
	}

	/**
	 * Counts rows with reviewed = 1 that markQuestionCorrect has set to correct 1, reported as
	 * getQuickCorrect.
	 */
	public int countCorrectQuickTen() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT * FROM tbl_quickten where correct"
				+ " = '1' AND reviewed = 1";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * save all results
	 *
	 * @param TestResultArrayList
	 */
	public void insertAllResults(ArrayList<TestResult> TestResultArrayList) {
		if (TestResultArrayList != null) {
			// insert data into the database
			for (TestResult result : TestResultArrayList) {
				if (result != null) {
					insertResult(result, 1);
				}
			}

		}
	}

	/**
	 * Stores all data of the master bean and returns the id of the last result.
	 *
	 * @param masterBean
	 */
	public int storeAllData(final MasterBean masterBean) {
		int bagsId = 0;
		if (masterBean != null) {

			SQLiteDatabase db = this.getWritableDatabase();
			try {
				status = masterBean.getSyncStatus();
				// insert results
				insertResult(masterBean.getTestResult(), status);
				// get max bag results
				bagsId = getLastResultId();
				// insert all answers into the database
				insertBagResults(masterBean.getBagResults(), bagsId);
				// quiz taken results
				insertQuizTakenResult(masterBean.getQuizResult());
				// update the wrong answer counts
				updateWrongAnswerCounts(masterBean.getAnswers());
			} catch (Exception e) {
				AppUtils.logException("DatabaseHandler", "storeAllData > Exception > " + e.getMessage(), e);
			}
			// close the connection
			db.close();
		}
		return bagsId;
	}

	/**
	 * Writes bag answers back with their own IDs and result links. A mixedBagName equal to "Mixed
	 * Bag", ignoring case, sends rows to tbl_mixbag; any other name, null included, sends them to
	 * tbl_questionBag. No status is written here. One failing row stops the rest and is logged.
	 */
	public void insertAllBagData(final ArrayList<BagAnswerBean> answerBeanArrayList, final String mixedBagName) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			BagAnswerBean bagAnswer = null;
			for (int i = 0, size = answerBeanArrayList.size(); i < size; i++) {

				ContentValues values = new ContentValues();
				bagAnswer = answerBeanArrayList.get(i);
				values.put("ID", bagAnswer.getId());
				values.put("TestName", bagAnswer.getTestName());
				values.put("QuestionId", bagAnswer.getQuestionId());
				values.put("WrongOrCorrect", bagAnswer.getWrongOrCorrect());
				values.put("SelectedAnswer", bagAnswer.getSelectedAnswer());
				values.put("flag", bagAnswer.getFlag());
				if (null != mixedBagName && mixedBagName.equalsIgnoreCase("Mixed Bag")) {
					values.put("MixedBagIdResult", bagAnswer.getMixedBagIdResult());
					db.insert("tbl_mixbag", null, values);
				} else {
					values.put("QuestionBagIdResult", bagAnswer.getQuestionBagIdResult());
					db.insert("tbl_questionBag", null, values);

				}
			}
		} catch (Exception e) {
			AppUtils.logException("DatabaseHandler", "insertAllBagData > Exception > " + e.getMessage(), e);
		}
		db.close();
	}

	/**
	 * save all wrong answers into the db
	 *
	 * @param wrongAnswerList
	 */
	public void insertAllWrongAnswers(final ArrayList<WrongAnswer> wrongAnswerList) {
		SQLiteDatabase db = this.getWritableDatabase();
		if (wrongAnswerList != null) {

			try {
				WrongAnswer answer = null;
				for (int i = 0, size = wrongAnswerList.size(); i < size; i++) {
					answer = wrongAnswerList.get(i);
					if (answer != null) {
						ContentValues values = new ContentValues();
						values.put("ID", answer.getId());
						values.put("TestName", answer.getTestName());
						values.put("QuestionId", answer.getQuestionId());
						values.put("Count", answer.getCount());
						db.insert("tbl_wrong_answer", null, values);
					}
				}
			} catch (Exception e) {
				AppUtils.logException("DatabaseHandler", "insertAllWrongAnswerData > Exception > " + e.getMessage(), e);
			}
		}
		db.close();
	}

	/**
	 * increments the stored count of each wrong answer, or adds it
	 *
	 * @param wrongAnswerList
	 */
	public void updateWrongAnswerCounts(final ArrayList<WrongAnswer> wrongAnswerList) {
		if (wrongAnswerList != null) {
			for (WrongAnswer wrongAnswer : wrongAnswerList) {
				if (wrongAnswer != null) {
					updateWrongAnswerCount("tbl_wrong_answer", wrongAnswer.getTestName(), wrongAnswer.getQuestionId());
				}
			}
		}
	}


	/**
	 * Uses the same routing as insertAllBagData, but the database assigns each row ID, every row
	 * is linked to the one resultId passed in, and the shared status field is written.
	 */
	public void insertBagAnswers(final ArrayList<BagAnswerBean> answerBeanArrayList, final int resultId, final String mixedBagName) {
		SQLiteDatabase db = this.getWritableDatabase();
		BagAnswerBean bagAnswer = null;
		for (int i = 0, leng = answerBeanArrayList.size(); i < leng; i++) {
			ContentValues values = new ContentValues();
			bagAnswer = answerBeanArrayList.get(i);
			values.put("TestName", bagAnswer.getTestName());
			values.put("QuestionId", bagAnswer.getQuestionId());
			values.put("WrongOrCorrect", bagAnswer.getWrongOrCorrect());
			values.put("SelectedAnswer", bagAnswer.getSelectedAnswer());
			values.put("flag", answerBeanArrayList.get(i).getFlag());
			values.put("status", status);
			if (null != mixedBagName && mixedBagName.equalsIgnoreCase("Mixed Bag")) {
				values.put("MixedBagIdResult", resultId);
				db.insert("tbl_mixbag", null, values);
			} else {
				values.put("QuestionBagIdResult", resultId);
				db.insert("tbl_questionBag", null, values);
			}
		}
		db.close();

	}

	/**
	 * save the result into the database
	 *
	 * @param result
	 * @param status
	 */
	public void insertResult(final TestResult result, final int status) {
		// result history
		SQLiteDatabase db = this.getWritableDatabase();
		if (result != null) {
			try {
				ContentValues values = new ContentValues();
				if (result.getId() > 0) {
					values.put("ID", result.getId());
				}
				values.put("TestName", result.getTestName());
				values.put("Score", result.getScore());
				values.put("Correct_Ans", result.getCorrectAnswers());
				values.put("date", result.getDate());
				values.put("timeTaken", String.valueOf(result.getTimeTaken()));
				values.put("noOfQuestion", String.valueOf(result.getNoOfQuestion()));
				values.put("status", status);
				// Inserting Row
				db.insert("tbl_result", null, values);
			} catch (Exception e) {
				AppUtils.logException("DatabaseHandler", "insertResult > Exception > " + e.getMessage(), e);
			}
		}
		db.close();
	}

	/**
	 * Each non-null entry is inserted on its own; all of them carry the current value of the
	 * status field.
	 */
	public void insertQuizTakenResults(ArrayList<QuizResult> quizResultArrayList) {
		if (quizResultArrayList != null) {
			// insert data into the database
			for (QuizResult result : quizResultArrayList) {
				if (result != null) {
					insertQuizTakenResult(result);
				}
			}
		}
	}

	/**
	 * quiz taken history
	 *
	 * @param quizResult
	 */
	public void insertQuizTakenResult(final QuizResult quizResult) {
		// result history
		SQLiteDatabase db = this.getWritableDatabase();
		if (quizResult != null) {
			try {
				ContentValues values = new ContentValues();
				if (quizResult.getId() > 0) {
					values.put("ID", quizResult.getId());
				}
				values.put("TestName", quizResult.getTestName());
				values.put("Score", quizResult.getScore());
				values.put("Time", quizResult.getTime());
				values.put("date", quizResult.getDate());
				values.put("status", status);
				// Inserting Row
				db.insert("tbl_quiz_taken_result", null, values);
			} catch (Exception e) {
				AppUtils.logException("DatabaseHandler", "insertQuizTakenResult > Exception > " + e.getMessage(), e);
			}
		}
		db.close();
	}

	/**
	 * Sets correct to 1 on the row whose ID matches; the ID is compared as quoted text.
	 */
	public void markQuestionCorrect(String table_name, String ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "UPDATE " + table_name + " SET correct = 1 where ID= " + ID;
		ContentValues values = new ContentValues();
		values.put("correct", 1);
		db.update(table_name, values, "ID='" + ID + "'", null);
	}

	/**
	 * Puts intro cards ahead of the stored glossary according to AppSettings' glossary count. A
	 * count of 0 adds the welcome card and the slide hint, a count of 1 adds only the slide hint,
	 * and any other value adds none. Then each tbl_glossary row adds a card with column 1 as the
	 * word and column 2 as the explanation, unflipped. A read failure is logged and the cards
	 * gathered so far are returned.
	 */
	public ArrayList<GlossaryBean> getGlossaryCards() {
		ArrayList<GlossaryBean> list = new ArrayList<GlossaryBean>();
		GlossaryBean glossary;
		int glossaryCount = AppSettings.getInstance().getGlossaryCount();
		if (glossaryCount == 0) {
			glossary = new GlossaryBean("<p style=\"text-align: center;\"><span style=\"color: #303f9f;\"><strong>Welcome to&nbsp;"
					+ "Flashcards</strong></span></p>" + "\n<p style=\"text-align: center;\"><span style=\"color: #303f9f;\">Here you will "
					+ "see the technical term.</span></p>" + "\n<p style=\"text-align: center;\"><span style=\"color: #303f9f;\">Tap on this "
					+ "card to see the term explanation.</span></p>", "Here you will see the explanation.", false);
			list.add(glossary);
			glossary = new GlossaryBean("Slide right for next word.", "Slide left for previous word.", false);
			list.add(glossary);
		} else if (glossaryCount == 1) {
			glossary = new GlossaryBean("Slide right for next word.", "Slide left for previous word.", false);
			list.add(glossary);
		}

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT * FROM tbl_glossary";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					GlossaryBean bean = new GlossaryBean();
					bean.setWord(cursor.getString(1));
					bean.setExplain(cursor.getString(2));
					bean.setFlipped(false);
					list.add(bean);
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {
			AppUtils.logException("DatabaseHandler", "Release Exception " + e.getMessage(), e);
		}

		return list;
	}

	/**
	 * Builds a mixed quiz by taking random Used = 'N' rows from 16 fixed tables. The limit is 7
	 * for three tables and 8 for the other thirteen, so at most 3×7 + 13×8 = 125 questions. A
	 * table with fewer such rows gives fewer. The query list and the table-name list are matched
	 * by index, so an entry added to one must go to the same position in the other.
	 */
	public ArrayList<Question> fetchMixedBagQuestions() {

		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Question> questionList = new ArrayList<Question>();

		ArrayList<String> mixBagQueryList = new ArrayList<>();
		ArrayList<String> mixBagSubjectList = new ArrayList<>();

		mixBagQueryList.add("SELECT * FROM tbl_behavioral_science where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_biochemistry where Used = 'N' ORDER BY RANDOM() LIMIT 7");
		mixBagQueryList.add("SELECT * FROM tbl_circlutation where Used = 'N' ORDER BY RANDOM() LIMIT 7");
		mixBagQueryList.add("SELECT * FROM tbl_diabetes where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_gastrointestinal where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_integumentary where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_lymphatic where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_nervous where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_neuroanatomy where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_pathology where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_pharmacology1 where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_pharmacology2 where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_physiology where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_respiration where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_syndromes where Used = 'N' ORDER BY RANDOM() LIMIT 8");
		mixBagQueryList.add("SELECT * FROM tbl_urinary where Used = 'N' ORDER BY RANDOM() LIMIT 7");

		mixBagSubjectList.add("tbl_behavioral_science");
		mixBagSubjectList.add("tbl_biochemistry");
		mixBagSubjectList.add("tbl_circlutation");
		mixBagSubjectList.add("tbl_diabetes");
		mixBagSubjectList.add("tbl_gastrointestinal");
		mixBagSubjectList.add("tbl_integumentary");
		mixBagSubjectList.add("tbl_lymphatic");
		mixBagSubjectList.add("tbl_nervous");
		mixBagSubjectList.add("tbl_neuroanatomy");
		mixBagSubjectList.add("tbl_pathology");
		mixBagSubjectList.add("tbl_pharmacology1");
		mixBagSubjectList.add("tbl_pharmacology2");
		mixBagSubjectList.add("tbl_physiology");
		mixBagSubjectList.add("tbl_respiration");
		mixBagSubjectList.add("tbl_syndromes");
		mixBagSubjectList.add("tbl_urinary");

		int userTblNamesSize = mixBagSubjectList.size();

		for (int i = 0; i < userTblNamesSize; i++) {

			Cursor cursor = db.rawQuery(mixBagQueryList.get(i), null);
			if (cursor.moveToFirst()) {
				do {
					Question question = new Question();

					question.setId(cursor.getString(0));
					question.setQuestion(cursor.getString(1));
					question.setAnswer(cursor.getString(2));
					question.setOption1(cursor.getString(3));
					question.setOption2(cursor.getString(4));
					question.setOption3(cursor.getString(5));
					question.setSubject(mixBagSubjectList.get(i));
					question.setExplanation(cursor.getString(6));
					question.setUsed(cursor.getString(7));
					question.setImageName(cursor.getString(8));
					question.setReference(cursor.getString(9));
					questionList.add(question);
					// UPDATE the seen question

					ContentValues values = new ContentValues();
					values.put("Used", "Y");
					String[] whereArgs = {question.getQuestionId()};
					String tableName = mixBagSubjectList.get(i);
					db.update(tableName, values, "ID=?", whereArgs);
				} while (cursor.moveToNext());
			}
			cursor.close();
			// The reset runs after every table, so each table's 'Y' marks are cleared before the
			// next table is read.
			resetAllUsedFlags();
		}

		return questionList;
	}


	/**
	 * Changes reviewed from 0 to 1 on every matching tbl_quickten row, which adds those rows to
	 * the reviewed = 1 counts and to fetchUnusedQuickTen.
	 */
	public void markQuickTenReviewed() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE tbl_quickten SET reviewed = 1 WHERE reviewed = 0");
	}


	/**
	 * Returns true when no tbl_quickten row has reviewed = 0, which includes an empty table.
	 */
	public boolean isQuickTenReviewed() {
		SQLiteDatabase db = this.getReadableDatabase();
		String unseenCount = "SELECT * FROM tbl_quickten where reviewed = 0";
		Cursor unseenQ = db.rawQuery(unseenCount, null);
		int count = unseenQ.getCount();
		unseenQ.close();
		return count <= 0 ? true : false;
	}

	/**
	 * The date must be text in exactly the stored format, since Date is matched as an exact
	 * string.
	 */
	public boolean hasQuestionOfTheDay(String date) {
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM tbl_questionoftheday WHERE Date = '" + date + "'";
		Cursor cursor = db.rawQuery(query, null);
		int count = cursor.getCount();
		cursor.close();
		return count == 0 ? false : true;
	}

	/**
	 * Returns false when insert reports failure with -1. The key "correct" fills the Correct
	 * column because SQLite column names ignore case.
	 */
	public boolean insertQuestionOfTheDay(QuestionOfTheDayBean p) {
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("Question", p.getQuestion());
		values.put("Answer", p.getAnswer());
		values.put("Option1", p.getOption1());
		values.put("Option2", p.getOption2());
		values.put("Option3", p.getOption3());
		values.put("Explanation", p.getExplanation());
		values.put("ImageName", p.getImageName());
		values.put("Reference", p.getReference());
		values.put("Reference_link", p.getReference_link());
		values.put("Reference_type", p.getReference_type());
		values.put("Paragraph", p.getParagraph());
		values.put("SelectedAnswer", p.getSelectedAnswer());
		values.put("correct", p.getIsCorrect());
		values.put("Date", p.getDate());
		return db.insert("tbl_questionoftheday", null, values) == -1 ? false : true;
	}

	/**
	 * Correct holds 1 for a right answer, 2 for a wrong one and 0 for not yet answered, as the
	 * three counts below use; the count is returned as text.
	 */
	public String getCorrectAnswerCount() {
		String count = "0";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM tbl_questionoftheday WHERE Correct = 1";
		Cursor cursor = db.rawQuery(selectQuery, null);
		count = String.valueOf(cursor.getCount());
		cursor.close();
		return count;
	}

	public String getIncorrectAnswerCount() {
		String count = "0";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM tbl_questionoftheday WHERE Correct = 2";
		Cursor cursor = db.rawQuery(selectQuery, null);
		count = String.valueOf(cursor.getCount());
		cursor.close();
		return count;
	}

	/**
	 * Counts the rows with Correct not 0, meaning rows answered either way.
	 */
	public String getAttemptedCount() {
		String count = "0";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM tbl_questionoftheday WHERE Correct != 0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		count = String.valueOf(cursor.getCount());
		cursor.close();
		return count;
	}

	/**
	 * Integer percentage of answered questions that were right: 3 of 7 gives 300 / 7 = 42. With
	 * none answered it returns 0 instead of dividing by zero.
	 */
	public int getCorrectPercentage() {
		int total = 0;
		int correct = Integer.parseInt(getCorrectAnswerCount());
		int attempted = Integer.parseInt(getAttemptedCount());
		if (attempted != 0)
			total = (correct * 100) / attempted;
		return total;
	}

	/**
	 * Same rounding down as getCorrectPercentage: 4 wrong of 7 gives 57, so the two percentages
	 * can add up to less than 100.
	 */
	public int getIncorrectPercentage() {
		int total = 0;
		int incorrect = Integer.parseInt(getIncorrectAnswerCount());
		int attempted = Integer.parseInt(getAttemptedCount());
		if (attempted != 0)
			total = (incorrect * 100) / attempted;
		return total;
	}

	/**
	 * Reads answered rows by the column positions of the CREATE statement in onUpgrade. A Correct
	 * value that is not a number makes parseInt throw out of the method.
	 */
	public List<QuestionOfTheDayBean> getAttemptedQuestions() {
		List<QuestionOfTheDayBean> list = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM tbl_questionoftheday WHERE Correct != 0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				QuestionOfTheDayBean bean = new QuestionOfTheDayBean();
				bean.setID(cursor.getString(0));
				bean.setQuestion(cursor.getString(1));
				bean.setAnswer(cursor.getString(2));
				bean.setOption1(cursor.getString(3));
				bean.setOption2(cursor.getString(4));
				bean.setOption3(cursor.getString(5));
				bean.setExplanation(cursor.getString(6));
				bean.setImageName(cursor.getString(7));
				bean.setReference(cursor.getString(8));
				bean.setParagraph(cursor.getString(9));
				bean.setSelectedAnswer(cursor.getString(10));
				bean.setIsCorrect(Integer.parseInt(cursor.getString(11)));
				bean.setDate(cursor.getString(12));
				bean.setReference_link(cursor.getString(13));
				bean.setReference_type(cursor.getString(14));
				list.add(bean);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public void deleteAllQuickTen() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM tbl_quickten");
	}

	/**
	 * Updates every row dated today by AppUtils.currentDate, whatever ID or date the bean holds.
	 */
	public void updateQuestionOfTheDay(QuestionOfTheDayBean p) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("SelectedAnswer", p.getSelectedAnswer());
		values.put("Correct", p.getIsCorrect());
		db.update("tbl_questionoftheday", values, "Date = ?", new String[]{AppUtils.currentDate()});
	}

	/**
	 * Returns today's row only while it is still unanswered (Correct 0). When there is none the
	 * result is an empty bean, not null. If several rows match, the last one read wins. A parse
	 * failure is printed and the partly filled bean is returned.
	 */
	public QuestionOfTheDayBean getTodaysQuestion() {
		SQLiteDatabase db = this.getWritableDatabase();
		QuestionOfTheDayBean p = new QuestionOfTheDayBean();
		String query = "SELECT * FROM tbl_questionoftheday WHERE Date = " + "'" + AppUtils.currentDate() + "'" + " AND " +
				"Correct = " + "'" + 0 + "'";
		Cursor cursor = db.rawQuery(query, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					p.setID(cursor.getString(0));
					p.setQuestion(cursor.getString(1));
					p.setAnswer(cursor.getString(2));
					p.setOption1(cursor.getString(3));
					p.setOption2(cursor.getString(4));
					p.setOption3(cursor.getString(5));
					p.setExplanation(cursor.getString(6));
					p.setImageName(cursor.getString(7));
					p.setReference(cursor.getString(8));
					p.setParagraph(cursor.getString(9));
					p.setSelectedAnswer(cursor.getString(10));
					p.setIsCorrect(Integer.parseInt(cursor.getString(11)));
					p.setDate(cursor.getString(12));
					p.setReference_link(cursor.getString(13));
					p.setReference_type(cursor.getString(14));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		return p;
	}

	/**
	 * Puts Used back to 'N' for each listed question's ID only; unlike resetQuickTenUsed it leaves
	 * correct as it is. An empty list changes nothing.
	 */
	public void resetQuickTenByIds(ArrayList<Question> questionList) {
		SQLiteDatabase db = this.getWritableDatabase();
		int size = questionList.size();
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				ContentValues values = new ContentValues();
				values.put("Used", "N");
				db.update("tbl_quickten", values, "ID = " + questionList.get(i).getQuestionId(), null);
			}
		}
	}

	/**
	 * Reads the whole tbl_glossary.txt asset one byte at a time and decodes it with the platform
	 * default charset. It then splits the text on every ';' and runs each piece as SQL. A ';'
	 * inside a value would therefore break that statement in two. It returns false if the asset
	 * cannot be read or a statement fails, and statements already run before the failure stay
	 * applied.
	 */
	public boolean importGlossaryFromAssets(Context context) {
		SQLiteDatabase db = this.getWritableDatabase();
		String strLine = "";
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		try {
			InputStream stream = context.getApplicationContext().getAssets().open("tbl_glossary.txt");
			int read = stream.read();
			while (read != -1) {
				buffer.write(read);
				read = stream.read();
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		strLine = buffer.toString();
		try {
			String[] sqlCommands = strLine.split(";");

			for (String stmt : sqlCommands) {
				db.execSQL(stmt);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same count as getAttemptedCount, returned as an int instead of text.
	 */
	public int countAttemptedQuestions() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM tbl_questionoftheday WHERE Correct != 0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Stores four counts in PrefsStore under fixed keys. Each value is computed by its own query
	 * at the moment this runs.
	 */
	public void reportStatistics(Context context) {
		PrefsStore.getInstance(context).putInt("getQuickCorrect", countCorrectQuickTen());
		PrefsStore.getInstance(context).putInt("getQuickAttempted", countUsedQuickTen());
		PrefsStore.getInstance(context).putInt("getQuickRemaining", countUnusedQuickTen());
		PrefsStore.getInstance(context).putInt("getAvgScore", getAverageScore());
	}


	/**
	 * Maps the newest tbl_result row the same way getAllResults does, turning column 4's seconds
	 * into a formatted time. On an empty table it returns a blank entry instead of null.
	 */
	public QuestionEntry getLatestResult() {

		SQLiteDatabase db = this.getReadableDatabase();
		QuestionEntry entry = new QuestionEntry();
		SimpleDateFormat sf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		String query = "SELECT * FROM tbl_result ORDER BY ID DESC LIMIT 1" + ";";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					entry.setDifficulty(Integer.parseInt(cursor.getString(0)));
					entry.setCategory(cursor.getString(1));
					entry.setSubject(cursor.getString(2));
					entry.setType(cursor.getString(3));
					entry.setSection(cursor.getString(5));
					entry.setExplanation(cursor.getString(6));

					String seconds = cursor.getString(4);
					long millis = Long.parseLong(seconds) * 1000L;
					Date date = new Date(millis);
					try {
						entry.setChapter(sf.format(date));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} while (cursor.moveToNext());
			}
		}

		return entry;
	}
}
