/*
 * Builds a new AndroidFirebaseMetricTool on each createTool call, typed as IMetricTool.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.firebase

import br.com.obnelia.pagseguro.lib.metrics.v2.tool.IMetricTool

object FirebaseMetricToolFactory {
    fun createTool(): IMetricTool {
        return AndroidFirebaseMetricTool()
    }
}
