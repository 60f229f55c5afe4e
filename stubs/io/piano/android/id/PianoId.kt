// Stand-in for the Piano ID SDK; its sign-in page is not rebuilt.
package io.piano.android.id

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import io.piano.android.id.models.*

object PianoId {
    lateinit var client: PianoIdClient

    fun init(endpoint: String, aid: String) = PianoIdClient(endpoint, aid).also { client = it }

    fun signIn() = client.SignInContext()
}

interface PianoIdOAuthProvider

class PianoIdException(cause: Throwable) : RuntimeException(cause)

class PianoIdClient(val endpoint: String, val aid: String) {
    var authCallback: ((PianoIdAuthResult) -> Unit)? = null

    /**
     * Returns the client and ignores the provider, whereas the SDK registers it.
     */
    fun with(provider: PianoIdOAuthProvider) = this

    fun with(callback: (PianoIdAuthResult) -> Unit) = apply { authCallback = callback }

    inner class SignInContext {
        var widget = "login"

        fun widget(widget: String) = apply { this.widget = widget }
    }
}

class PianoIdAuthResultContract : ActivityResultContract<PianoIdClient.SignInContext, PianoIdAuthResult?>() {
    override fun createIntent(context: Context, input: PianoIdClient.SignInContext) = with(PianoId.client) {
        Intent(Intent.ACTION_VIEW, Uri.parse("$endpoint/id/?client_id=$aid&screen=${input.widget}"))
    }

    // The page answers with the access token, or with the error that stopped it
    override fun parseResult(resultCode: Int, intent: Intent?) = intent?.run {
        getStringExtra("token")?.let { PianoIdAuthSuccessResult(PianoIdToken(it)) }
            ?: PianoIdAuthFailureResult(PianoIdException(Exception(getStringExtra("error"))))
    }?.also { PianoId.client.authCallback?.invoke(it) }
}
