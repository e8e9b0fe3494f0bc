package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

/**
 * Shows an error alert dialog or an ordinary information dialog
 * @receiver context required to build the alert dialog
 * @param titleRes optional resource id for the title
 * @param messageRes optional resource id for the message text
 * @param positiveButtonTextRes required text for the positive button, default "OK"
 * @param negativeButtonTextRes optional text for the negative button, default null (doesn't show negative button)
 * @param isCancelable optional boolean, sets whether the dialog is cancelable or not, default false
 * @param negativeButtonAction optional action (callback on interface) for the negative button, default null
 * @param positiveButtonAction required action (callback on interface) for the positive button, default empty
 */
fun Context.showErrorDialog(
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    @StringRes positiveButtonTextRes: Int = R.string.ixsafen_ok,
    @StringRes negativeButtonTextRes: Int? = null,
    isCancelable: Boolean = false,
    negativeButtonAction: ((dialogInterface: DialogInterface) -> Unit)? = null,
    positiveButtonAction: (dialogInterface: DialogInterface) -> Unit = { },
): AlertDialog {
    // A null title or message is passed through to the builder, so that part of the dialog is left
    // out. The positive button is always added, and tapping it dismisses the dialog even with the
    // default empty action.
    val builder = AlertDialog.Builder(this, R.style.IxsafenAlertDialogTheme)
        .setTitle(titleRes?.let { getString(it) })
        .setCancelable(isCancelable)
        .setMessage(messageRes?.let { getString(it) })
        .setPositiveButton(
            positiveButtonTextRes,
        ) { dialog: DialogInterface, _: Int -> positiveButtonAction(dialog) }
    // The negative button is added only when both its text and its action are given. Text without
    // an action shows no negative button.
    if (negativeButtonTextRes != null && negativeButtonAction != null) {
        builder.setNegativeButton(
            negativeButtonTextRes,
        ) { dialog: DialogInterface, _: Int -> negativeButtonAction(dialog) }
    }
    // The dialog is returned after it is shown, so the caller can dismiss it later.
    val dialog = builder.create()
    dialog.show()
    return dialog
}

/**
 * Shows an error alert dialog or an ordinary information dialog
 * @receiver fragment required to get the context and build the alert dialog
 * @param titleRes optional resource id for the title
 * @param messageRes optional resource id for the message text
 * @param positiveButtonTextRes required text for the positive button, default "OK"
 * @param negativeButtonTextRes optional text for the negative button, default null (doesn't show negative button)
 * @param isCancelable optional boolean, sets whether the dialog is cancelable or not, default false
 * @param negativeButtonAction optional action (callback on interface) for the negative button, default null
 * @param positiveButtonAction required action (callback on interface) for the positive button, default empty
 */
fun Fragment.showErrorDialog(
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    @StringRes positiveButtonTextRes: Int = R.string.ixsafen_ok,
    @StringRes negativeButtonTextRes: Int? = null,
    isCancelable: Boolean = false,
    negativeButtonAction: ((dialogInterface: DialogInterface) -> Unit)? = null,
    positiveButtonAction: (dialogInterface: DialogInterface) -> Unit = { },
): AlertDialog {
    // requireContext throws IllegalStateException if the fragment is not attached.
    return requireContext().showErrorDialog(
        titleRes,
        messageRes,
        positiveButtonTextRes,
        negativeButtonTextRes,
        isCancelable,
        negativeButtonAction,
        positiveButtonAction,
    )
}

/**
 * Shows an error alert dialog or an ordinary information dialog
 * @receiver context required to build the alert dialog
 * @param message optional message for the dialog, default "Generic network error detail"
 * @param title optional title for the dialog, default "Generic network error title"
 */
fun Context.showErrorDialog(
    message: String? = getString(R.string.ixsafen_generic_error_network_detail),
    title: String? = getString(R.string.ixsafen_generic_error_network_title)
) {
    // The builder's cancelable default is left unchanged here, unlike the overload above, which
    // defaults to not cancelable. Nothing is returned, so the caller cannot dismiss this dialog.
    AlertDialog.Builder(this, R.style.IxsafenAlertDialogTheme)
        .setMessage(message)
        .setTitle(title)
        .setPositiveButton(R.string.ixsafen_ok) { dialog: DialogInterface, _ ->
            dialog.dismiss()
        }
        .create()
        .show()
}

/**
 * Shows an error alert dialog or an ordinary information dialog
 * @receiver fragment required to get the context and build the alert dialog
 * @param message optional message for the dialog, default "Generic network error detail"
 * @param title optional title for the dialog, default "Generic network error title"
 */
fun Fragment.showErrorDialog(
    message: String? = getString(R.string.ixsafen_generic_error_network_detail),
    title: String? = getString(R.string.ixsafen_generic_error_network_title)
) {
    // Both values are passed on explicitly, so the Context defaults never apply. An explicit null
    // stays null.
    requireContext().showErrorDialog(message, title)
}
