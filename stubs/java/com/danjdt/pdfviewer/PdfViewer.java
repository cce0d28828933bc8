// Stand-in for the danjdt PDF viewer: renders nothing; its view, put in the root layout, says which PDF it
// stands for.
package com.danjdt.pdfviewer;

import android.view.ViewGroup;

import com.danjdt.pdfviewer.utils.PdfPageQuality;
import com.danjdt.pdfviewer.view.PdfViewerRecyclerView;

public class PdfViewer {

    private final ViewGroup rootView;

    private final PdfViewerRecyclerView view;

    private PdfViewer(ViewGroup rootView, PdfViewerRecyclerView view) {
        this.rootView = rootView;
        this.view = view;
    }

    public void load(String url) {
        view.setText("PDF view stand-in: " + url);
        rootView.addView(view);
    }

    public static class Builder {

        private final ViewGroup rootView;

        private PdfViewerRecyclerView view;

        public Builder(ViewGroup rootView) {
            this.rootView = rootView;
        }

        public Builder view(PdfViewerRecyclerView view) {
            this.view = view;
            return this;
        }

        /**
         * The zoom and quality settings are dropped here and the result is unchanged, where the
         * library applies them to the pages it renders.
         */
        public Builder setMaxZoom(float maxZoom) {
            return this;
        }

        public Builder setZoomEnabled(boolean zoomEnabled) {
            return this;
        }

        public Builder quality(PdfPageQuality quality) {
            return this;
        }

        public PdfViewer build() {
            return new PdfViewer(rootView, view);
        }
    }
}
