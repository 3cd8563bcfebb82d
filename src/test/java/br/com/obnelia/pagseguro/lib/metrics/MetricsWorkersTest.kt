/*
 * Runs the metrics library's background workers against the state left by app start and checks
 * their effects. setUp runs the initializers and empties the static send logs of the New Relic
 * harvest and Firebase Analytics. Each test records metrics through repositories and DAOs taken
 * from GlobalScope, runs one worker directly with runWorker, then reads back the send logs and the
 * database. Sending a payment marks it sent and writes audit rows; cleaning removes sent rows;
 * reporting turns audit rows into a daily report per tool; resolving pending completes commands
 * left without a result.
 */
package br.com.obnelia.pagseguro.lib.metrics

import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.global.InternalScope
import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.OnboardingRepository
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.AppInformationOnboarding
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.PlugPagServiceRepository
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dao.PlugPagServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.AppInformation
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricTerminalError
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.TerminalServiceRepository
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao.TerminalServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.AppInformationTerminalService
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedStartMetric
import br.com.obnelia.pagseguro.lib.metrics.database.dao.MetricAuditDao
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.scheduler.cleaner.CleanMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.report.ReportMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.resolvingPending.ResolvingPendingWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.sender.SendMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.tool.report.AuditableLog
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.newrelic.agent.android.harvest.HarvestConnection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import kotlin.reflect.typeOf

// The device clock (lib/device Clock) is Robolectric's: metrics are sent only five minutes after they are recorded.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["br.com.obnelia.pagseguro.lib.device.clock"])
class MetricsWorkersTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    // The app's start: androidx.startup's provider runs the initializers its manifest entry lists.
    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // SENT and LOGGED are static lists, so clearing them here limits each test's assertions to
        // what its own worker sent.
        HarvestConnection.SENT.clear()
        FirebaseAnalytics.LOGGED.clear()
    }

    // A worker as WorkManager builds it: its default factory, executors and task executor.
    private fun runWorker(workerClass: Class<out ListenableWorker>): ListenableWorker.Result {
        // Configuration, executors and database come from the app's WorkManager instance, so the
        // worker gets the same collaborators a scheduled run would.
        val workManager = WorkManagerImpl.getInstance(context)
        val configuration = workManager.configuration
        // Random work id, empty input data, no tags, default runtime extras, run attempt 1 and
        // generation 0. The progress and foreground updaters write to the same work database.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        // Builds the worker by class name through the configured factory; if that factory returns
        // null, WorkManager falls back to default construction.
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(context, workerClass.name, parameters)
        // doWork is called directly inside runBlocking, so no scheduling, constraints or retries
        // apply and the worker's result comes back as is. The cast throws ClassCastException for
        // any worker that is not a CoroutineWorker.
        return runBlocking { (worker as CoroutineWorker).doWork() }
    }

    // A payment as the PlugPagService records it: start, step, terminal state and result.
    private fun recordPayment(): String {
        val repository = GlobalScope.get<PlugPagServiceRepository>()
        val idPayment = "PAY_" + UUID.randomUUID()
        // The parent metric data row goes in first, and the assertion stops the test if that
        // insert reports failure.
        assertTrue(repository.insertMetricDataAndPaymentMetricData(idPayment))
        // Four metrics of one payment, in the order start, step, terminal state and result. Each
        // is given the shared idPayment before it is inserted, so all four link to the row above.
        listOf(
            PaymentMetricStart(1, 1500, 1, 1, "REF1", true, 10, false, "Valratix POS", "1.0",
                AppInformation("4.0", "1.0", "br.com.valratix.pos", 1, "1.0")),
            PaymentMetricStep("CARD_INSERTED"),
            PaymentMetricTerminalError(80.0, 1, "SIM", "000123", "VIVO", "CHIP", "OK", "OK", "WIFI",
                0, 0, 0, "", 0, 0, 0, 0, 0, "1", "KEY"),
            PaymentMetricResult("1500", 1500, "CREDITO", "VISA", "10/12/2026", "APROVADA", "SN1", "22:00",
                "TC1", "TX1", "REF1", "VIVO", "CREDIT", "1", "", 0, "A930", "", "FULANO", "411111", "",
                "FULANO", "HNSU", "L", "NSU1", "AUTH", "", "APP", "HASH", "1", "", "", "")
        ).forEach { metric ->
            metric.idPayment = idPayment
            repository.insertPaymentByType(metric)
        }
        // The random id lets the assertions pick this payment out of every table and send log.
        return idPayment
    }

    /**
     * Ids of the payments the DAO still reports as not sent; a payment drops out of this list once
     * it has been sent.
     */
    private fun paymentsNotSent() = GlobalScope.get<PlugPagServiceDao>().selectAllPaymentMetricsNotSent().map { it.idPayment }

    @Test
    fun appStartRegistersTheDatabaseDaosAndRepositoriesOfBothVersions() {
        // GlobalScope.get throws InjectException for a type never registered, so each of these
        // lines fails if the initializers skipped that registration.
        assertNotNull(GlobalScope.get<EventMetricDatabase>())
        assertNotNull(GlobalScope.get<MetricAuditDao>())
        assertNotNull(GlobalScope.get<MetricDataDao>())
        assertNotNull(GlobalScope.get<TerminalServiceRepository>())
        // v2 opens Realm only when its repository is first asked for.
        assertTrue(typeOf<MetricRepository>() in InternalScope.factories)
    }

    @Test
    fun sendMetricWorkerSendsARecordedPaymentToNewRelicAndFirebaseMarksItSentAndAuditsIt() {
        val idPayment = recordPayment()
        // Precondition: recording alone leaves the payment unsent.
        assertTrue(idPayment in paymentsNotSent())

        assertEquals(ListenableWorker.Result.success(), runWorker(SendMetricWorker::class.java))

        // The New Relic payload is matched as raw JSON text that must contain both the payment id
        // and the event name.
        assertTrue(HarvestConnection.SENT.any { it.json.contains(idPayment) && it.json.contains("PAYMENT_METRIC") })
        assertTrue(FirebaseAnalytics.LOGGED.any { it.params.getString("ID_TRANSACTION") == idPayment })
        // After a successful send the payment leaves the unsent list, and at least one audit row
        // is written for each of the two tools.
        assertFalse(idPayment in paymentsNotSent())
        val audited = GlobalScope.get<MetricAuditDao>().selectAllDailyReportNotSend()
        assertTrue(audited.any { it.toolName == "NewRelic" && it.eventName == "PAYMENT_METRIC" })
        assertTrue(audited.any { it.toolName == "Firebase" })
    }

    @Test
    fun cleanMetricWorkerRemovesSentMetrics() {
        val idPayment = recordPayment()
        runWorker(SendMetricWorker::class.java)
        val queries = GlobalScope.get<EventMetricDatabase>().plugPagServicePaymentQueries
        // Exactly one step metric was recorded, so one step row exists before cleaning. The send
        // above is what makes it removable.
        assertEquals(1, queries.selectStepsMetricsByIdPayment(idPayment).executeAsList().size)

        assertEquals(ListenableWorker.Result.success(), runWorker(CleanMetricWorker::class.java))

        assertTrue(queries.selectStepsMetricsByIdPayment(idPayment).executeAsList().isEmpty())
    }

    @Test
    fun reportMetricWorkerSendsTheDailyReportAndRemovesIt() {
        val auditDao = GlobalScope.get<MetricAuditDao>()
        // Two identical audit rows for one tool, event and day, which the report must count as 2.
        auditDao.insert(AuditableLog("NewRelic", "LED_METRICS", "2026-01-02"))
        auditDao.insert(AuditableLog("NewRelic", "LED_METRICS", "2026-01-02"))

        assertEquals(ListenableWorker.Result.success(), runWorker(ReportMetricWorker::class.java))

        // single fails unless exactly one New Relic payload mentions that day, so the report is
        // sent once for the day, not once per audit row.
        val report = HarvestConnection.SENT.single { it.json.contains("2026-01-02") }.json
        assertTrue(report.contains("DAILY_REPORT_METRIC"))
        assertTrue(report.contains("\"REPORT_NUMBER_EVENTS\":\"2\""))
        // Audit rows that were reported are removed, and sending the report writes no audit row of
        // its own.
        assertFalse(auditDao.selectAllDailyReportNotSend().any { it.eventDate == "2026-01-02" })
        // The daily report itself is not audited.
        assertFalse(auditDao.selectAllDailyReportNotSend().any { it.eventName == "DAILY_REPORT_METRIC" })
    }

    @Test
    fun dailyReportOfFirebaseEventsGoesToFirebaseOnly() {
        // An audit row for the Firebase tool, whose report must go through Firebase Analytics and
        // never to New Relic.
        GlobalScope.get<MetricAuditDao>().insert(AuditableLog("Firebase", "BEEP_METRICS", "2026-01-03"))

        runWorker(ReportMetricWorker::class.java)

        assertTrue(FirebaseAnalytics.LOGGED.any {
            it.name == "DAILY_REPORT_METRIC" && it.params.getString("REPORT_EVENT_DATE") == "2026-01-03"
        })
        assertFalse(HarvestConnection.SENT.any { it.json.contains("2026-01-03") })
    }

    @Test
    fun resolvingPendingWorkerCompletesALedCommandThatNeverGotItsResult() {
        val repository = GlobalScope.get<TerminalServiceRepository>()
        val idLed = "LED_" + UUID.randomUUID()
        // Only a start metric is recorded and no result, which leaves the LED command pending.
        assertTrue(repository.insertMetricDataAndLedMetricData(idLed))
        repository.insertLedMetricsByType(
            LedStartMetric("TerminalService", "setLed",
                appInformation = AppInformationTerminalService(1L, "1.0", "1.0", "br.com.valratix.pos", "1.0"))
                .apply { idLedCommand = idLed })
        val dao = GlobalScope.get<TerminalServiceDao>()
        // A pending command is not yet in the unsent list; it becomes sendable only after the
        // worker resolves it.
        assertFalse(dao.selectAllLedMetricsNotSent().any { it.idLedCommand == idLed })

        assertEquals(ListenableWorker.Result.success(), runWorker(ResolvingPendingWorker::class.java))

        // The worker completes the command with FAKE_LED as its LED value, after which it is
        // listed as unsent.
        assertEquals("FAKE_LED", dao.selectAllLedMetricsNotSent().single { it.idLedCommand == idLed }.led)
    }

    @Test
    fun resolvingPendingWorkerCompletesAnActivationThatNeverGotItsResult() {
        val repository = GlobalScope.get<OnboardingRepository>()
        val idActivation = "ACT_" + UUID.randomUUID()
        // As with the LED command, only a start metric is recorded, so the activation stays
        // pending and out of the unsent list.
        assertTrue(repository.insertMetricDataAndActivationMetricData(idActivation))
        repository.insertActivationMetricsByType(
            OnboardingActivationStartMetric("403938", "Valratix POS", "CODE",
                AppInformationOnboarding(1L, "br.com.valratix.pos", "SN1", "A930", "1.0"))
                .apply { idActivationCommand = idActivation })
        val dao = GlobalScope.get<OnboardingDao>()
        assertFalse(dao.selectAllActivationMetricsNotSent().any { it.idActivationCommand == idActivation })

        assertEquals(ListenableWorker.Result.success(), runWorker(ResolvingPendingWorker::class.java))

        // After the worker runs, the activation is listed as unsent with FAKE_ACTIVATION_RESULT as
        // its status result.
        assertEquals("FAKE_ACTIVATION_RESULT",
            dao.selectAllActivationMetricsNotSent().single { it.idActivationCommand == idActivation }.statusResult)
    }
}
