/*
 * Shows an uploaded file in a dialog at 90% of screen width. A string containing ".pdf" is
 * rendered by PdfViewer inside a FrameLayout, and any other non-empty string is loaded by Picasso
 * into a zoomable image view. An empty string falls back to the supplied bitmap. The btn_continue
 * image dismisses the dialog.
 */
package info.teldanor.Utility

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.danjdt.pdfviewer.PdfViewer
import com.danjdt.pdfviewer.utils.PdfPageQuality
import com.danjdt.pdfviewer.view.PdfViewerRecyclerView
import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.Picasso

import info.teldanor.main.R

fun showUploadedFilesAlert(image: String, bitmap: Bitmap?, context: Activity) {

    val builder = AlertDialog.Builder(context)
    val inflater: LayoutInflater = context.layoutInflater
    val dialogView: View = inflater.inflate(R.layout.image_view_alert, null)
    builder.setView(dialogView)
    builder.setCancelable(true)

    // An empty image string means the caller supplied a bitmap instead; any other string is
    // treated as a loadable location.
    if (image != ""){
        // A substring match, so "doc.pdf?v=2" also takes the PDF path.
        if(image.contains(".pdf")){
            dialogView.findViewById<ZoomageView>(R.id.myZoomageView).visibility = View.GONE
            dialogView.findViewById<FrameLayout>(R.id.rootPdfView).visibility = View.VISIBLE
            dialogView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The container is emptied before PdfViewer attaches its recycler view to it.
            dialogView.findViewById<FrameLayout>(R.id.rootPdfView).removeAllViews()
            val rootLayout = dialogView.findViewById<FrameLayout>(R.id.rootPdfView)
            // Zoom goes up to 3x, and pages are rendered at the 720 quality level.
            PdfViewer.Builder(rootLayout).view(PdfViewerRecyclerView(context)).setMaxZoom(3f).setZoomEnabled(true).quality(PdfPageQuality.QUALITY_720).build().load(image)

            // Hide the progress bar after a fixed delay
            val handler = Handler(Looper.getMainLooper())
            // The spinner is hidden after a fixed 5000 ms, whether or not the document has
            // finished loading.
            handler.postDelayed({
                dialogView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE // Hide the ProgressBar
            }, 5000)
        }else {
            dialogView.findViewById<ZoomageView>(R.id.myZoomageView).visibility = View.VISIBLE
            dialogView.findViewById<FrameLayout>(R.id.rootPdfView).visibility = View.GONE
            dialogView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // The same no_img_pic drawable is shown while loading and when loading fails.
            Picasso.get().load(image).placeholder(R.drawable.no_img_pic)
                .error(R.drawable.no_img_pic).into(
                    dialogView.findViewById<ZoomageView>(
                        R.id.myZoomageView
                    )
                )
        }
    }
    else{
        // In this branch the PDF container and progress bar keep the visibility set in the layout;
        // a null bitmap leaves the image view empty.
        dialogView.findViewById<ZoomageView>(R.id.myZoomageView).setImageBitmap(bitmap)
    }

    // The dialog is created after the view is filled, so the click listener below can capture it.
    val alertDialogCheckIn = builder.create()

    dialogView.findViewById<ImageView>(R.id.btn_continue).setOnClickListener{
        alertDialogCheckIn.dismiss()
    }

    val displayMetrics = context.resources.displayMetrics
    val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt() //Change according to your needs

    // Background and size are applied to the window after show(), as in the payroll dialog.
    alertDialogCheckIn.show()
    alertDialogCheckIn.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    alertDialogCheckIn.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
}
