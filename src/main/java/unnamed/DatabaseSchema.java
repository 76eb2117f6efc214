/*
 * Keeps the app's SQLite layout as static data: CREATE TABLE statements, several overlapping
 * table-name lists, and lookups between table names, display names and icons. Each subject
 * question table has the same columns (ID, Question, Answer, three options, Explanation, Used,
 * ImageName, Reference), while tbl_mixbag and tbl_questionBag hold per-question answers and flags.
 * Every lookup method builds a new HashMap on each call, so a caller may change its copy without
 * affecting others. The arrays are public static fields shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garnofen.R;
import java.util.HashMap;

/**
 * The lists overlap in fixed ways: quizTableNames is tbl_random plus the 16 subject tables (17
 * names), and randomQuizTableNames adds tbl_quickten in front and moves tbl_random to fifth (18
 * names). subjectNames has the 16 subject display names. userCreateStatements and userTableNames
 * cover the same seven tables in different orders, so an index into one does not pick the same
 * table in the other. exportTableNames starts with csvtable, which no statement here creates.
 * Every statement uses IF NOT EXISTS, so running them again leaves existing tables and their
 * columns unchanged.
 */
public class DatabaseSchema {

    // Subject display names
    public static String[] subjectNames = { "Behavioral Science", "Biochemistry", "Circulation", "Diabetes", "Gastrointestinal", "Integumentary", "Lymphatic System", "Nervous System", "Neuroanatomy", "Pathology", "Pharmacology 1", "Pharmacology 2", "Physiology", "Respiration", "Syndromes", "Urinary System" };

    // CREATE TABLE statements
    public static String[] createStatements = {
        "CREATE TABLE IF NOT EXISTS tbl_questionoftheday (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, ImageName VARCHAR, Reference VARCHAR, Paragraph VARCHAR, SelectedAnswer VARCHAR,  Correct INTEGER, Date VARCHAR,Reference_link VARCHAR, Reference_type VARCHAR)",
        "CREATE TABLE IF NOT EXISTS tbl_questionBag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",
        "CREATE TABLE IF NOT EXISTS tbl_quickten (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR,  correct INTEGER,  reviewed VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_behavioral_science( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_biochemistry( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_circlutation( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_diabetes( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_gastrointestinal( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_integumentary( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_lymphatic( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_nervous( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_neuroanatomy( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_pathology( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_pharmacology1( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_pharmacology2( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_physiology( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_respiration( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, TestName VARCHAR, Score INTEGER, Correct_Ans INTEGER, date VARCHAR, timeTaken VARCHAR, noOfQuestion VARCHAR, status INTEGER);",
        "CREATE TABLE IF NOT EXISTS tbl_score( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, score VARCHAR, date VARCHAR, category VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_syndromes( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_glossary (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Word VARCHAR,  Explain VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_urinary( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_mixbag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, MixedBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",
        "CREATE TABLE IF NOT EXISTS tbl_quiz_taken_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, Score INTEGER, Time STRING, date VARCHAR, status INTEGER);",
        "CREATE TABLE IF NOT EXISTS tbl_random( ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_wrong_answer( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionId VARCHAR, Count INTEGER, status INTEGER);"
    };

    // Table names, starting with csvtable
    public static String[] exportTableNames = {"csvtable","tbl_behavioral_science","tbl_biochemistry","tbl_circlutation","tbl_diabetes","tbl_gastrointestinal","tbl_integumentary","tbl_lymphatic","tbl_nervous","tbl_neuroanatomy","tbl_pathology","tbl_pharmacology1","tbl_pharmacology2","tbl_physiology","tbl_respiration","tbl_result","tbl_score","tbl_syndromes","tbl_urinary","tbl_random","tbl_mixbag","tbl_quiz_taken_result","tbl_wrong_answer"};

    // Subject question tables, starting with tbl_random
    public static String[] quizTableNames = {"tbl_random","tbl_behavioral_science","tbl_biochemistry","tbl_circlutation","tbl_diabetes","tbl_gastrointestinal","tbl_integumentary","tbl_lymphatic","tbl_nervous","tbl_neuroanatomy","tbl_pathology","tbl_pharmacology1","tbl_pharmacology2","tbl_physiology","tbl_respiration","tbl_syndromes","tbl_urinary"};

    // Question, result and score table names
    public static String[] allTableNames = {"tbl_questionBag", "tbl_quickten", "tbl_behavioral_science", "tbl_biochemistry", "tbl_circlutation", "tbl_random", "tbl_diabetes", "tbl_gastrointestinal", "tbl_integumentary", "tbl_lymphatic", "tbl_nervous", "tbl_neuroanatomy", "tbl_pathology", "tbl_pharmacology1", "tbl_pharmacology2", "tbl_physiology", "tbl_respiration", "tbl_result", "tbl_score", "tbl_syndromes", "tbl_urinary", "tbl_mixbag", "tbl_quiz_taken_result", "tbl_wrong_answer"};

    // User data table names
    public static String[] userTableNames = {"tbl_questionoftheday","tbl_result","tbl_mixbag","tbl_questionBag","tbl_wrong_answer","tbl_quiz_taken_result","tbl_quickten"};

    // Result tables
    public static String[] resultTableNames = {"tbl_result","tbl_mixbag","tbl_questionBag","tbl_wrong_answer","tbl_quiz_taken_result"};

    // CREATE TABLE statements for the user data tables
    public static String[] userCreateStatements = {
        "CREATE TABLE IF NOT EXISTS tbl_questionoftheday (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, ImageName VARCHAR, Reference VARCHAR, Paragraph VARCHAR, SelectedAnswer VARCHAR,  Correct INTEGER, Date VARCHAR,Reference_link VARCHAR, Reference_type VARCHAR)",
        "CREATE TABLE IF NOT EXISTS tbl_quickten (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, ImageName VARCHAR, Reference VARCHAR,  correct INTEGER,  reviewed VARCHAR);",
        "CREATE TABLE IF NOT EXISTS tbl_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, TestName VARCHAR, Score INTEGER, Correct_Ans INTEGER, date VARCHAR, timeTaken VARCHAR, noOfQuestion VARCHAR, status INTEGER);",
        "CREATE TABLE IF NOT EXISTS tbl_mixbag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, MixedBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",
        "CREATE TABLE IF NOT EXISTS tbl_questionBag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",
        "CREATE TABLE IF NOT EXISTS tbl_wrong_answer( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionId VARCHAR, Count INTEGER, status INTEGER);",
        "CREATE TABLE IF NOT EXISTS tbl_quiz_taken_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, Score INTEGER, Time STRING, date VARCHAR, status INTEGER);"
    };

    // Subject question tables including tbl_quickten
    public static String[] randomQuizTableNames = {"tbl_quickten","tbl_behavioral_science","tbl_biochemistry","tbl_circlutation","tbl_random","tbl_diabetes","tbl_gastrointestinal","tbl_integumentary","tbl_lymphatic","tbl_nervous","tbl_neuroanatomy","tbl_pathology","tbl_pharmacology1","tbl_pharmacology2","tbl_physiology","tbl_respiration","tbl_syndromes","tbl_urinary"};

    // Maps table names to subject display names
    public static HashMap<String, String> subjectNameByTable() {
        // Builds an 18-entry map: the 16 subject tables plus tbl_quickten and tbl_random. Its keys
        // are exactly the names in randomQuizTableNames, so looking up any of those returns a
        // label, while a result or score table name such as tbl_result returns null.
        HashMap<String, String> map = new HashMap<>();
        // "Quick Ten" is not in subjectNames, so a label for tbl_quickten comes only from this
        // map.
        map.put("tbl_quickten",          "Quick Ten");
        // HashMap keeps no insertion order, so iterating this map gives no fixed subject order;
        // walk quizTableNames or subjectNames when order matters.
        map.put("tbl_behavioral_science", "Behavioral Science");
        map.put("tbl_biochemistry",       "Biochemistry");
        map.put("tbl_circlutation",       "Circulation");
        map.put("tbl_diabetes",           "Diabetes");
        map.put("tbl_gastrointestinal",   "Gastrointestinal");
        map.put("tbl_integumentary",      "Integumentary");
        map.put("tbl_lymphatic",          "Lymphatic System");
        map.put("tbl_nervous",            "Nervous System");
        map.put("tbl_neuroanatomy",       "Neuroanatomy");
        map.put("tbl_pathology",          "Pathology");
        map.put("tbl_pharmacology1",      "Pharmacology 1");
        map.put("tbl_pharmacology2",      "Pharmacology 2");
        map.put("tbl_physiology",         "Physiology");
        map.put("tbl_respiration",        "Respiration");
        map.put("tbl_syndromes",          "Syndromes");
        map.put("tbl_urinary",            "Urinary System");
        // tbl_random is shown as "Others", a label that, like "Quick Ten", is absent from
        // subjectNames.
        map.put("tbl_random",             "Others");
        // Each of the 18 values is distinct, so this map can be inverted without losing entries;
        // tableBySubjectName is that inverse.
        return map;
    }

    // Maps table names to icon drawables
    public static HashMap<String, Drawable> iconByTable(Context ctx) {
        // Uses the same 18 keys as subjectNameByTable and loads one drawable per table through
        // ctx's resources. All 18 are loaded on every call, even when the caller needs a single
        // icon, so call it once and keep the result rather than calling it per row.
        HashMap<String, Drawable> map = new HashMap<>();
        // Resources.getDrawable(int) loads the drawable without applying a theme.
        map.put("tbl_quickten",         ctx.getResources().getDrawable(R.drawable.ic_quickten));
        map.put("tbl_behavioral_science", ctx.getResources().getDrawable(R.drawable.ic_behavioral_science));
        map.put("tbl_biochemistry",       ctx.getResources().getDrawable(R.drawable.ic_biochemistry));
        map.put("tbl_circlutation",       ctx.getResources().getDrawable(R.drawable.ic_circlutation));
        map.put("tbl_diabetes",           ctx.getResources().getDrawable(R.drawable.ic_diabetes));
        map.put("tbl_gastrointestinal",   ctx.getResources().getDrawable(R.drawable.ic_gastrointestinal));
        map.put("tbl_integumentary",      ctx.getResources().getDrawable(R.drawable.ic_integumentary));
        map.put("tbl_lymphatic",          ctx.getResources().getDrawable(R.drawable.ic_lymphatic));
        map.put("tbl_nervous",            ctx.getResources().getDrawable(R.drawable.ic_nervous));
        map.put("tbl_neuroanatomy",       ctx.getResources().getDrawable(R.drawable.ic_neuroanatomy));
        map.put("tbl_pathology",          ctx.getResources().getDrawable(R.drawable.ic_pathology));
        map.put("tbl_pharmacology1",      ctx.getResources().getDrawable(R.drawable.ic_pharmacology_1));
        map.put("tbl_pharmacology2",      ctx.getResources().getDrawable(R.drawable.ic_pharmacology_2));
        map.put("tbl_physiology",         ctx.getResources().getDrawable(R.drawable.ic_physiology));
        map.put("tbl_respiration",        ctx.getResources().getDrawable(R.drawable.ic_respiration));
        map.put("tbl_syndromes",          ctx.getResources().getDrawable(R.drawable.ic_syndromes));
        map.put("tbl_urinary",            ctx.getResources().getDrawable(R.drawable.ic_urinary));
        // tbl_random gets its own icon, matching its "Others" label.
        map.put("tbl_random",             ctx.getResources().getDrawable(R.drawable.ic_random));
        // As with the name map, any table name outside randomQuizTableNames gets null.
        return map;
    }

    // Reverse map: subject display name → table name
    public static HashMap<String, String> tableBySubjectName() {
        // Inverse of subjectNameByTable: for each of its 18 pairs, the label maps back to the same
        // table name. For example, "Circulation" gives tbl_circlutation, and subjectNameByTable
        // then gives "Circulation" again. Lookups match labels exactly, with case and spaces
        // counted, so "circulation" or "Lymphatic" returns null.
        HashMap<String, String> map = new HashMap<>();
        // These two labels exist only here and in subjectNameByTable, so a UI that lists
        // subjectNames alone never produces them.
        map.put("Quick Ten",              "tbl_quickten");
        map.put("Others",                 "tbl_random");
        map.put("Behavioral Science",     "tbl_behavioral_science");
        map.put("Biochemistry",           "tbl_biochemistry");
        map.put("Circulation",            "tbl_circlutation");
        map.put("Diabetes",               "tbl_diabetes");
        map.put("Gastrointestinal",       "tbl_gastrointestinal");
        map.put("Integumentary",          "tbl_integumentary");
        map.put("Lymphatic System",       "tbl_lymphatic");
        map.put("Nervous System",         "tbl_nervous");
        map.put("Neuroanatomy",           "tbl_neuroanatomy");
        map.put("Pathology",              "tbl_pathology");
        map.put("Pharmacology 1",         "tbl_pharmacology1");
        map.put("Pharmacology 2",         "tbl_pharmacology2");
        map.put("Physiology",             "tbl_physiology");
        map.put("Respiration",            "tbl_respiration");
        map.put("Syndromes",              "tbl_syndromes");
        map.put("Urinary System",         "tbl_urinary");
        // Keep this map and subjectNameByTable changed together, or the round trip between label
        // and table breaks.
        return map;
    }

    // Returns an empty map
    public static HashMap<String, Integer> emptyCounts(Context ctx) {
        // ctx is not used; each call returns a new, mutable, empty map for the caller to fill.
        return new HashMap<>();
    }
}
