/*
 * Opens PartialPayConfirmationActivity for a result with 700 authorized and 300 remaining, and
 * records each decision its listener receives in decisoes. One test confirms, then closes and
 * destroys the screen, and expects only a true. The other finishes without deciding and expects a
 * single false.
 */
package br.com.obnelia.pagseguro.plugpag.listener.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.obnelia.pagseguro.plugpag.PlugPagTransactionResult;

import static org.junit.Assert.assertEquals;

/** The partial payment confirmation: one decision per screen, whatever the screen goes through. */
@RunWith(RobolectricTestRunner.class)
public class PartialPayConfirmationActivityTest {

    /**
     * Every decision the listener gets, in order, so a repeated call shows up as an extra entry.
     */
    private final List<Boolean> decisoes = new ArrayList<>();

    private ActivityController<PartialPayConfirmationActivity> abrir() {
        PlugPagTransactionResult parcial = new PlugPagTransactionResult.Builder()
                .setPartialPayPartiallyAuthorizedAmount("700")
                .setPartialPayRemainingAmount("300")
                .build();
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(PartialPayConfirmationActivity.class, PartialPayConfirmationActivity
                .newInstance(RuntimeEnvironment.getApplication(), parcial, decisoes::add, null)).setup();
    }

    @Test
    public void confirmacaoEhAUnicaDecisaoMesmoComPausaAntesEFechamentoDepois() {
        ActivityController<PartialPayConfirmationActivity> tela = abrir();
        // Pausing and resuming alone must not count as a decision.
        tela.pause().resume();
        assertEquals(List.of(), decisoes);

        tela.get().onConfirmPressed();
        // Neither the static close nor the destroy that follows may add a second decision after
        // the confirmation.
        PartialPayConfirmationActivity.close();
        tela.pause().stop().destroy();
        assertEquals(Arrays.asList(true), decisoes);
    }

    @Test
    public void sairSemDecidirRecusaUmaVez() {
        ActivityController<PartialPayConfirmationActivity> tela = abrir();
        // Leaving without a press counts as a refusal, reported once even though destroy follows.
        tela.get().finish();
        tela.pause().stop().destroy();
        assertEquals(Arrays.asList(false), decisoes);
    }
}
