/*
 * Moves mock scenarios in and out of the app's files directory as zip archives. export takes a
 * scenario's content from MockHostData and writes it to MockHost/MH_<scenario>.sql. It then zips
 * that file into MH_<scenario>.zip and deletes the .sql. import unzips an archive into a temporary
 * MockHost/<stem>/ folder, reads <stem>.sql, passes the text to MockHostData.addImportContent and
 * removes the folder. The zip and unzip helpers log and return false on I/O failure, and the
 * public methods turn that into PlugPag mock exceptions.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

import android.content.Context
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.exception.mock.PlugPagMockException
import br.com.obnelia.pagseguro.plugpag.exception.mock.PlugPagMockExportingFailedException
import br.com.obnelia.pagseguro.plugpag.exception.mock.PlugPagMockImportingFailedException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.math.max
import kotlin.math.min

object MockHostTransfer {

    /**
     * Chunk size in bytes for every copy loop in zip and unzip.
     */
    private const val BUFFER_SIZE = 100

    private fun zip(files: Array<String>, zipFile: String): Boolean {
        try {
            val BUFFER = BUFFER_SIZE
            var origin: BufferedInputStream
            val dest = FileOutputStream(zipFile)
            val out = ZipOutputStream(
                BufferedOutputStream(
                    dest
                )
            )
            val data = ByteArray(BUFFER)

            for (i in files.indices) {
                val fi = FileInputStream(files[i])
                origin = BufferedInputStream(fi, BUFFER)

                // Entries keep only the name after the last '/', so the archive is flat; two
                // inputs with the same file name make putNextEntry throw a ZipException, which is
                // caught below as an IOException.
                val entryName = files[i].substring(files[i].lastIndexOf("/") + 1)
                val entry = ZipEntry(entryName)
                out.putNextEntry(entry)

                while (true) {
                    val count = origin.read(data, 0, BUFFER)
                    if (count == -1) break
                    out.write(data, 0, count)
                }

                origin.close()
            }

            // Closing writes the archive's central directory and closes dest through the wrapped
            // streams.
            out.close()

            return true

        } catch (ex: FileNotFoundException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFile")
            return false
        } catch (ex: IOException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFile")
            return false
        }
    }

    private fun unzip(zipFile: String, location: String): Boolean {
        dirChecker(location)

        try {
            val fin = FileInputStream(zipFile)
            val zin = ZipInputStream(fin)
            val buffer = ByteArray(BUFFER_SIZE)

            while (true) {
                val ze = zin.nextEntry ?: break
                // Each entry path is checked before anything is written; an entry outside location
                // throws IOException, which ends the whole unzip with false.
                val target = entryTarget(location, ze.name)
                if (ze.isDirectory) dirChecker(target.path) else {
                    val fout = FileOutputStream(target)

                    var count = zin.read(buffer, 0, BUFFER_SIZE)
                    // read returns -1 at the end of the current entry, which stops the copy.
                    while (count > 0) {
                        fout.write(buffer, 0, count)
                        count = zin.read(buffer, 0, BUFFER_SIZE)
                    }

                    zin.closeEntry()
                    fout.close()
                }
            }

            zin.close()

            return true

        } catch (ex: FileNotFoundException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFile")
            return false
        } catch (ex: IOException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFile")
            return false
        }

    }

    /**
     * Both paths are canonicalized, so '..' segments are resolved before the comparison. name is
     * appended directly, so location must end with a separator, as import's path does. Example:
     * base /f/MockHost/MH_a with name ../x.sql gives /f/MockHost/x.sql, which is rejected.
     */
    @Throws(IOException::class)
    private fun entryTarget(location: String, name: String): File {
        val base = File(location).canonicalFile
        val target = File(location + name).canonicalFile
        // Adding the separator stops a sibling such as /f/MockHost/MH_ab from passing as inside
        // /f/MockHost/MH_a.
        if (target != base && !target.path.startsWith(base.path + File.separator)) {
            throw IOException("Zip entry outside of target directory: $name")
        }
        return target
    }

    private fun dirChecker(dir: String) {
        val f = File(dir)
        if (!f.isDirectory) f.mkdirs()
    }

    private fun delDir(path: String): Boolean {
        val dir = File(path)
        return dir.deleteRecursively()
    }

    @Throws(PlugPagMockException::class, IOException::class)
    fun export(context: Context, scenario: String) {

        // The content is fetched before any file work, so if this throws, no file has been
        // touched.
        val content = MockHostData.getInstance(context).getExportContent(scenario)

        val baseFolder = File(context.getFilesDir().absolutePath + "/MockHost")

        // base folder
        if (!baseFolder.exists()) {
            val mkdir = baseFolder.mkdir()
            if (!mkdir) {
                throw PlugPagMockExportingFailedException("Não foi possível criar um diretório para exportação")
            }
        }

        // Spaces become underscores, so scenario "card ok" is written to MH_card_ok.sql.
        val out = File(
            context.getFilesDir().absolutePath + "/MockHost",
            "MH_" + scenario.replace(' ', '_') + ".sql"
        )

        // clearing any older exports of same scenario
        if (out.exists()) {
            val deleted = out.delete()
            if (!deleted) {
                throw PlugPagMockExportingFailedException("Não foi possível sobrepor a exportação anterior")
            }
        }

        // If createNewFile returns false, the method returns without writing, zipping or throwing.
        if (out.createNewFile()) {
            out.appendText(content)

            val didZipped = zip(arrayOf(out.absolutePath),
            context.getFilesDir().absolutePath + "/MockHost/MH_" +
                    scenario.replace(' ', '_') + ".zip")
            if (!didZipped) {
                throw PlugPagMockExportingFailedException("Não foi possível criar arquivo compactado")
            }

            // After this only the zip is left; zip's FileOutputStream overwrites a zip from an
            // earlier export.
            val deleted = out.delete()
            if (!deleted) {
                throw PlugPagMockExportingFailedException("Não foi possível apagar o arquivo descompactado")
            }
        }
    }

    @Throws(PlugPagMockException::class, IOException::class)
    fun import(context: Context, scenario: String, replaceExisting: Boolean) {

        // Takes the name between the last '/' and the last '.', so "sub/MH_card_ok.zip" gives
        // "MH_card_ok". scenario needs a '.' after its last '/', or substring throws.
        val originFile = scenario.substring(
            max(0, scenario.lastIndexOf('/') + 1),
            min(scenario.length, scenario.lastIndexOf('.'))
        )
        val pathFile = context.getFilesDir().absolutePath + "/MockHost/" + scenario
        val pathTDir = context.getFilesDir().absolutePath + "/MockHost/" + originFile + "/"
        // The archive must hold a .sql named after the archive's stem, which is what export
        // produces.
        val pathTSQL = pathTDir + originFile + ".sql"

        val didUnzipped = unzip(pathFile, pathTDir)
        if (!didUnzipped) {
            throw PlugPagMockImportingFailedException("Não foi possível criar arquivo descompactado")
        }

        val xml = File(pathTSQL)

        // verifying if unzipped content is okay and exists
        if (!xml.exists()) {
            // The temporary folder is removed before this throw and the next one.
            delDir(pathTDir)
            throw PlugPagMockImportingFailedException("Conteúdo do zip não encontrado ou renomeado")
        }

        val content = xml.readText()
        val result = MockHostData.getInstance(context).addImportContent(content, replaceExisting)
        if (!result) {
            delDir(pathTDir)
            throw PlugPagMockImportingFailedException("Erro importando o conteúdo do arquivo")
        }

        // clearing tmp dir
        val deleted = delDir(pathTDir)
        if (!deleted) {
            throw PlugPagMockImportingFailedException("Não foi possível deletar o diretório temporário")
        }
    }

}
