package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

/** Stand-in for MuPDF's MuPDFReaderView (a native PDF renderer): the document's pages one under another. */
public class MuPDFReaderView extends ListView {
    /**
     * A plain list; MuPDF's view also zooms.
     */
    public MuPDFReaderView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setDividerHeight(16);
    }
}
