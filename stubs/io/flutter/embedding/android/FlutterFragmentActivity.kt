// Stand-in for Flutter's activity.
package io.flutter.embedding.android

import io.flutter.embedding.engine.FlutterEngine

open class FlutterFragmentActivity : androidx.activity.ComponentActivity() {
    val flutterEngine = FlutterEngine()

    init {
        // Runs from the constructor here, whereas Flutter calls it during onCreate.
        configureFlutterEngine(flutterEngine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}
