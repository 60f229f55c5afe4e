/*
 * Bridges Flutter method-channel calls to Piano ID sign-in. The constructor registers one
 * activity-result launcher on the host activity. Each "login" or "register" call picks an endpoint
 * from the call arguments, re-initializes PianoId with Google and Facebook providers and a local
 * callback bound to that call's result, then launches the sign-in screen. The launcher's own
 * callback is empty, so the Dart side hears back only through that local callback, as a JSON token
 * or as failure text.
 */
package com.example.ipmgroup_mobile_apps

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.piano.android.id.PianoId
import io.piano.android.id.PianoIdAuthResultContract
import io.piano.android.id.PianoIdClient
import io.piano.android.id.facebook.FacebookOAuthProvider
import io.piano.android.id.google.GoogleOAuthProvider
import io.piano.android.id.models.PianoIdAuthFailureResult
import io.piano.android.id.models.PianoIdAuthResult
import io.piano.android.id.models.PianoIdAuthSuccessResult
import java.lang.ref.WeakReference

class PianoID : MethodChannel.MethodCallHandler {

    /**
     * One launcher is shared by both flows. AndroidX requires it to be registered before the
     * activity starts, so this object must be built early in the activity's life.
     */
    private val authResult: ActivityResultLauncher<PianoIdClient.SignInContext>
    private val activity: WeakReference<Activity>

    constructor(activity: WeakReference<Activity>) {
        this.activity = activity

        // The weak reference must still hold a ComponentActivity here, or the cast fails.
        authResult = (activity.get() as ComponentActivity)
            .registerForActivityResult(
                PianoIdAuthResultContract()
            ) { result: PianoIdAuthResult? -> }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as? Map<String, Any>
        // A missing or non-Boolean flag defaults to true, so a call with no arguments targets the
        // production endpoint.
        val isProduction = args?.get("isProduction") as? Boolean ?: true
        val aid = args?.get("aid") as? String ?: ""

        val pianoEndpoint: String = if (isProduction){
            "https://buy-eu.piano.io"
        } else {
            "https://sandbox.tinypass.com"
        }

        when(call.method){
            "login" -> {
                loginUser(result, pianoEndpoint, aid)
            }
            "register" -> {
                registerUser(result, pianoEndpoint, aid)
            }
        }
    }

    private fun loginUser(result: MethodChannel.Result, pianoEndpoint:String, aid:String) {
        // Sends the token as JSON on success, or the failure cause as text
        fun apply(r: PianoIdAuthResult) {
            when (r) {
                is PianoIdAuthSuccessResult -> {
                    result.success(Gson().toJson(r.token))
                }
                is PianoIdAuthFailureResult -> {
                    // Failures are also sent with success, so Dart receives a string in both cases
                    // and must tell them apart by their content.
                    result.success("${r.exception.cause}")
                }
            }
        }

        // Re-initializing on every call rebinds the callback, so the reply goes to this call's
        // result object.
        PianoId
            .init(pianoEndpoint,aid)
            .with(GoogleOAuthProvider())
            .with(FacebookOAuthProvider())
            .with(::apply)

        val signInContext = PianoId.signIn()
        authResult.launch(signInContext)
    }
    private fun registerUser(result: MethodChannel.Result ,pianoEndpoint:String, aid:String) {
        // Sends the token as JSON on success, or the failure cause as text
        fun apply(r: PianoIdAuthResult) {
            when (r) {
                is PianoIdAuthSuccessResult -> {

                    result.success(Gson().toJson(r.token))
                }
                is PianoIdAuthFailureResult -> {
                    result.success("${r.exception.cause}")
                }
            }
        }

        PianoId
            .init(pianoEndpoint,aid)
            .with(GoogleOAuthProvider())
            .with(FacebookOAuthProvider())
            .with(::apply)
        // This is the same flow as login, except that the sign-in context opens the "register"
        // widget.
        val signInContext = PianoId.signIn().widget("register")
        authResult.launch(signInContext)
    }
}
