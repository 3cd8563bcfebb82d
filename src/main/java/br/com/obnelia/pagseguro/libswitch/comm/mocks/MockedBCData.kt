/*
 * Keeps recorded card-reader exchanges in a local SQLite table, keyed by scenario, normalized
 * command and repetition number, so a mocked reader can replay them. Every write and lookup passes
 * the command through clearCommand first, so stored keys and queried keys agree. Each public
 * method opens the helper's database, runs its query or statement and closes it again. Scenarios
 * can be listed, renamed, removed, exported as one INSERT statement per line and imported back
 * from that text. One shared instance is created lazily by getInstance(context); the no-argument
 * getInstance returns null until that has happened.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.IPlugPag

class MockedBCData(val context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DB_NAME, factory, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {

        // The table puts no uniqueness constraint on (scenario, command, repeat); addCardComm
        // keeps one row per key by looking the key up before it writes.
        val queryCreate =
                "CREATE TABLE cardInfo " +
                        "(" +
                        "    id INTEGER PRIMARY KEY," +
                        "    scenario TEXT," +
                        "    command TEXT," +
                        "    repeat INTEGER," +
                        "    cardContent TEXT," +
                        "    cardRet INTEGER" +
                        ")"

        db?.execSQL(queryCreate)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // nothing to change
    }

    // Commands "tle", "tli" and "tlr" are reduced to their prefix; any other keeps its full content
    fun clearCommand(cmd: String): String
    {
        // Commands shorter than three characters come back unchanged and without a marker: "ab"
        // stays "ab", while "abc" becomes "abc>".
        if (cmd.length < 3) {
            return cmd
        }

        // Worked examples: "tleXYZ" is reduced to "tle>", and "abcdef" becomes "abc>def", so the
        // marker is always inserted after the third character.
        var cleared = cmd.substring(0, 3) + ">"

        if (when(cleared) {
                    "tle>" -> true
                    "tli>" -> true
                    "tlr>" -> true

                    else -> false
                }) {
            return cleared
        }

        cleared += cmd.substring(3)

        return cleared
    }

    /**
     * Upsert: when a row for the scenario, cleared command and repeat already exists, its content
     * and return code are replaced; otherwise a new row is inserted.
     */
    fun addCardComm(scenario: String, cmd: String, content: String, repeat: Int, result: Int) {

        val clearedCmd = clearCommand(cmd)

        // repeat and result are concatenated into the SQL as integers, so only the strings are
        // bound; the update binds content first and then the two WHERE values, which matches the
        // order of the placeholders.
        val queryWhere =""+
                        "WHERE " +
                        "       scenario  = ? " +
                        "    AND command   = ? " +
                        "    AND repeat    = "+ repeat +" "

        val queryContains =
                "SELECT " +
                        "       id " +
                        "FROM " +
                        "    cardInfo " +
                        queryWhere

        val queryUpdate =
                "UPDATE cardInfo " +
                        "SET " +
                        "       cardContent = ? " +
                        "    , cardRet     = "+ result +" " +
                        queryWhere

        val queryInsert =
                "INSERT INTO cardInfo " +
                        "( scenario, command, repeat, cardContent, cardRet ) " +
                        "VALUES ( ?, ?, "+ repeat +", ?, "+ result +" )"

        val db = writableDatabase
        val cursor = db.rawQuery(queryContains, arrayOf(scenario, clearedCmd))

        // The update is applied to every row that matches the key, so any duplicates receive the
        // same values.
        if (cursor.moveToFirst()) {
            db.execSQL(queryUpdate, arrayOf(content, scenario, clearedCmd))
        } else {
            db.execSQL(queryInsert, arrayOf(scenario, clearedCmd, content))
        }

        db.close()

        SmartLog.log("Set cardInfo '$clearedCmd' ($repeat) - '$content'")
    }

    /**
     * Builds a self-contained INSERT with literal values for export; the scenario is the first
     * quoted value, which addImportContent relies on. For example, "it's" is written as 'it''s',
     * and "a\nb" is written as 'a' || X'0A' || 'b'.
     */
    private fun makeInsertQuery(scenario: String, command: String, repeat: Int, content: String, result: Int) =
            "INSERT INTO cardInfo " +
                    "( " +
                    "     scenario " +
                    "    , command " +
                    "    , repeat " +
                    "    , cardContent " +
                    "    , cardRet " +
                    ") VALUES ( " +
                    "     "+ sqlLiteral(scenario) +" " +
                    "    , "+ sqlLiteral(command) +" " +
                    "    ,  "+ repeat +" " +
                    "    , "+ sqlLiteral(content) +" " +
                    "     ,  "+ result +" " +
                    ")"

    // quotes are doubled and newlines are concatenated so each statement stays on one line
    private fun sqlLiteral(value: String) =
            "'" + value.replace("'", "''").replace("\n", "' || X'0A' || '") + "'"

    /**
     * Returns the stored cardRet for the exact repetition only. Unlike getCommunication, it does
     * not fall back to earlier repetitions.
     */
    fun getResult(scenario: String, cmd: String, repeat: Int): Int {

        val clearedCmd = clearCommand(cmd)

        val query =
                "SELECT " +
                        "       cardRet " +
                        "FROM " +
                        "    cardInfo " +
                        "WHERE " +
                        "       scenario  = ? " +
                        "    AND command   = ? " +
                        "    AND repeat    = "+ repeat +" "

        // -1 is returned when no row matches.
        var result = -1
        val db = readableDatabase
        val cursor = db.rawQuery(query, arrayOf(scenario, clearedCmd))

        if (cursor.moveToFirst()) {
            result = cursor.getInt(0)
        }

        db.close()

        SmartLog.log("Get result '$clearedCmd' ($repeat) - '$result'")

        return result
    }

    /**
     * Looks up the recorded response and walks the repetition number downward until a row is
     * found. For example, with rows only for repeat 1, a call with repeat 3 checks 3, then 2, and
     * returns the row for 1. The method returns null only when repeat 0 is also missing.
     */
    fun getCommunication(scenario: String, cmd: String, repeat: Int): MockedBCResponse? {

        val clearedCmd = clearCommand(cmd)

        val query =
                "SELECT " +
                        "       cardContent " +
                        "    , cardRet " +
                        "FROM " +
                        "    cardInfo " +
                        "WHERE " +
                        "       scenario  = ? " +
                        "    AND command   = ? " +
                        "    AND repeat    = "+ repeat +" "

        var result: MockedBCResponse? = null
        val db = readableDatabase
        val cursor = db.rawQuery(query, arrayOf(scenario, clearedCmd))

        if (cursor.count > 0 && cursor.moveToFirst()) {
            val retorno = cursor.getInt(1)
            val saida = cursor.getString(0)

            // The response carries the caller's raw cmd, not the cleared key, together with the
            // repeat at which the row was found.
            result = MockedBCResponse(cmd, retorno, saida, repeat)

        } else if (repeat > 0) {
            db.close()

            // falls back to the previous repetition of the same command
            return this.getCommunication(scenario, cmd, repeat - 1)
        }

        db.close()

        SmartLog.log("Get cardInfo '$clearedCmd' ($repeat) - '${result?.result ?: -1}'")

        return result
    }

    /**
     * A non-empty name lists that scenario's full commands. A null or empty name lists every
     * scenario, with commands grouped by their first three characters.
     */
    @JvmOverloads
    fun getScenarios(scenario: String? = null): MutableList<Scenario> {

        val query: String
        val args: Array<String>?

        if (scenario != null && scenario.isNotEmpty()) {
            query =
                    "SELECT " +
                            "       scenario " +
                            "    , command AS Cmds " +
                            "FROM " +
                            "    cardInfo " +
                            "WHERE " +
                            "       scenario = ? " +
                            "ORDER BY scenario, Cmds "
            args = arrayOf(scenario)

        } else {
            query =
                    "SELECT " +
                            "       scenario " +
                            "    , SUBSTR(command, 1, 3) AS Cmds " +
                            "FROM " +
                            "    cardInfo " +
                            "GROUP BY scenario, Cmds " +
                            "ORDER BY scenario, Cmds "
            args = null
        }


        val result = mutableListOf<Scenario>()
        val db = readableDatabase
        val cursor = db.rawQuery(query, args)

        if (cursor.count > 0 && cursor.moveToFirst()) {

            // The rows arrive sorted by scenario, and commands are accumulated until the scenario
            // changes. For example, the rows (A,tle), (A,tli), (B,abc) yield
            // Scenario(A,"tle|tli|") and Scenario(B,"abc|").
            var lastScenario = cursor.getString(0)
            var cmds = ""

            do {
                if (lastScenario != cursor.getString(0)) {

                    result.add(Scenario(lastScenario, cmds))

                    lastScenario = cursor.getString(0)
                    cmds = ""
                }

                val cmd = cursor.getString(1)

                // Empty commands are left out of the list, but their scenario is still emitted,
                // possibly with an empty string.
                if (cmd.isNotEmpty()) {
                    cmds += cursor.getString(1) + "|"
                }

            } while (cursor.moveToNext())

            // Flushes the last scenario, which no change of name triggers inside the loop.
            result.add(Scenario(lastScenario, cmds))
        }
        db.close()

        SmartLog.log("Get scenarios '${scenario ?: "-"}' - '${result.size}'")

        return result
    }

    fun remove(scenario: String) {

        val query =
                "DELETE FROM " +
                        "    cardInfo " +
                        "WHERE " +
                        "       scenario = ? "

        val db = writableDatabase

        db.execSQL(query, arrayOf(scenario))
        db.close()

        SmartLog.log("Del scenario '$scenario'")
    }

    /**
     * Renaming to a name that already exists merges both sets of rows under that name.
     */
    fun rename(scenarioOldName: String, scenarioNewName: String) {

        val query =
                "UPDATE cardInfo " +
                        "SET " +
                        "       scenario = ? " +
                        "WHERE " +
                        "       scenario = ? "

        val db = writableDatabase

        db.execSQL(query, arrayOf(scenarioNewName, scenarioOldName))
        db.close()

        SmartLog.log("Rename scenario '$scenarioOldName' to '$scenarioNewName'")
    }

    fun getExportContent(scenario: String): String {

        val query =
                "SELECT " +
                        "       scenario " +
                        "    , command " +
                        "    , repeat " +
                        "    , cardContent " +
                        "    , cardRet " +
                        "FROM " +
                        "    cardInfo " +
                        "WHERE " +
                        "       scenario = ? " +
                        "ORDER BY id"

        // Rows are taken in id order, so the export keeps insertion order. Each statement ends
        // with ";\n", which gives one statement per line for addImportContent.
        var fullContent = ""
        val db = readableDatabase
        val cursor = db.rawQuery(query, arrayOf(scenario))

        if (cursor.count > 0) {

            // A fresh cursor starts before the first row, so moveToNext visits every row,
            // including the first.
            while (cursor.moveToNext()) {

                val rScenario = cursor.getString(0)
                val command = cursor.getString(1)
                val repeat = cursor.getInt(2)
                val cardContent = cursor.getString(3)
                val retorno = cursor.getInt(4)

                val content = makeInsertQuery(rScenario, command, repeat, cardContent, retorno)

                fullContent += "$content;\n"
            }
        }

        db.close()

        SmartLog.log("Export scenario '$scenario'")

        return fullContent
    }

    /**
     * Returns false for empty content, for content without a quoted value, and for an existing
     * scenario when replaceExisting is false. With replaceExisting true, the old rows are deleted
     * first.
     */
    fun addImportContent(content: String, replaceExisting: Boolean): Boolean {

        if (content.isEmpty()) {
            return false
        }

        // the scenario name is the first quoted value of the content
        val scenario =
                try {
                    // The pattern treats doubled quotes as part of the value, and undoubling them
                    // restores the name as it was stored.
                    Regex("'((?:[^']|'')*)'").find(content)!!.groupValues[1].replace("''", "'")

                } catch (ex: Exception) {
                    return false
                }

        val scenarios = getScenarios(scenario)
        if (scenarios.isNotEmpty()) {
            if (replaceExisting) {
                this.remove(scenario)

            } else {
                return false
            }
        }

        // Splitting on newlines works because sqlLiteral replaced every newline inside a value, so
        // each line holds exactly one statement.
        val querys = content.split('\n')


        val db = writableDatabase
        querys.forEach {
            if (it.isNotEmpty()) {
                db.execSQL(it)
            }
        }

        db.close()

        SmartLog.log("Import scenario '$scenario'")

        return true
    }

    /**
     * communication holds the "|"-terminated command list that getScenarios builds.
     */
    data class Scenario(val name: String, val communication: String, val mode: IPlugPag.MockModes = IPlugPag.MockModes.DEFAULT)

    companion object {
        private const val DB_NAME = "MockBC.sqlite"
        private const val DB_VERSION = 1

        private var INSTANCE: MockedBCData? = null

        @JvmStatic fun getInstance(): MockedBCData? {
            return INSTANCE
        }

        /**
         * Creation is synchronized on the companion object, so only the first caller's context is
         * used, and later contexts are ignored.
         */
        @JvmStatic fun getInstance(context: Context): MockedBCData {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = MockedBCData(context, null)
                }

                return INSTANCE!!
            }
        }
    }
}
