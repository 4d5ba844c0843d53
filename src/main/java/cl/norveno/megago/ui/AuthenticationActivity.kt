/*
 * Displays a device authorization code in a large centred text view built in code. A new
 * KeycloakAuthenticator is asked for the code when the activity is created, and a failed result
 * shows the try-again-later text instead.
 */
package cl.norveno.megago.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cl.norveno.megago.R
import cl.norveno.megago.services.KeycloakAuthenticator

/**
 * Shows the user code of a device authorization started with KeycloakAuthenticator.
 */
class AuthenticationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val codeView = TextView(this).apply { gravity = Gravity.CENTER; textSize = 32f }
        setContentView(codeView)
        KeycloakAuthenticator().authenticateUser { result ->
            codeView.text = if (result.isSuccessful) result.userCode else getString(R.string.try_again_later)
        }
    }
}
