/*
 * Finds the canned response for an input, scanning from the start index, wrapping around to the
 * earlier entries, and only then taking the first "*" entry; returns null if none match.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

fun List<MockedBCResponse>.get(input: String, startingListIndex: Int = 0): MockedBCResponse? {

    for (i in startingListIndex until this.size) {
        // Dots are removed only from the stored input, so a stored "1.2" matches the argument
        // "12".
        if (this[i].input.replace(".", "") == input) {
            return this[i]
        }
    }

    // wraps around to the entries before the starting index
    if (startingListIndex in 1 until this.size) {
        for (i in 0 until startingListIndex) {
            if (this[i].input.replace(".", "") == input) {
                return this[i]
            }
        }
    }

    // "*" matches any input
    for (i in 0 until this.size) {
        if (this[i].input == "*") {
            return this[i]
        }
    }

    return null
}
