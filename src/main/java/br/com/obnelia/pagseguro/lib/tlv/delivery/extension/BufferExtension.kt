/*
 * Reads and writes big-endian messages of tag-length-value fields. Readers take two-byte numbers
 * through getIntByBytesIndexes, and tagsMap walks tags from index 6 with addTag up to the declared
 * length. Writers append a two-byte tag, a two-byte length and the value to an okio Buffer, and
 * buildHostMessage or buildBluetoothMessage prefixes a header to a copy of those bytes.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

import kotlin.experimental.or
import okio.Buffer
import okio.ByteString

private const val INVALID_POSITION = -1
private const val HEADER_TAG_SIZE = 4

private const val POS_MESSAGE_LEN_1 = 1
private const val POS_MESSAGE_LEN_2 = 2

private const val POS_MESSAGE_TYPE_1 = 2
private const val POS_MESSAGE_TYPE_2 = 3

private const val POS_MESSAGE_IS_COMPRESSED = 7

private const val POS_TAG_CODE_1 = 0
private const val POS_TAG_CODE_2 = 1

private const val POS_TAG_LEN_1 = 2
private const val POS_TAG_LEN_2 = 3

private const val POS_START_TAGS = 6

const val PRE_HEADER_SIZE = 3

internal fun ByteString.tagsMap(): Map<Int, ByteString> {
    val tags = HashMap<Int, ByteString>()
    // Buffers of six bytes or less hold no tags and give an empty map.
    if (this.size <= POS_START_TAGS) {
        return tags
    }

    var idx = POS_START_TAGS
    // The length field excludes the three pre-header bytes, so a length of 10 stops at index 13; a
    // repeated tag code overwrites the earlier value, and a truncated tag ends the loop keeping
    // the tags read so far.
    while (idx < messageSize + PRE_HEADER_SIZE) {
        idx = tags.addTag(idx, this)
        if (idx == INVALID_POSITION) {
            break
        }
    }
    return tags
}

/**
 * The tag header is two code bytes then two length bytes; idx 6 with length 3 stores bytes 10 to
 * 13 and returns 13, or INVALID_POSITION if the header or value runs past the end.
 */
fun MutableMap<Int, ByteString>.addTag(idx: Int, buffer: ByteString): Int {
    if (buffer.size < idx + HEADER_TAG_SIZE) {
        return INVALID_POSITION
    }
    val tagType = buffer.getTagType(idx)
    val tagSize = buffer.getTagSize(idx)
    val startIdxValue = idx + HEADER_TAG_SIZE
    val endIdxValue = startIdxValue + tagSize

    if (buffer.size < endIdxValue) {
        return INVALID_POSITION
    }

    val value = buffer.substring(startIdxValue, endIdxValue)
    this[tagType] = value
    return endIdxValue
}

fun ByteString.getTagType(initialIndex: Int) =
    getIntByBytesIndexes(initialIndex + POS_TAG_CODE_1, initialIndex + POS_TAG_CODE_2)

fun ByteString.getTagSize(initialIndex: Int) =
    getIntByBytesIndexes(initialIndex + POS_TAG_LEN_1, initialIndex + POS_TAG_LEN_2)

val ByteString.isCompressed get() = this[POS_MESSAGE_IS_COMPRESSED].toInt() != 0

val ByteString.messageSize
    get() = getIntByBytesIndexes(POS_MESSAGE_LEN_1, POS_MESSAGE_LEN_2)

val ByteString.messageType: Int
    get() = this.getIntByBytesIndexes(
        POS_MESSAGE_TYPE_1,
        POS_MESSAGE_TYPE_2
    )

fun Buffer.writeTlv(tag: Int, value: String, isBinaryCodedDecimal: Boolean): Buffer {
    writeShort(tag).writeValue(value, isBinaryCodedDecimal)
    return this
}

fun Buffer.writeTlv(tag: Int, value: Long): Buffer {
    writeShort(tag)

    when {
        // Picks the smallest signed width that fits: 200 exceeds 127, so it is written in two
        // bytes with length 2.
        value <= Byte.MAX_VALUE -> {
            writeShort(1)
            writeByte(value.toInt())
        }
        value <= Short.MAX_VALUE -> {
            writeShort(2)
            writeShort(value.toInt())
        }
        value <= Int.MAX_VALUE -> {
            writeShort(4)
            writeInt(value.toInt())
        }
        else -> {
            writeShort(8)
            writeLong(value)
        }
    }

    return this
}

fun Buffer.writeTlv(tag: Int, value: ByteArray): Buffer {
    writeShort(tag)
    writeShort(value.size)
    write(value)

    return this
}

fun Long?.orZero(): Long = this ?: 0L

/**
 * Reads a signed big-endian number sized by the byte length, so a lone 0xFF gives -1; null or
 * empty input gives null.
 */
internal fun ByteString?.number(): Long? = this?.takeIf { it.size > 0 }?.let { bs ->
    bs.toByteArray()?.let { Buffer().write(it) }?.let { buffer ->
        when {
            buffer.size <= 1 -> buffer.readByte()
            buffer.size <= 2 -> buffer.readShort()
            buffer.size <= 4 -> buffer.readInt()
            else -> buffer.readLong()
        }.toLong()
    }
}

// region instant payments
private const val OFFSET_HOST_LEN_BYTE = 10
private const val VACANT_HOST_BYTE: Byte = 1
internal fun Buffer.buildHostMessage(type: Int): Buffer {
    // The length counts the payload plus ten of the thirteen header bytes: a 20-byte payload gives
    // 30 and a 33-byte message.
    val messageSize = (this.size).toInt() + OFFSET_HOST_LEN_BYTE
    val messageBuffer = Buffer()
        .writeByte(1)
        .writeShort(messageSize)
        .writeShort(1)
        .writeShort(type)
        .writeByte(0)
        .writeByte(0 + VACANT_HOST_BYTE.toInt())
        .writeByte(0 + VACANT_HOST_BYTE.toInt())
        .writeByte(0x20)
        .writeByte(0x20)
        .writeByte(0x20)

    // copyTo leaves the receiver's bytes in place.
    copyTo(messageBuffer)

    return messageBuffer
}
// endregion

// region bluetooth payments
internal fun Buffer.buildBluetoothMessage(type: Int): Buffer {
    // The header is six bytes, and its length field holds only the payload size.
    val messageSize = (this.size).toInt()
    val messageBuffer = Buffer()
        .writeShort(1)
        .writeShort(type)
        .writeShort(messageSize)

    copyTo(messageBuffer)

    return messageBuffer
}
// endregion

fun Buffer.writeValue(valueAsc: String, isBCD: Boolean): Buffer {
    val valueByteArray = if (isBCD) {
        valueAsc.toBCD()
    } else {
        valueAsc.toISO88591ByteArray()
    }
    writeShort(valueByteArray.size)
    return write(valueByteArray)
}

/**
 *  Convert Hexadecimal ASCII to Binary Coded Decimal or BCD
 */
@Suppress("DEPRECATION")
fun String.toBCD(): ByteArray {
    if (this.length < 1) {
        return byteArrayOf()
    }

    // Packs two characters per byte, filling from the last character backwards; "1234" gives 0x12
    // 0x34, and odd "123" gives 0x12 0x3F with the low nibble padded with F.
    val bytes = ByteArray(length / 2 + length % 2)
    var isOdd = this.length % 2 != 0
    var position = (this.length - 1) / 2

    if (isOdd) {
        bytes[position] = 0x0F
    }

    for (i in this.length downTo 1) {
        val charAt = substring(i - 1, i)[0]
        // ':' to '?' also map to 10-15; other characters become 0x0F.
        val aux = when {
            '0' <= charAt && charAt < ':' -> charAt.toInt() - 48
            'A' <= charAt && charAt < 'G' -> charAt.toInt() - 65 + 10
            'a' <= charAt && charAt < 'g' -> charAt.toInt() - 97 + 10
            ':' <= charAt && charAt < '@' -> charAt.toInt() - 58 + 10
            else -> 0x0F
        }

        if (!isOdd) {
            bytes[position] = aux.toByte()
        } else {
            bytes[position] = bytes[position] or aux.toByte().times(0x10).toByte()
            --position
        }

        isOdd = !isOdd
    }

    return bytes
}

/**
 * Prepends two zero bytes and reads a big-endian int, so the result is unsigned 0 to 65535; for
 * example, 0x01 0x2C gives 300.
 */
fun ByteString.getIntByBytesIndexes(firstPos: Int, secondPos: Int): Int =
    Buffer()
        .write(byteArrayOf(0x00, 0x00, this[firstPos], this[secondPos]))
        .readInt()
