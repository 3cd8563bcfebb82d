/*
 * Playback states, from idle through playing and paused to released, with no transitions defined
 * here.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.enums

enum class PlayState {
    IDLE,
    PLAYING,
    PAUSE,
    RELEASE
}
