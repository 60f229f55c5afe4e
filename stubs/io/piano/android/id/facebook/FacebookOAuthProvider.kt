// Stand-in for Piano ID's Facebook sign-in.
package io.piano.android.id.facebook

class FacebookOAuthProvider : io.piano.android.id.PianoIdOAuthProvider
