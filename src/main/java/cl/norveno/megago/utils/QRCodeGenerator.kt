/*
 * Encodes text with ZXing's QR writer, then copies the resulting bit matrix into an ARGB bitmap,
 * one pixel per matrix bit.
 */
package cl.norveno.megago.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws text as a black-on-white QR code.
 */
object QRCodeGenerator {
    private const val SIZE = 400

    fun generate(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, mapOf(EncodeHintType.MARGIN to 1))
        // Row-major fill: i % width is the column and i / width the row, so the bitmap keeps the
        // matrix layout.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
