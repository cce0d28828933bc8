// Stand-in for the danjdt PDF viewer's page quality; the stand-in viewer renders no pages.
package com.danjdt.pdfviewer.utils;

public enum PdfPageQuality { QUALITY_720 }
