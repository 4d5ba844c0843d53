/*
 * Callbacks a QR sign-in screen implements to show the code, user code and errors.
 */
package cl.norveno.megago.fragments.auth

import android.graphics.Bitmap

interface QRLoginView {
    fun showQRCode(bitmap: Bitmap)
    fun updateUserCode(userCode: String)
    fun showError(message: String)
}
