/*
 * Builds a new Firebase-backed IMetricTool on each call to createTool.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.firebase

import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool

object FirebaseMetricToolFactory {
    fun createTool() : IMetricTool {
        return AndroidFirebaseMetricTool()
    }
}
