// Stand-in for Piano ID's Google sign-in.
package io.piano.android.id.google

class GoogleOAuthProvider : io.piano.android.id.PianoIdOAuthProvider
