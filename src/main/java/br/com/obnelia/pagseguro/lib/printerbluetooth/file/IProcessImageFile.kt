/*
 * A contract for image files that can report whether they exist and whether they are BMP.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth.file

interface IProcessImageFile {
    fun isBMP() : Boolean
    fun isExists() : Boolean
}
