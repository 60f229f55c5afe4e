// Stand-in for the Piano ID SDK's results.
package io.piano.android.id.models

import io.piano.android.id.PianoIdException

sealed class PianoIdAuthResult

class PianoIdAuthSuccessResult(val token: PianoIdToken) : PianoIdAuthResult()

class PianoIdAuthFailureResult(val exception: PianoIdException) : PianoIdAuthResult()

class PianoIdToken(val accessToken: String)
