/*
 * Records and replays mock host exchanges in a local SQLite table, one row per scenario and
 * sent-message key, holding the stored reply and return codes. clearSendedTLV reduces an outgoing
 * TLV message to a key made of the message id, a '>' and selected tag values, so a replayed
 * request matches the row recorded earlier. fillReceivedTLV keeps the whole reply text.
 * addCommunication upserts a row, while getResult and getCommunication look one up by scenario and
 * key. Scenarios can also be listed, renamed, deleted, exported as INSERT statements and imported
 * back. Each database method opens the helper's database, runs SQL text whose string literals pass
 * through escape, and closes it before returning.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.libswitch.comm.mocks.tlv.PagsTLV
import br.com.obnelia.pagseguro.plugpag.IPlugPag

/**
 * The private constructor means instances only come from getInstance(context); it passes the fixed
 * name and version to SQLiteOpenHelper, which calls onCreate when the file is first created.
 */
class MockHostData private constructor(
    val context: Context,
    factory: SQLiteDatabase.CursorFactory?
) : SQLiteOpenHelper(context, DB_NAME, factory, DB_VERSION) {

    companion object {
        @JvmStatic
        private var dbInstance: MockHostData? = null

        @JvmStatic
        fun getInstance(): MockHostData? {
            // Returns null until getInstance(context) has run at least once, so callers without a
            // Context depend on that earlier call.
            return dbInstance
        }

        @JvmStatic
        fun getInstance(context: Context): MockHostData {
            // Locking on the companion stops two threads from both seeing null and building two
            // helpers; the first caller's Context is the one kept, and later ones are ignored.
            synchronized(this) {
                if (dbInstance == null) {
                    dbInstance = MockHostData(context, null)
                }
                return dbInstance!!
            }
        }

        private const val DB_NAME = "MockHost.sqlite"

        private const val DB_VERSION = 1

        /**
         * Placeholder written into a key when the tag for the value, type or page part is absent,
         * so the key keeps its labelled layout.
         */
        private const val UNKNOWN = "ZZ"
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // The table has a single row id with no unique constraint, so one row per scenario and key
        // holds only because addCommunication checks for an existing row before inserting.
        val queryCreate = "CREATE TABLE communication (    " +
                "id INTEGER PRIMARY KEY,    " +
                "scenario TEXT,    " +
                "sendedTLV TEXT,    " +
                "sendedRet INTEGER,    " +
                "receivedTLV TEXT,    " +
                "receivedRet INTEGER)"

        db?.execSQL(queryCreate)
    }

    /**
     * Empty, so a DB_VERSION change leaves the existing table and its rows unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    // Escapes single quotes so the value can be placed inside an SQL string literal
    private fun escape(value: String?): String? {
        return value?.replace("'", "''")
    }

    /**
     * Builds the lookup key for a sent message: the message id, '>', then the string forms of the
     * tags chosen for that id, in a fixed order. Ids with no listed tags (0740, 1060) give just
     * 'id>', so every such message in a scenario shares one key. Example: an 0120 message gives
     * '0120>' followed by the text of tag 00A1 and then 00A2.
     */
    fun clearSendedTLV(sendedTlv: PagsTLV): String {
        var msg = "${sendedTlv.message}>"
        var value: String?

        when(sendedTlv.message) { // Key is the message id followed by the tags that identify it
            "0100" -> {
                // When the tag is absent the lookup is null, and toString() on it yields the text
                // 'null', so the key still gets a fixed piece instead of throwing.
                value = sendedTlv.tags["0006"].toString()
                msg += value
            }

            "0120" -> {
                value = sendedTlv.tags["00A1"].toString()
                msg += value
                value = sendedTlv.tags["00A2"].toString()
                msg += value
            }

            "0200" -> {
                // The value comes from tag 0023, else the string value of 1F03, else ZZ; the type
                // is the hex of 1F02, else ZZ. Example: a message with no 0023, 1F03 holding '100'
                // and no 1F02 gives 'value:100;type:ZZ;'.
                value = sendedTlv.tags["0023"]?.toString() ?:
                        (sendedTlv.getTag("1F03")?.valueStr ?: UNKNOWN)

                val type: String = sendedTlv.getTag("1F02")?.valueHex ?: UNKNOWN

                msg += "value:$value;type:$type;"

                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["0E04"].toString()
                msg += value
                value = sendedTlv.tags["1FA8"].toString()
                msg += value
            }

            "0202" -> {
                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["009E"].toString()
                msg += value
            }

            "0220" -> {
                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["0023"].toString()
                msg += value
                value = sendedTlv.tags["0097"].toString()
                msg += value
            }

            "0400" -> {
                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["0028"].toString()
                msg += value
            }

            "0420" -> {
                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["009E"].toString()
                msg += value
            }

            "0440" -> {
                value = sendedTlv.tags["0021"].toString()
                msg += value
                value = sendedTlv.tags["0022"].toString()
                msg += value
                value = sendedTlv.tags["009E"].toString()
                msg += value
            }

            "0740" -> {

            }

            "0800" -> {
                // The type is C1 read as a string and the page is C4 read as hex, both falling
                // back to ZZ. An 0800 message without them starts its key with
                // '0800>type:ZZ;page:ZZ;' and then adds tags 0004 and 0E04.
                val type: String = sendedTlv.getTag("C1")?.valueStr ?: UNKNOWN

                val page: String = sendedTlv.getTag("C4")?.valueHex ?: UNKNOWN

                msg += "type:$type;page:$page;"

                value = sendedTlv.tags["0004"].toString()
                msg += value
                value = sendedTlv.tags["0E04"].toString()
                msg += value
            }

            "1000" -> {
                value = sendedTlv.tags["0091"].toString()
                msg += value
                value = sendedTlv.tags["0097"].toString()
                msg += value
                value = sendedTlv.tags["0A0B"].toString()
                msg += value
                value = sendedTlv.tags["0A14"].toString()
                msg += value
                value = sendedTlv.tags["0BA9"].toString()
                msg += value
            }

            "1060" -> {

            }

            "1120" -> {
                value = sendedTlv.tags["00A1"].toString()
                msg += value
                value = sendedTlv.tags["00A2"].toString()
                msg += value
            }

            "1140" -> {
                value = sendedTlv.tags["0028"].toString()
                msg += value

                value = sendedTlv.tags["0097"].toString()
                msg += value

                value = sendedTlv.tags["009C"].toString()
                msg += value

            }

            else -> {
                // Unlisted ids still get a key. Unlike the branches above, absent tags are skipped
                // here instead of adding 'null' or ZZ, so the key holds only what the message
                // carries.
                SmartLog.log("Unknown message: ${sendedTlv.message}")

                // Collect value, type and page when present
                value = sendedTlv.tags["0023"]?.toString() ?:
                        (sendedTlv.getTag("03")?.valueStr ?:
                            (sendedTlv.getTag("1F03")?.valueStr)
                        )
                val type: String? = sendedTlv.getTag("C1")?.valueStr
                val page: String? = sendedTlv.getTag("C4")?.valueHex

                // Each labelled part is added only when it was found; a message with none of them
                // adds nothing at this point.
                if (value != null) msg += "value:$value;"
                if (type != null) msg += "type:$type;"
                if (page != null) msg += "page:$page;"

                // Append every known tag that is present
                value = sendedTlv.tags["0006"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0021"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0022"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0028"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0091"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0097"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["009C"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["009E"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["00A1"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["00A2"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0A0B"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0A14"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0BA9"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["0E04"]?.toString()
                if (value != null) msg += value

                value = sendedTlv.tags["1FA8"]?.toString()
                if (value != null) msg += value
            }
        }

        return msg
    }

    /**
     * addCommunication calls this with the received TLV. It stores the id, '>' and the whole TLV's
     * string form, which getCommunication later returns unchanged.
     */
    fun fillReceivedTLV(sendedTlv: PagsTLV): String {
        var msg = "${sendedTlv.message}>"

        msg += "$sendedTlv"

        return msg
    }

    /**
     * Upsert that matches rows on scenario, key and sent return code. If a row exists, only its
     * reply fields are replaced; otherwise a new row is inserted, so recording the same request
     * twice keeps one row.
     */
    fun addCommunication(scenario: String, sendedTlv: PagsTLV, sendedResult: Int, receivedTlv: PagsTLV, receivedResult: Int) {
        val sendedTLV = clearSendedTLV(sendedTlv)
        val receivedTLV = fillReceivedTLV(receivedTlv)

        // The existence check and the update share this clause, so both touch the same rows.
        val queryWhere = "WHERE " +
                "        scenario  = '${escape(scenario)}' " +
                "    AND sendedTLV = '${escape(sendedTLV)}' " +
                "    AND sendedRet = $sendedResult "
        val queryContains = "SELECT" +
                "       id " +
                "FROM" +
                "     communication " +
                queryWhere
        val queryUpdate = "UPDATE communication SET" +
                "       receivedTLV = '${escape(receivedTLV)}' " +
                "     , receivedRet = $receivedResult " +
                queryWhere
        val queryInsert = makeInsertQuery(scenario, sendedTLV, sendedResult, receivedTLV, receivedResult)

        val db = this.writableDatabase

        val cursor = db.rawQuery(queryContains, null)
        // moveToFirst returns true only when at least one row matched.
        if (cursor.moveToFirst()) {
            db.execSQL(queryUpdate)
        } else {
            db.execSQL(queryInsert)
        }

        // Closing here means every call reopens the database through the helper.
        db.close()

        SmartLog.log("Set communication '${sendedTlv.message}' - '${receivedTlv.message}'")
    }

    /**
     * Builds one INSERT statement on a single line. getExportContent reuses it so that
     * addImportContent, which splits its input on newlines, can run the exported text back.
     */
    private fun makeInsertQuery(
        scenario: String,
        sendedTLV: String,
        sendedResult: Int,
        receivedTLV: String,
        receivedResult: Int
    ): String {
        return "INSERT INTO communication (      " +
                "scenario     " +
                ", sendedTLV     " +
                ", sendedRet     " +
                ", receivedTLV     " +
                ", receivedRet " +
                ") VALUES (      " +
                "'${escape(scenario)}'     " +
                ", '${escape(sendedTLV)}'     " +
                ",  $sendedResult     " +
                ", '${escape(receivedTLV)}'      " +
                ",  $receivedResult " +
                ")"
    }

    /**
     * Looks up by scenario and key only, ignoring the sent return code, and returns the first
     * matching row's receivedRet, or -1 when nothing matches.
     */
    fun getResult(scenario: String, sendedTlv: PagsTLV): Int {
        val sendedTLV = clearSendedTLV(sendedTlv)

        val queryWhere = "WHERE " +
                "        scenario  = '${escape(scenario)}' " +
                "    AND sendedTLV = '${escape(sendedTLV)}' "
        val queryContains = "SELECT" +
                "       receivedRet " +
                "FROM" +
                "     communication " +
                queryWhere

        var result = -1

        val db = this.readableDatabase

        val cursor = db.rawQuery(queryContains, null)
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0)
        }

        db.close()

        SmartLog.log("Get result '${sendedTlv.message}' - '$result'")

        return result
    }

    /**
     * Returns the stored reply text of the first row for this scenario and key, or null when none
     * exists; receivedRet is selected but not read.
     */
    fun getCommunication(scenario: String, sendedTlv: PagsTLV): String? {
        val sendedTLV = clearSendedTLV(sendedTlv)

        val query = "SELECT" +
                "       receivedTLV " +
                "     , receivedRet " +
                "FROM" +
                "     communication " +
                "WHERE " +
                "        scenario = '${escape(scenario)}' " +
                "    AND sendedTLV = '${escape(sendedTLV)}'"

        var result: String? = null

        val db = this.readableDatabase

        val cursor = db.rawQuery(query, null)
        if (cursor.count > 0 && cursor.moveToFirst()) {
            result = cursor.getString(0)
        }

        db.close()

        // Logs the length of the reply, or -1 when nothing was found.
        SmartLog.log("Get communication '${sendedTlv.message}' - '${result?.length ?: -1}'")

        return result
    }

    fun getScenarios(): MutableList<Scenario> {
        // Passing no name selects the grouped listing of all scenarios.
        return this.getScenarios(null)
    }

    /**
     * A null or empty name lists every scenario with the distinct first four characters (the
     * message id) of its keys; a given name lists that scenario's full keys. Example: rows for A
     * keyed '0200>...' and '0800>...' give Scenario('A', '0200|0800|') in the grouped form.
     */
    fun getScenarios(scenario: String?): MutableList<Scenario> {
        val querySelect: String = if (scenario?.isNotEmpty() == true) {
            "SELECT" +
                    "       scenario " +
                    "     , sendedTLV AS Sends " +
                    "FROM" +
                    "     communication " +
                    "WHERE " +
                    "        scenario = '${escape(scenario)}' " +
                    "ORDER BY" +
                    " scenario," +
                    " Sends "
        } else {
            "SELECT" +
                    "       scenario " +
                    "     , SUBSTR(sendedTLV, 1, 4) AS Sends " +
                    "FROM" +
                    "     communication " +
                    "GROUP BY" +
                    " scenario," +
                    " Sends " +
                    "ORDER BY" +
                    " scenario," +
                    " Sends "
        }

        val list = mutableListOf<Scenario>()
        val db = this.readableDatabase

        val cursor = db.rawQuery(querySelect, null)

        if (cursor.count > 0 && cursor.moveToFirst()) {
            var scenarioName = cursor.getString(0)
            var communication = ""

            // Rows arrive sorted by scenario, so a change of name closes the current Scenario and
            // starts a new one; each entry's text ends with '|'.
            do {
                if (scenarioName != cursor.getString(0)) {
                    list.add(Scenario(scenarioName, communication))
                    scenarioName = cursor.getString(0)
                    communication = ""
                }

                if (cursor.getString(1).isNotEmpty()) communication += "${cursor.getString(1)}|"
            } while (cursor.moveToNext())

            // Adds the last group, which the loop itself never closes.
            list.add(Scenario(scenarioName, communication))
        }

        db.close()

        SmartLog.log("Get scenarios '${scenario ?: "-"}' - '${list.size}'")

        return list
    }

    /**
     * Deletes every row of the scenario; a name with no rows changes nothing.
     */
    fun remove(scenario: String) {
        val queryDelete = "DELETE FROM" +
                "     communication " +
                "WHERE " +
                "        scenario = '${escape(scenario)}' "

        val db = this.writableDatabase
        db.execSQL(queryDelete)
        db.close()

        SmartLog.log("Del scenario '$scenario'")
    }

    /**
     * Moves all rows to the new name; if that name already has rows, the two sets merge under it.
     */
    fun rename(scenarioOldName: String, scenarioNewName: String) {
        val queryDelete = "UPDATE communication SET" +
                "       scenario = '${escape(scenarioNewName)}' " +
                "WHERE " +
                "        scenario = '${escape(scenarioOldName)}' "

        val db = this.writableDatabase
        db.execSQL(queryDelete)
        db.close()

        SmartLog.log("Rename scenario '$scenarioOldName' to '$scenarioNewName'")
    }

    /**
     * Exports the scenario as one INSERT per row in id order, each ending with ';' and a newline.
     * It returns an empty string when the scenario has no rows.
     */
    fun getExportContent(scenario: String): String {
        val query = "SELECT" +
                "       scenario" +
                "     , sendedTLV" +
                "     , sendedRet" +
                "     , receivedTLV" +
                "     , receivedRet " +
                "FROM" +
                "     communication " +
                "WHERE " +
                "        scenario = '${escape(scenario)}' " +
                "ORDER BY id"

        var fullContent = ""
        val db = this.readableDatabase

        val cursor = db.rawQuery(query, null)
        if (cursor.count > 0) {
            // A new cursor sits before the first row, so moveToNext visits every row, the first
            // included.
            while(cursor.moveToNext()) {
                val insert = makeInsertQuery(
                    cursor.getString(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getInt(4)
                    )

                fullContent += "$insert;\n"
            }
        }
        db.close()

        SmartLog.log("Export scenario '$scenario'")

        return fullContent
    }

    /**
     * Imports text in the getExportContent format. It returns false for empty text, for text with
     * fewer than two single quotes, or for an existing scenario when replaceExisting is false.
     * Otherwise it deletes any old rows and runs each non-empty line as SQL.
     */
    fun addImportContent(content: String, replaceExisting: Boolean): Boolean {
        if (content.isEmpty()) return false

        val scenario: String
        try {
            // The scenario name is read between the first two single quotes, which in an exported
            // INSERT is the scenario literal. Example: with no quote at all, pos is 0,
            // temp.indexOf returns -1 and substring throws, so the import returns false.
            val pos = content.indexOf('\'') + 1
            val temp = content.substring(pos)
            scenario = temp.substring(0, temp.indexOf('\''))
        } catch (e: Exception) {
            return false
        }

        // The filtered getScenarios returns an entry only when rows exist for the name, so a
        // non-empty list means the scenario is already stored.
        val isReplacement = getScenarios(scenario).isNotEmpty()

        if (isReplacement) {
            if (!replaceExisting) return false
            // The old rows are removed before the new ones are inserted, so a replaced scenario
            // holds only the imported rows.
            remove(scenario)
        }
        val inserts = content.split('\n')

        val db = this.writableDatabase
        // Lines run exactly as given, so the content must hold one complete statement per line.
        for (i in 0 until inserts.size) {
            if (inserts[i].isNotEmpty()) db.execSQL(inserts[i])
        }
        db.close()

        SmartLog.log("Import scenario '$scenario'")

        return true
    }

    /**
     * Listing entry in which communication is the '|'-terminated text built in getScenarios;
     * getScenarios never sets mode, so it stays DEFAULT.
     */
    data class Scenario(
        val name: String,
        val communication: String,
        val mode: IPlugPag.MockModes = IPlugPag.MockModes.DEFAULT
    )
}
