/*
 * Callback that receives the option chosen from a clicked list item.
 */
package br.com.obnelia.pagseguro.plugpag.datainput;

import androidx.annotation.NonNull;

public interface OptionsListClickListener {
    void onItemClicked(@NonNull Integer option);
}
