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

/**
 *  Classe responsável por exportar e importar conteúdo para os mocks de banco de dados.
 *  @see MockedBCData
 */
object MockedBCTransfer {

    private const val FILE_PREFIX = "MBC_"
    private const val FILE_SUFIX = ".sql"
    private const val FOLDER = "/MockBC"

    /**
     *  Exporta o banco de dados atual em um arquivo .zip com um arquivo .sql correspondente
     *  @param context [Context] Contexto do app
     *  @param scenario [String] Nome do cenário feito no teste
     */
    @Throws(PlugPagMockException::class, IOException::class)
    fun export(context : Context, scenario : String) {
        // busca o conteúdo a ser exportado
        val content = MockedBCData.getInstance(context).getExportContent(scenario)

        // cria a pasta caso não exista
        val dir = File("${context.filesDir.absolutePath}$FOLDER")
        if (!dir.exists() && !dir.mkdir())
            throw PlugPagMockExportingFailedException("Não foi possível criar um diretório para exportação")

        // tenta criar arquivo
        val file = File("${context.filesDir.absolutePath}$FOLDER", "$FILE_PREFIX${scenario.replace(' ','_')}$FILE_SUFIX")
        if (file.exists() && !file.delete())
            throw PlugPagMockExportingFailedException("Não foi possível sobrepor a exportação anterior")

        // escreve no arquivo caso tenha sido possível sua criação
        if (file.createNewFile()) {
            // escreve no arquivo
            file.appendText(content)

            // zipa o arquivo
            val didZipped = zip(arrayOf(file.absolutePath),"${context.filesDir.absolutePath}$FOLDER/$FILE_PREFIX${scenario.replace(' ','_')}.zip")
            if (!didZipped) throw PlugPagMockExportingFailedException("Não foi possível criar arquivo compactado")

            // apaga o arquivo deszipado
            if (!file.delete())
                throw PlugPagMockExportingFailedException("Não foi possível apagar o arquivo descompactado")
        }
    }

    /**
     *  Importa o cenário descrito no arquivo .zip (mas utiliza o .sql de dentro dele)
     *  @param context [Context] Contexto do app
     *  @param scenario [String] Nome do cenário (incluindo o arquivo .zip), relativo à pasta MockBC
     *  @param replaceExisting [Boolean] Indica se deve apagar cenários que tenham o mesmo nome
     */
    @Throws(PlugPagMockException::class, IOException::class)
    fun import_(context : Context, scenario : String, replaceExisting : Boolean) {
        // obtem nome do cenário
        val cleanName = scenario.substring(max(0,scenario.lastIndexOf('/')+1), min(scenario.length, scenario.lastIndexOf('.')))
        val pathFile = "${context.filesDir.absolutePath}$FOLDER/$scenario"
        val pathTDir = "${context.filesDir.absolutePath}$FOLDER/${cleanName}/"
        val pathTSQL = "$pathTDir${cleanName}.sql"

        // deszipa o arquivo
        val didUnzipped = unzip(pathFile, pathTDir)
        if (!didUnzipped) throw PlugPagMockImportingFailedException("Não foi possível criar arquivo descompactado")

        // tenta achar o arquivo dentro da pasta
        val file = File(pathTSQL)
        if (!file.exists()) {
            delDir(pathTDir)
            throw PlugPagMockImportingFailedException("Conteúdo do zip não encontrado ou renomeado")
        }

        // lê o conteúdo e importa o conteúdo
        val content = file.readText()
        if (!MockedBCData.getInstance(context).addImportContent(content, replaceExisting)) {
            delDir(pathTDir)
            throw PlugPagMockImportingFailedException("Erro importando o conteúdo do arquivo")
        }

        // apaga a pasta temporária deszipada
        if (!delDir(pathTDir))
            throw PlugPagMockImportingFailedException("Não foi possível deletar o diretório temporário")
    }

    private fun zip(files: Array<String>, zipFileName: String): Boolean {
        try {
            val BUFFER_SIZE = 100
            var origin: BufferedInputStream
            val dest = FileOutputStream(zipFileName)
            val out = ZipOutputStream(
                BufferedOutputStream(
                    dest
                )
            )
            val data = ByteArray(BUFFER_SIZE)

            for (i in files.indices) {
                val fi = FileInputStream(files[i])
                origin = BufferedInputStream(fi, BUFFER_SIZE)

                val s1 = files[i]
                val ze = ZipEntry(s1.substring(s1.lastIndexOf("/") + 1))
                out.putNextEntry(ze)
                var count = BUFFER_SIZE
                while (origin.read(data, 0, BUFFER_SIZE).also{count = it} != -1) {
                    out.write(data, 0, count)
                }

                origin.close()
            }

            out.close()

            return true
        } catch (ex: FileNotFoundException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFileName")
            return false
        } catch (ex: IOException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFileName")
            return false
        }
    }

    private fun unzip(zipFileName: String, targetLocation: String): Boolean {
        //create target location folder if not exist
        dirChecker(targetLocation)
        val BUFFER_SIZE = 100

        try {
            val fin = FileInputStream(zipFileName)
            val zin = ZipInputStream(fin)
            val buffer = ByteArray(BUFFER_SIZE)
            var ze: ZipEntry? = null
            ze = zin.nextEntry
            while (ze != null) {

                //create dir if required while unzipping
                if (ze.isDirectory) {
                    dirChecker(entryFile(targetLocation, ze.name).path)
                } else {
                    val fout = FileOutputStream(entryFile(targetLocation, ze.name))
                    var amount = zin.read(buffer, 0, BUFFER_SIZE)

                    while (amount > 0) {
                        fout.write(buffer, 0, amount)
                        amount = zin.read(buffer, 0, BUFFER_SIZE)
                    }

                    zin.closeEntry()
                    fout.close()
                }
                ze = zin.nextEntry
            }

            zin.close()

            return true
        } catch (ex: FileNotFoundException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFileName")
            return false
        } catch (ex: IOException) {
            SmartLog.throwable(ex)
            SmartLog.log("Can't zip $zipFileName")
            return false
        }
    }

    private fun entryFile(targetLocation: String, name: String): File {
        val base = File(targetLocation).canonicalFile
        val file = File(targetLocation + name).canonicalFile
        if (file != base && !file.path.startsWith(base.path + File.separator))
            throw IOException("Entrada fora do diretório de destino: $name")
        return file
    }

    private fun dirChecker(dir : String) {
        val f = File(dir)

        if (!f.isDirectory) {
            f.mkdirs()
        }
    }

    private fun delDir(path : String) : Boolean {
        val dir = File(path)
        return dir.deleteRecursively()
    }
}
