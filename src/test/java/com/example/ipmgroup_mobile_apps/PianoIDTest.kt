/*
 * Robolectric tests that call the "piano_id" channel as Dart would, then return a fake result from
 * the sign-in page the handler launches, checking both the page URL and the string sent back to
 * Dart.
 */
package com.example.ipmgroup_mobile_apps

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PianoIDTest {
    /**
     * Building the activity runs configureFlutterEngine, so the executor map already holds the
     * "piano_id" handler before any test calls it.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private var reply: Any? = null

    // Calls the channel as Dart does, and answers the sign-in page that opens
    private fun call(method: String, args: Map<String, Any>, answer: Intent): String? {
        activity.flutterEngine.dartExecutor["piano_id"]!!.onMethodCall(MethodCall(method, args)) { reply = it }
        val page = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, answer)
        return page.dataString
    }

    @Test
    fun loginSendsTheToken() {
        // With isProduction false, the test expects the sandbox endpoint, and a "token" extra
        // should come back as a JSON reply.
        val page = call("login", mapOf("aid" to "A1", "isProduction" to false), Intent().putExtra("token", "a1"))
        assertEquals("https://sandbox.tinypass.com/id/?client_id=A1&screen=login", page)
        assertEquals("""{"accessToken":"a1"}""", reply)
    }

    @Test
    fun registerSendsTheCauseOfAFailure() {
        // With no isProduction given, the test expects the production endpoint, and an "error"
        // extra should come back as the exception's string.
        val page = call("register", mapOf("aid" to "A2"), Intent().putExtra("error", "taken"))
        assertEquals("https://buy-eu.piano.io/id/?client_id=A2&screen=register", page)
        assertEquals("java.lang.Exception: taken", reply)
    }
}
