/*
 * Builders for AppCompat alert dialogs that turn an optional title, message, button texts and
 * Kotlin listeners into created dialogs. The two create functions return the dialog unshown,
 * leaving show() to the caller. createCustomAlert shows the dialog itself and then lets the title
 * and message wrap. Listeners receive the dialog interface, or for the custom alert a new
 * unattached View.
 */
package com.cysalor.connect.core.extension

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

fun Context.createAlertWithPositiveButton(
    title: String? = null, message: String? = null, positiveText: String,
    positiveButtonListener: ((DialogInterface) -> Unit)? = null
) = AlertDialog.Builder(this)
    .run {
        setTitle(title)
        setMessage(message)
        // Not cancelable by back press or outside touch, so the positive button, which the dialog
        // dismisses after the listener, is the only built-in way to close it.
        setCancelable(false)
        setPositiveButton(positiveText) { di, _ ->
            positiveButtonListener?.invoke(di)
        }
        create()
    }

fun Context.createAlertWithTwoButtons(
    title: String? = null,
    message: String? = null,
    positiveText: String,
    negativeText: String? = null,
    positiveButtonListener: ((DialogInterface) -> Unit)? = null,
    negativeButtonListener: ((DialogInterface) -> Unit)? = null
) = AlertDialog.Builder(this)
    .run {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { di, _ ->
            positiveButtonListener?.invoke(di)
        }
        // Without negativeText no negative button is added and negativeButtonListener is ignored.
        negativeText?.let {
            setNegativeButton(it) { di, _ ->
                negativeButtonListener?.invoke(di)
            }
        }
        create()
    }

fun AlertDialog.changeNegativeButtonColor(): AlertDialog {
    return this
}

fun AlertDialog.Builder.createCustomAlert(
    @DrawableRes icon: Int? = null
    , title: String = ""
    , message: String? = null
    , positiveText: String
    , negativeText: String? = null
    , positiveListener: View.OnClickListener? = null
    , negativeListener: View.OnClickListener? = null
    , cancelable: Boolean = true
): Dialog {
    // This placeholder is replaced by create() below before any click can happen; the button
    // lambdas read the var, so they dismiss the created dialog.
    var dialog: Dialog = Dialog(context)
    icon?.let { setIcon(it) }
    setTitle(title)
    message?.let { setMessage(message) }
    setPositiveButton(positiveText, { _, _ ->
        dialog.dismiss()
        // The listener gets a new View that is not part of the dialog, so it should not rely on
        // the view argument.
        positiveListener?.onClick(View(context))
    })
    negativeText?.let {
        setNegativeButton(it, { _, _ ->
            dialog.dismiss()
            negativeListener?.onClick(View(context))
        })
    }
    setCancelable(cancelable)
    dialog = create()
    dialog.show()
    // The text views exist once the dialog is shown.
    dialog.findViewById<TextView>(android.R.id.message)?.apply { setSingleLine(false) }
    dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.apply { setSingleLine(false) }
    return dialog
}
