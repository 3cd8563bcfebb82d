package br.com.obnelia.pagseguro.lib.printerbluetooth.extension

import br.com.obnelia.pagseguro.lib.printerbluetooth.ProcessImage
import br.com.obnelia.pagseguro.lib.printerbluetooth.logger.Logger

fun ByteArray.split(splitSize: Int): ArrayList<ByteArray> {
    val listBuffer: ArrayList<ByteArray> = ArrayList()
    Logger.log("Tamanho da imagem e ${this.size}")

    val sizeImage = this.size
    //Quantos bytes cada pacote vai ter
    val sizeArray = if (sizeImage >= splitSize) splitSize else sizeImage

    //Calculando quantos buffer tem em lista
    val numberBuffer = sizeImage / sizeArray
    Logger.log("Cabe tantos buffer $numberBuffer de $sizeArray bytes")
    //Quantidade de resto do buffer
    val remainderBuffer = sizeImage % sizeArray
    //Adquirindo o resto do tamanho do buffer
    val restBufferSize = remainderBuffer.mod(sizeArray)
    Logger.log("Resto dd buffer : $restBufferSize")

    //Inicialização do start e end do subarray
    var startRange = 0
    var endRange = sizeArray

    //Interando sobre todo o range da imagem
    (0 until numberBuffer).forEach { index ->
        //Criando o subarray a partir do de posição incial e final
        println("Buffer : $index Start:$startRange - End: $endRange b")
        listBuffer.add(copyOfRange(startRange, endRange))

        //Copiando o end com o start para que seja o inicio do proximo processo
        startRange = endRange
        endRange += sizeArray
    }

    //Caso tenha sobrado alguns bytes para ser adiconado ao output em um novo buffer
    if (restBufferSize > 0) {
        Logger.log("Adicionando  o resto de $restBufferSize bytes")
        listBuffer += copyOfRange(startRange, startRange + restBufferSize)
    }
    Logger.log("Tamanho da lista  : ${listBuffer.size}")
    return listBuffer
}

fun ByteArray.crc32Hash(): Long = ProcessImage.getHash(this)
