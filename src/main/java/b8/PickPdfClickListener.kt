package b8

import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The upload screen's select button: asks for the storage permissions or opens the PDF picker. */
class PickPdfClickListener(val fragment: UploadFileFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.checkPermissionsAndPickPdf()
    }
}
