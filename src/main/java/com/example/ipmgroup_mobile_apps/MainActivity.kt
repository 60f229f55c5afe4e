/*
 * Hooks the Flutter engine's "piano_id" method channel to a PianoID handler, which gets the
 * activity only through a weak reference.
 */
package com.example.ipmgroup_mobile_apps

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, "piano_id").setMethodCallHandler(PianoID(WeakReference(this)))
    }
}
