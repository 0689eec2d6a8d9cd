/*
 * onCreate makes the dialog non-cancelable before it first appears, so neither back nor an outside
 * tap closes it; only dismiss does. Its body is an indeterminate progress view.
 */
package app.profile.confirm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ui.binding.IndeterminateProgressBinding

/** A modal spinner shown while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(IndeterminateProgressBinding.inflate(layoutInflater).root)
    }
}
