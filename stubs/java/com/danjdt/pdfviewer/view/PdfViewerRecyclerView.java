// Stand-in for the danjdt PDF viewer's page list: a TextView the stand-in PdfViewer writes its line into.
package com.danjdt.pdfviewer.view;

import android.content.Context;
import android.widget.TextView;

public class PdfViewerRecyclerView extends TextView {

    public PdfViewerRecyclerView(Context context) {
        super(context);
    }
}
