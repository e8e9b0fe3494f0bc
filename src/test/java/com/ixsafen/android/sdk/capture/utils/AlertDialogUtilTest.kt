package com.ixsafen.android.sdk.capture.utils

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.activity
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.host
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogUtilTest {

    private fun AlertDialog.texts() = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map {
        findViewById<TextView>(it)!!.run { if (isShown) text.toString() else null }
    } + listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map {
        getButton(it).run { if (isShown) text.toString() else null }
    }

    @Test
    fun eachFormShowsItsTextsAndButtons() {
        val clicks = mutableListOf<String>()
        val context = activity()
        val both = context.showErrorDialog(
            R.string.ixsafen_doc_type_visa, R.string.ixsafen_ok, R.string.ixsafen_doc_format_card, R.string.ixsafen_doc_format_folded,
            negativeButtonAction = { clicks += "negative" }, positiveButtonAction = { clicks += "positive" }
        )
        assertEquals(listOf("VISA", "OK", "Plastic card", "Folded paper document"), both.texts())
        both.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val textOnly = host(Fragment()).showErrorDialog(messageRes = R.string.ixsafen_doc_type_visa, negativeButtonTextRes = R.string.ixsafen_ok) {
            clicks += "fragment positive"
        }
        assertEquals(listOf(null, "VISA", "OK", null), textOnly.texts())
        textOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("negative", "fragment positive"), clicks)

        context.showErrorDialog(message = "Lost")
        assertEquals(listOf("No connection", "Lost", "OK", null), (ShadowDialog.getLatestDialog() as AlertDialog).texts())
        host(Fragment()).showErrorDialog(message = null, title = "Title")
        assertEquals(listOf("Title", null, "OK", null), (ShadowDialog.getLatestDialog() as AlertDialog).texts())
    }
}
